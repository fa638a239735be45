/*
 * Forwards each click on the attached view to the activity's toggleLockmode.
 */
package com.sysazo.video;

import android.view.View;

class LockModeClickListener implements View.OnClickListener {
	final MainScreenActivity activity;

    LockModeClickListener(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleLockmode();
    }
}
