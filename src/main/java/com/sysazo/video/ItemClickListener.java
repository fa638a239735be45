/*
 * Handles taps in the favorites list. In select mode, the tapped row and its position go to
 * favoritesAdapter.setItemChecked. Otherwise the adapter's items are copied into the shared
 * pendingItems list, and MainScreenActivity starts with the tapped position and that list as a
 * Parcelable array.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/** ListView에서 아이템을 클릭하였을 때 실행되는 콜백 **/
class ItemClickListener implements AdapterView.OnItemClickListener {
	ItemClickListener(ICSPhoneList parent) {
    	phoneList = parent;
    }

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (phoneList.selectMode) {
			// 액션모드에서 실행했을 시 목록에서 선택
			phoneList.favoritesAdapter.setItemChecked(arg1, arg2);
		} else {
			// Activity를 선언하고 실행시킨다
			phoneList.favoritesAdapter.getItemData(phoneList.pendingItems);
			Intent i = new Intent(phoneList._this, MainScreenActivity.class);
			i.putExtra(Define.INTENT_INDEX, arg2);
			// The array cast holds because ItemInfo values are stored in an ItemInfo[] sized to
			// the list.
			i.putExtra(Define.INTENT_LIST, (Parcelable[]) phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
			phoneList._this.startActivity(i);
		}
	}

    ICSPhoneList phoneList;
}
