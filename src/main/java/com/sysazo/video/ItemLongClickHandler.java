/*
 * Long-pressing a video entry outside select mode stores it as phoneList.currentItem and shows
 * dialog 102; in select mode, for a missing item or for other item types it returns false, leaving
 * the press unconsumed.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
	final ICSPhoneList phoneList;

	ItemLongClickHandler(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (phoneList.selectMode)
			return false;

		ItemInfo info = phoneList.mainAdapter.getItem(position);
		if (info == null)
			return false;

		switch (info.getType()) {
		case 0: // video file
			phoneList.currentItem = info;
			phoneList.showDialogIndex(102);
			return true;
		}

		return false;
	}

}
