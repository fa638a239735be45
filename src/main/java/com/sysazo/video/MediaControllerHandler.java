/*
 * Runs the media controller's timed work through the message queue: hiding it, refreshing progress
 * about once a second, and repeating seeks while a skip button is held. Messages 2, 3 and 4
 * reschedule themselves, so they continue until removed or until their conditions fail.
 */
package com.sysazo.video;

import android.os.Handler;
import android.os.Message;

class MediaControllerHandler extends Handler {

	final MediaController controller;

	MediaControllerHandler(MediaController controller) {
		this.controller = controller;
	}

	// 1: hide, 2: refresh progress, 3: fast forward, 4: rewind
	@Override
	public void handleMessage(Message msg) {
		int pos;
		switch (msg.what) {
			case 1:
				controller.hide();
				break;
			case 2:
				pos = controller.setProgress();
				// Refresh stops rescheduling while the bar is dragged, the controller is hidden,
				// or playback is paused; the seek bar listener sends message 2 again on release.
				if (!controller.dragging && controller.showing && controller.player.isPlaying()) {
					msg = obtainMessage(2);
					// The delay lines the next refresh up with the next whole second, e.g. pos
					// 12345 gives 1000 - 345 = 655 ms.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			case 3:
				if (controller.showing) {
					// Each step moves seekStep ahead and re-shows the controller for 5000 ms, so
					// it stays visible as long as the button is held.
					pos = controller.player.getCurrentPosition() + controller.seekStep;
					controller.player.seekTo(pos);
					controller.setProgress();
					controller.show(5000);
					msg = obtainMessage(3);
					sendMessageDelayed(msg, 250);
				}
				break;
			case 4:
				if (controller.showing) {
					pos = controller.player.getCurrentPosition() - controller.seekStep;
					controller.player.seekTo(pos);
					controller.setProgress();
					controller.show(5000);
					msg = obtainMessage(4);
					sendMessageDelayed(msg, 250);
				}
				break;
		}
	}
}
