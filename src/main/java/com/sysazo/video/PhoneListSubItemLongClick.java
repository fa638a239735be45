/*
 * Handles long presses on PhoneList's sub grid. Outside select mode it records the pressed cell in
 * a new selectedItem and shows menu dialog 102.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list sub item long click (the open folder's file list)
 */
class PhoneListSubItemLongClick implements AdapterView.OnItemLongClickListener
{
	final PhoneList phoneList;

	PhoneListSubItemLongClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// Returning false leaves the press unconsumed, so no menu opens while cells are being
		// checked.
		if (phoneList.selectMode)
			return false;
		else
		{
			// A new ItemInfo is filled from the grid cell at pos before the dialog is shown.
			phoneList.selectedItem = new ItemInfo();
			phoneList.subAdapter.getItemData(pos, phoneList.selectedItem);
			phoneList.showMenuDialog(102);
			return true;
		}
	}
}
