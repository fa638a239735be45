/*
 * Handles long presses on PhoneList's streaming list. Outside select mode it copies the pressed
 * row into a new selectedItem and shows menu dialog 106. In select mode it returns false and
 * changes nothing.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class PhoneListStreamingLongClickListener implements OnItemLongClickListener {

	final PhoneList list;

	PhoneListStreamingLongClickListener(PhoneList list) {
		this.list = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// In select mode the long press is left unhandled.
		if (list.selectMode) return false;
		// A new selectedItem per press, filled for this position before the menu opens.
		list.selectedItem = new ItemInfo();
		list.streamingAdapter.getItemData(position, list.selectedItem);
		list.showMenuDialog(106);
		return true;
	}
}
