/*
 * Links the seek bar to the player: while the user drags, playback is paused, the controller is
 * held on screen and the periodic refresh is stopped; each user move seeks and updates both time
 * displays; on release playback resumes and the refresh restarts.
 */
package com.sysazo.video;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class MediaControllerSeekBarListener implements OnSeekBarChangeListener {

	final MediaController controller;

	MediaControllerSeekBarListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
		if (!fromuser)
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;

		// Progress is treated as per-mille of the duration, e.g. 250 on a 120000 ms video gives
		// 30000 ms; the long cast keeps duration times progress from overflowing int.
		long newposition = (long) controller.player.getDuration() * progress / 1000L;
		controller.player.seekTo((int) newposition);
		if (controller.currentTime != null) {
			controller.currentTime
					.setText(controller.stringForTime((int) newposition));
			controller.activity.displayProgressTime(controller.stringForTime((int) newposition));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		controller.player.pause();
		// An hour-long timeout keeps the controller from hiding mid-drag, and message 2 is removed
		// so the refresh does not move the bar under the finger.
		controller.show(60 * 60 * 1000);
		controller.dragging = true;
		controller.handler.removeMessages(2);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		controller.player.start();
		controller.dragging = false;
		controller.setProgress();
		controller.updatePausePlay();
		controller.show(5000);
		// Message 2 restarts the once-per-second progress refresh loop.
		controller.handler.sendEmptyMessage(2);
	}
}
