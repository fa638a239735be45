/*
 * Resizes the video view through the activity, then shows the media controller again so the
 * controls stay visible.
 */
package com.sysazo.video;

import android.view.View;

class ChangeSizeClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    ChangeSizeClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.changeViewSize();
	activity.mediaController.show();
    }

}
