/*
 * Handles the favorite list's popup menu: choice 0 sets changeType to 2 and clears the selected
 * item's favorite flag through videoAdapter, and choice 1 opens dialog 6.
 */
package com.sysazo.video;

class PhoneListFavoriteMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PhoneList phoneList;

	PhoneListFavoriteMenuListener(PhoneList phoneList0)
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
			// Change favorite flag
			phoneList.changeType = 2;
			phoneList.videoAdapter.setFavorite(phoneList.selectedItem.getId(), false);
			break;
		case 1:
			phoneList._this.showDialog(6);
			break;
		}
	}

}
