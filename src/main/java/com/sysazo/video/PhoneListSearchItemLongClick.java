/*
 * Handles long presses on PhoneList's search results. Outside select mode it opens item menu
 * dialog 102 for the pressed result, the same dialog id the sub list uses, with the row's data
 * held in selectedItem.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list search item long click
 */
class PhoneListSearchItemLongClick implements AdapterView.OnItemLongClickListener
{
	final PhoneList phoneList;

	PhoneListSearchItemLongClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Search result item long click
	 * @param adp adapter
	 * @param view view
	 * @param pos position
	 * @param id id
	 * @return true/false
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// Returning false in select mode leaves the long press unconsumed, so no item menu opens.
		if (phoneList.selectMode)
			return false;
		else
		{
			// A new ItemInfo is filled from the row at pos before the dialog is shown.
			phoneList.selectedItem = new ItemInfo();
			phoneList.searchAdapter.getItemData(pos, phoneList.selectedItem);
			phoneList.showMenuDialog(102);
			// Returning true consumes the press, so the item click listener does not also fire.
			return true;
		}
	}
}
