/*
 * Handles the refresh menu: choice 0 clears the last-file record, then invalidates mainList only
 * when updateFixedItemView(0) returns true.
 */
package com.sysazo.video;

class PhoneListRefreshMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PhoneList phoneList;

	PhoneListRefreshMenuListener(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Item selected
	 * @param index item index
	 */
	@Override
	public void onItemSelected(int index)
	{
		switch (index)
		{
		case 0:
			phoneList.clearLastFile();
			if (phoneList.updateFixedItemView(0))
				phoneList.mainList.invalidate();
			break;
		}
	}
}
