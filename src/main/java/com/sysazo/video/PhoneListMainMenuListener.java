package com.sysazo.video;

import android.content.Intent;

/**
 * Main menu: 0 adds a stream, 1 opens settings, 2 opens info. The indexes must follow the menu's
 * entry order.
 */
class PhoneListMainMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PhoneList phoneList;

	PhoneListMainMenuListener(PhoneList phoneList0)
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
			// Show the streaming URL dialog
			phoneList._this.showDialog(13);
			break;
		case 1:
		{
			// Start settings activity
			Intent intent = new Intent(phoneList._this, SettingsActivity.class);
			phoneList._this.startActivity(intent);
			break;
		}
		case 2:
		{
			// Start info activity
			Intent intent = new Intent(phoneList._this, InfoActivity.class);
			phoneList._this.startActivity(intent);
			break;
		}
		}
	}
}
