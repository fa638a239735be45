package com.sysazo.video;

import android.view.View;

class StreamButtonClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    StreamButtonClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// Ignored with no current item, playState 2 or video id -1; otherwise pauses and shows dialog
	// 100.
	if (activity.currentItem == null || activity.playState == 2 || activity.currentVideoId == -1) {
	    return;
	}
	activity._videoView.pause();
	activity.showDialog(100);
    }

}
