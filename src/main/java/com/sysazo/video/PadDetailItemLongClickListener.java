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
		// In select mode the long press is left unhandled.
		if (fragment.selectMode) return false;
		// m is filled for the pressed position; the menu id depends on list mode and list type.
		final ItemInfo m = new ItemInfo();
		if (fragment.listMode != 2) {
			fragment.listAdapter.getItemData(position, m);
			if (fragment.listAdapter.getListType() != 2) {
				fragment.activityHandler.showContextMenu(103, m);
			} else {
				fragment.activityHandler.showContextMenu(102, m);
			}
		} else {
			fragment.searchAdapter.getItemData(position, m);
			fragment.activityHandler.showContextMenu(106, m);
		}
		return true;
	}
}
