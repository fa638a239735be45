/*
 * Click handler for a MainScreenActivity button. For a local, identified item it pauses the video
 * and opens the stream URL dialog.
 */
package com.sysazo.video;

import android.view.View;

class StreamButtonClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    StreamButtonClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// Ignored with no current item, a streaming item or video id -1; otherwise pauses and shows
	// DIALOG_STREAM_URL.
	if (activity.currentItem == null || activity.playState == ItemInfo.TYPE_STREAMING || activity.currentVideoId == -1) {
	    return;
	}
	// The video is paused before the dialog is shown, so playback does not continue behind it.
	activity.videoView.pause();
	activity.showDialog(MainScreenActivity.DIALOG_STREAM_URL);
    }

}
