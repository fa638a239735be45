/*
 * On the previous button, saves the current position and stops any running playback before asking
 * the activity to play the previous item.
 */
package com.sysazo.video;

import android.view.View;
import android.view.View.OnClickListener;

class MainScreenPrevClickListener implements OnClickListener {

	final MainScreenActivity activity;

	MainScreenPrevClickListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.savePosition();
		if (activity.videoView.isPlaying()) {
			activity.videoView.stopPlayback();
		}
		activity.playPrevious();
	}
}
