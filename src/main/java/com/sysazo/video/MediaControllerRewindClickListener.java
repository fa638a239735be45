/*
 * Jumps playback back by the controller's seekStep on a single click, then refreshes the progress
 * display and keeps the controller shown for 5000 ms.
 */
package com.sysazo.video;

import android.view.View;
import android.view.View.OnClickListener;

class MediaControllerRewindClickListener implements OnClickListener {

	final MediaController controller;

	MediaControllerRewindClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// With mGalaxyTab set the seek is wrapped in pause and start; otherwise seekTo runs while
		// playback continues, e.g. position 10000 minus a seekStep of 5000 seeks to 5000.
		if (controller.activity.mGalaxyTab) {
			controller.player.pause();
			int pos = controller.player.getCurrentPosition() - controller.seekStep;
			controller.player.seekTo(pos);
			controller.player.start();
		} else {
			int pos = controller.player.getCurrentPosition() - controller.seekStep;
			controller.player.seekTo(pos);
		}
		controller.setProgress();
		controller.show(5000);
	}
}
