/*
 * On a long press outside select mode, fills a fresh ItemInfo for the pressed row from the adapter
 * for the current list mode and asks the owner to show the matching context menu.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class PadDetailItemLongClickListener implements OnItemLongClickListener {

	final PadDetailFragment fragment;

	PadDetailItemLongClickListener(PadDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long guid) {
		// Returning false in select mode leaves the press unhandled; the true returned below
		// consumes it so no item click follows.
		if (fragment.selectMode) return false;
		// item is filled for the pressed position; the menu id depends on list mode and list type.
		final ItemInfo item = new ItemInfo();
		if (fragment.listMode != 2) {
			fragment.listAdapter.getItemData(position, item);
			if (fragment.listAdapter.getListType() != 2) {
				fragment.owner.showContextMenu(103, item);
			} else {
				fragment.owner.showContextMenu(102, item);
			}
		} else {
			fragment.streamingAdapter.getItemData(position, item);
			fragment.owner.showContextMenu(106, item);
		}
		return true;
	}
}
