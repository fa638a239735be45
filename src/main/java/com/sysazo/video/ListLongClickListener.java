/*
 * Consumes every long click, and shows dialog 105 only when the list is not in select mode.
 */
package com.sysazo.video;

import android.view.View;

// 개별 아이템 롱클릭 이벤트 콜백
class ListLongClickListener implements View.OnLongClickListener {
	ListLongClickListener(ICSPhoneList parent) {
    	phoneList = parent;
    }

	public boolean onLongClick(View arg0) {
		if (!phoneList.selectMode) phoneList.showDialogIndex(105);
		return true;
	}

    ICSPhoneList phoneList;
}
