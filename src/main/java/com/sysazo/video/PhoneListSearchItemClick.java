/*
 * Handles taps on PhoneList's search results. Outside select mode it closes the main menu and
 * replaces the shared pendingItems with the search adapter's rows. It then starts
 * MainScreenActivity at the tapped row, so playback can move on through the other results.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list search item click
 */
class PhoneListSearchItemClick implements AdapterView.OnItemClickListener
{
	final PhoneList phoneList;

	PhoneListSearchItemClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Search result item click
	 * @param adp adapter
	 * @param view view
	 * @param pos position
	 * @param id id
	 */
	@Override
	public void onItemClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// In select mode a tap only toggles the row's check state; otherwise the search list is
		// handed to the player.
		if (phoneList.selectMode)
			phoneList.searchAdapter.setItemChecked(view, pos);
		else
		{
			phoneList.toggleMenu(phoneList.mainMenu, false);
			// pendingItems is filled from the search adapter and pos becomes the start index, so
			// its order must match the rows.
			phoneList.searchAdapter.getItemData(phoneList.pendingItems);

			// Start main screen
			Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
			intent.putExtra(Define.INTENT_INDEX, pos);
			// toArray copies pendingItems at tap time, so later changes to the list do not reach
			// the array sent to the player.
			intent.putExtra(Define.INTENT_LIST, (Parcelable[])phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
			phoneList._this.startActivity(intent);
		}
	}
}
