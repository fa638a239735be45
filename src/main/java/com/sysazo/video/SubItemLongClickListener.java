/*
 * Replaces ICSPhoneList.currentItem on every press outside select mode and returns true, so no
 * click follows. In select mode it returns false and touches nothing.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a row of the open folder's file list (the sub list) of ICSPhoneList: the file
 * popup (102) for that file.
 */
class SubItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ICSPhoneList phoneList;

	SubItemLongClickListener(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Select mode leaves the long press unconsumed.
		if (phoneList.selectMode)
			return false;

		// A fresh ItemInfo is filled from the pressed row, so the popup acts on that file.
		phoneList.currentItem = new ItemInfo();
		phoneList.subAdapter.getItemData(position, phoneList.currentItem);
		// showDialogIndex is called only after currentItem holds the pressed row's data.
		phoneList.showDialogIndex(102);
		return true;
	}
}
