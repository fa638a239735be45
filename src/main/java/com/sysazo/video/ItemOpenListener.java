/*
 * Opens the last item. Outside select mode, when lastItem is set, mMediaStore fills pendingItems
 * using that item's id and returns an index. MainScreenActivity then starts with that index and
 * the list.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;

/** 개별 아이템을 열었을 때 실행시켜주는 콜백 **/
class ItemOpenListener implements SimpleCallback {
	ItemOpenListener(ICSPhoneList parent) {
    	phoneList = parent;
    }

	public void onCompleted() {
		if (!phoneList.selectMode) {
			if (phoneList.lastItem != null) {
				int index = phoneList.mMediaStore.getFileData(phoneList.lastItem.getId(), phoneList.pendingItems);

				// An index of -1 starts nothing.
				if (index != -1) {
					Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
					intent.putExtra(Define.INTENT_INDEX, index);
					intent.putExtra(Define.INTENT_LIST, (Parcelable[]) phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
					phoneList._this.startActivity(intent);
				}
			}
		}
	}

    ICSPhoneList phoneList;
}
