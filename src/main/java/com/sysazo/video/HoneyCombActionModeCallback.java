/*
 * Drives the contextual action bar for multi-select in the list fragment: it inflates the media
 * menu, sends delete, favorite and select-all actions to the fragment, and on exit leaves select
 * mode and clears the list's actionMode reference.
 */
package com.sysazo.video;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

class HoneyCombActionModeCallback implements ActionMode.Callback {

	final HoneyCombList list;
	
	HoneyCombActionModeCallback(HoneyCombList list) {
		this.list = list;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		switch(item.getItemId()) {
			case R.id.menu_delete_item:
				list.fragment.deleteFiles();
				break;
			case R.id.menu_favorites_item:
				list.fragment.setFavorites();
				break;
			case R.id.menu_checkAll_item:
				// The result of selectAll picks the icon: true shows the clear icon, false the
				// select icon.
				if (list.fragment.selectAll())
					item.setIcon(R.drawable.ic_menu_cclear);
				else
					item.setIcon(R.drawable.ic_menu_cselect);
				break;
			default:
				// Returning false leaves unknown items to other handlers.
				return false;
		}
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		MenuInflater inflater = list._this.getMenuInflater();
		inflater.inflate(R.menu.media_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) {
		list.fragment.setSelectMode(false);
		// In landscape, an empty detail pane falls back to the default details.
		if (list.fragment.isLandscape()) {
			if (list.fragment.getDetailItemCount() == 0) {
				list.fragment.showDefaultDetails();
			}
		}
		list.actionMode = null;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		MenuItem favItem = menu.findItem(R.id.menu_favorites_item);
		if (favItem != null) {
			// The favorites action is hidden only on tab index 2.
			if (list.fragment.getCurrentTabIndex() != 2) {
				favItem.setVisible(true);
			}
			else {
				favItem.setVisible(false);
			}
		}
		return false;
	}
	
}
