/*
 * A long press on a favorites row outside select mode loads that row into a fresh currentItem and
 * shows dialog 103. In select mode it returns false, leaving the press unconsumed.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

// 개별 아이템 롱클릭 이벤트 콜백
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	ItemLongClickListener(ICSPhoneList parent) {
    	phoneList = parent;
    }

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		boolean result;
		if (phoneList.selectMode) result = false;
		else {
			result = true;
			phoneList.currentItem = new ItemInfo();
			phoneList.favoritesAdapter.getItemData(arg2, phoneList.currentItem);
			phoneList.showDialogIndex(103);
		}

		return result;
	}

    ICSPhoneList phoneList;
}
