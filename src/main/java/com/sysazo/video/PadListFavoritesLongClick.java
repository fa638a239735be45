/*
 * Long-click handler for PadListFragment's favorites item; outside select mode it asks the
 * fragment to show dialog 104.
 */
package com.sysazo.video;

import android.view.View;
import android.view.View.OnLongClickListener;

class PadListFavoritesLongClick implements OnLongClickListener {

	final PadListFragment fragment;

	PadListFavoritesLongClick(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		// Ignored in select mode; true still consumes the long press either way.
		if (!fragment.selectMode) {
			fragment.showDialogById(104);
		}
		return true;
	}
}
