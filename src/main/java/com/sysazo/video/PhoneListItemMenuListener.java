/*
 * Handles the item popup menu on the phone list, acting on selectedItem, which must be set before
 * a choice arrives. Choice 1 records the item's id and path and opens dialog 1, choice 2 shows its
 * popup, and choice 0 flips its favorite flag.
 */
package com.sysazo.video;

class PhoneListItemMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PhoneList phoneList;

	PhoneListItemMenuListener(PhoneList phoneList0)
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
		case 1:
			phoneList.currentId = phoneList.selectedItem.getId();
			phoneList.targetPath = phoneList.selectedItem.getPath();
			phoneList._this.showDialog(1);
			break;
		case 2:
			PhoneList.accessShowItemPopup(phoneList, phoneList.selectedItem.getId());
			break;
		case 0:
		{
			// Change favorite flag
			boolean favorite = !phoneList.selectedItem.isFavorite();
			phoneList.changeType = 2;

			// The flag goes to the visible tab's adapter; tab 0 picks mainAdapter or subAdapter by
			// the flipper's child, and any other tab changes nothing.
			switch (phoneList.tabHost.getCurrentTab())
			{
			case 0:
				if (phoneList.flipper.getDisplayedChild() == 0)
					phoneList.mainAdapter.setFavorite(phoneList.selectedItem.getId(), favorite);
				else
					phoneList.subAdapter.setFavorite(phoneList.selectedItem.getId(), favorite);
				break;
			case 1:
				phoneList.videoAdapter.setFavorite(phoneList.selectedItem.getId(), favorite);
				break;
			case 3:
				phoneList.searchAdapter.setFavorite(phoneList.selectedItem.getId(), favorite);
				break;
			}
			break;
		}
		}
	}
}
