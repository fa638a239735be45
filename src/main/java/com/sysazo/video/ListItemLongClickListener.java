/*
 * Handles a long press on a phone-list row: it copies that row's data into the list's current
 * item, then shows the dialog with index 102.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ICSPhoneList phoneList;
	
	ListItemLongClickListener(ICSPhoneList phoneList)
	{
		this.phoneList = phoneList;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// While select mode is on, it returns false, so the press is not consumed and no dialog
		// opens.
		if (phoneList.selectMode)
		{
			return false;
		}
		
		phoneList.currentItem = new ItemInfo();
		phoneList.searchAdapter.getItemData(position, phoneList.currentItem);

		phoneList.showDialogIndex(102);
		return true;
	}
}
