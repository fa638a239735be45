/*
 * Switches subtitles through changeSubtitle when the controller reports having subtitles, then
 * shows the controller again; otherwise the click does nothing.
 */
package com.sysazo.video;

import android.view.View;

class SubtitleToggleClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    SubtitleToggleClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	if (activity.mediaController.haveSubtitle()) {
	    activity.changeSubtitle();
	    activity.mediaController.show();
	}
    }

}
