/*
 * Forwards a click on its view to the activity's toggleLockmode, holding no state of its own.
 */
package com.sysazo.video;

import android.view.View;
import android.view.View.OnClickListener;

class MainScreenToggleLockListener implements OnClickListener {

	final MainScreenActivity activity;

	MainScreenToggleLockListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.toggleLockmode();
	}
}
