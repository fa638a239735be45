/*
 * Long-click handler for PadListFragment's last-file item; outside select mode it asks the
 * fragment for dialog 105.
 */
package com.sysazo.video;

import android.view.View;

class PadListLastFileLongClick implements View.OnLongClickListener {
    final PadListFragment fragment;

    PadListLastFileLongClick(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
	if (!fragment.selectMode) {
	    fragment.showDialogById(105);
	}
	// Always consumes the long press, even in select mode, so no click follows.
	return true;
    }

}
