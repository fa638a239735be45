/*
 * Refreshes the pad list fragment when observed content changes, choosing the work by the
 * fragment's changeType. Type 1 reloads the data and redraws the main list and the detail or sub
 * list. Type 2 redraws the lists after a favorites change. Type 4 invalidates the main list only
 * when updateFixedItems reports a change.
 */
package com.sysazo.video;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refresh depends on changeType, a one-shot hint set before a change, and it always resets to 1
 * afterwards.
 */
class PadListObserver extends ContentObserver {

    final PadListFragment fragment;

    PadListObserver(PadListFragment fragment, Handler h) {
	super(h);
	this.fragment = fragment;
    }

    @Override
    public boolean deliverSelfNotifications() {
	// Returning false means change notifications this observer sends itself are not delivered to
	// it.
	return false;
    }

    @Override
    public void onChange(boolean selfChange) {
	super.onChange(selfChange);
	switch (fragment.changeType) {
	    case 1:
		fragment.updateFixedItems(4);
		fragment.reloadData();

		fragment.mainAdapter.notifyDataSetChanged();
		if (fragment.tabletMode) {
		    fragment.showDetail(fragment.detailType, fragment.subListPath, null);
		} else {
		    if (fragment.flipper.getDisplayedChild() != 0) {
			fragment.subAdapter.refreshFiles(fragment.subListPath);
			// When the sub folder is now empty, select mode and action mode end, and the flipper
			// slides back to the main list and gives it focus.
			if (fragment.subAdapter.getCount() == 0) {
			    fragment.setSelectModeUi(false, false);
			    ((ListActivity) fragment.getActivity()).finishActionMode();
			    fragment.flipper.setInAnimation(Common.slideInFromLeft(400));
			    fragment.flipper.setOutAnimation(Common.slideOutToRight(400));
			    fragment.flipper.showPrevious();
			    fragment.mainList.requestFocus();
			}
		    }
		}
		break;
	    case 2:
		fragment.updateFixedItems(1);
		if (fragment.tabletMode) {
		    fragment.showDetail(fragment.detailType, fragment.subListPath, null);
		} else {
		    if (fragment.flipper.getDisplayedChild() == 0) {
			fragment.mainAdapter.notifyDataSetChanged();
		    } else {
			fragment.subAdapter.notifyDataSetChanged();
		    }
		}
		break;
	    case 4:
		if (fragment.updateFixedItems(0)) {
		    fragment.mainList.invalidate();
		}
		break;
	}
	fragment.changeType = 1;
    }

}
