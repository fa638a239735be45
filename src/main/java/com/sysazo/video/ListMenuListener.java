/*
 * Handles the list popup menu. Only item 0 acts: it clears the last file and redraws mainList when
 * updateFixedItemView(0) returns true.
 */
package com.sysazo.video;

class ListMenuListener implements PopupDialog.OnMenuSelectListener {
	final ICSPhoneList phoneList;

	ListMenuListener(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public void onItemSelected(int position) {
		switch (position) {
			case 0:
				phoneList.clearLastFile();
				if (phoneList.updateFixedItemView(0)) {
					phoneList.mainList.invalidate();
				}
				break;
			default:
				break;

		}
	}
}
