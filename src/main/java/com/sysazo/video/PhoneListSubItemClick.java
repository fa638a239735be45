/*
 * Handles taps on PhoneList's sub grid. In select mode the cell's check toggles. Otherwise the
 * main menu closes, the shared pendingItems is overwritten with the sub adapter's items, and
 * MainScreenActivity starts at the tapped cell with that list.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list sub item click (the open folder's file list)
 */
class PhoneListSubItemClick implements AdapterView.OnItemClickListener
{
	final PhoneList phoneList;

	PhoneListSubItemClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	@Override
	public void onItemClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// In select mode a tap only toggles the cell's check state.
		if (phoneList.selectMode)
			phoneList.subAdapter.setItemChecked(view, pos);
		else
		{
			phoneList.toggleMenu(phoneList.mainMenu, false);
			// pendingItems is filled from the sub adapter and pos becomes the start index, so the
			// grid order must match it.
			phoneList.subAdapter.getItemData(phoneList.pendingItems);

			// Start main screen
			Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
			intent.putExtra(Define.INTENT_INDEX, pos);
			intent.putExtra(Define.INTENT_LIST, (Parcelable[])phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
			// The array is a copy made by toArray, so the player gets the list as it stood at the
			// tap.
			phoneList._this.startActivity(intent);
		}
	}
}
