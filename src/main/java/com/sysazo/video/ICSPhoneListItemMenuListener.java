/*
 * Acts on ICSPhoneList's currentItem, which must be set before this menu shows. The favorite
 * toggle goes to the adapter of the page in view, a delete is handed to dialog 1, and details go
 * to showPopupFor.
 */
package com.sysazo.video;

class ICSPhoneListItemMenuListener implements PopupDialog.OnMenuSelectListener {
	final ICSPhoneList phoneList;

	ICSPhoneListItemMenuListener(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public void onItemSelected(int position) {
		// Menu rows: 0 toggles favorite, 1 deletes the file, 2 shows details.
		switch (position) {
		case 0: {
			// Read from the item's stored flag, so the value written is its opposite; for example,
			// an item that is a favorite is written false.
			boolean favorite = !phoneList.currentItem.isFavorite(); // toggle favorite
			phoneList.changeType = 2;

			// The adapter is chosen by tab, and on tab 0 also by the flipper's shown child. On tab
			// 2 or any other tab, nothing is stored.
			switch (phoneList.tabHost.getCurrentTab()) {
			case 0:
				if (phoneList.contentFlipper.getDisplayedChild() == 0) {
					phoneList.mainAdapter.setFavorite(
							phoneList.currentItem.getId(), favorite);
				} else {
					phoneList.subAdapter.setFavorite(
							phoneList.currentItem.getId(), favorite);
				}
				break;
			case 1:
				phoneList.favoritesAdapter.setFavorite(
						phoneList.currentItem.getId(), favorite);
				break;
			case 3:
				phoneList.searchAdapter.setFavorite(
						phoneList.currentItem.getId(), favorite);
				break;
			}
		}
			break;

		case 1: // delete file
			// Id and path are stored on the list before dialog 1 is shown.
			phoneList.currentId = phoneList.currentItem.getId();
        	phoneList.currentPath = phoneList.currentItem.getPath();
			// Dialog 1 is shown on _this only after both fields are set, so it can read them.
			phoneList._this.showDialog(1);
			break;
				
		case 2: //Show detail Information
			phoneList.showPopupFor(phoneList.currentItem.getId());
			break;
		}	
	}
}
