/*
 * Handles long presses on PhoneList's favorites list. Outside select mode it records the pressed
 * row in a new selectedItem and shows menu dialog 103. It returns true, so no click follows.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class PhoneListFavoritesLongClickListener implements OnItemLongClickListener {

	final PhoneList list;

	PhoneListFavoritesLongClickListener(PhoneList list) {
		this.list = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// In select mode the long press is left unhandled.
		if (list.selectMode)
			return false;
		// A new selectedItem per press, filled for this position before the menu opens.
		list.selectedItem = new ItemInfo();
		list.videoAdapter.getItemData(position, list.selectedItem);
		list.showMenuDialog(103);
		return true;
	}
}
