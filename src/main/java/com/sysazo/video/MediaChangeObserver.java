/*
 * Reacts to content changes by refreshing the list screens of an ICSPhoneList according to its
 * changeType field, then resets that field to 1, so a change arriving without a preset type gets
 * the full directory refresh.
 */
package com.sysazo.video;

import android.database.ContentObserver;
import android.os.Handler;

class MediaChangeObserver extends ContentObserver {
	final ICSPhoneList phoneList;

	MediaChangeObserver(ICSPhoneList phoneList, Handler handler) {
		super(handler);
		this.phoneList = phoneList;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return false;
	}

	/*
	 * Refreshes the lists according to the pending update type, then resets
	 * the update type to 1.
	 */
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		switch (phoneList.changeType) {
		case 1:
			phoneList.updateFixedItemView(4);
			phoneList.refreshDirectory();
			phoneList.mainAdapter.notifyDataSetChanged();

			// When the sub list is showing and its bucket has become empty, select mode and the
			// action mode end and the flipper slides back to the main list.
			if (phoneList.contentFlipper.getDisplayedChild() != 0) {
				phoneList.subAdapter.refreshFiles(phoneList.sublistPath);
				if (phoneList.subAdapter.getCount() == 0) {
					phoneList.setSelectMode(false, false);
					phoneList.finishActionMode();

					phoneList.contentFlipper.setInAnimation(Common.slideInFromLeft(200L));
					phoneList.contentFlipper.setOutAnimation(Common.slideOutToRight(200L));
					phoneList.contentFlipper.showPrevious();
					phoneList.mainList.requestFocus();
				}
			}
			break;
		case 2:
			phoneList.updateFixedItemView(1);

			// Only the adapter of the list currently displayed is told to redraw.
			if (phoneList.contentFlipper.getDisplayedChild() == 0)
				phoneList.mainAdapter.notifyDataSetChanged();
			else
				phoneList.subAdapter.notifyDataSetChanged();
			break;
		case 4:
			if (phoneList.updateFixedItemView(0))
				phoneList.mainList.invalidate();

			break;
		default:
			break;
		}
		phoneList.changeType = 1;
	}
}
