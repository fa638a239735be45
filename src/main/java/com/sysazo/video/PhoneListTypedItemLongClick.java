package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list typed item long click
 */
class PhoneListTypedItemLongClick implements AdapterView.OnItemLongClickListener
{
	final PhoneList phoneList;

	PhoneListTypedItemLongClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Item click
	 * @param adp adapter
	 * @param view view
	 * @param pos position
	 * @param id id
	 * @return true/false
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// Select mode leaves the long press unconsumed.
		if (phoneList.selectMode)
			return false;
		else
		{
			ItemInfo item = phoneList.mainAdapter.getItem(pos);
			if (item != null)
			{
				// Only type 0 items get the menu; other types and missing items fall through to
				// false.
				switch (item.getType())
				{
				case 0:
					// show menu dialog
					phoneList.selectedItem = item;
					phoneList.showMenuDialog(102);
					return true;
				}
			}
		}

		return false;
	}
}
