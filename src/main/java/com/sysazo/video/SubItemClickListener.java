/*
 * Outside select mode, a tap hands the whole sub list to MainScreenActivity, starting at the
 * tapped row. ICSPhoneList's shared pendingItems is overwritten on every such tap.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click on a row of the open folder's file list (the sub list) of ICSPhoneList.
 */
class SubItemClickListener implements AdapterView.OnItemClickListener {
	final ICSPhoneList phoneList;

	SubItemClickListener(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In select mode a tap only toggles the row's check state.
		if (phoneList.selectMode) {
			phoneList.subAdapter.setItemChecked(view, position);
		} else {
			// pendingItems gets the folder's files in list order, so position is the index to play.
			phoneList.subAdapter.getItemData(phoneList.pendingItems);

			Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
			intent.putExtra(Define.INTENT_INDEX, position);
			// toArray into a sized array copies the current list, and the intent carries that
			// copy.
			intent.putExtra(Define.INTENT_LIST, (Parcelable[]) phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
			phoneList._this.startActivity(intent);
		}
	}
}
