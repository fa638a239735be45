/*
 * Brackets the rewind button's touch: on down it pauses when mGalaxyTab is set, and on up after a
 * long press it ends the repeating rewind begun by the long-click listener.
 */
package com.sysazo.video;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MediaControllerRewindTouchListener implements OnTouchListener {

	final MediaController controller;

	MediaControllerRewindTouchListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (controller.activity.mGalaxyTab)
					controller.player.pause();
				break;
			case MotionEvent.ACTION_UP:
				if (controller.longPressing) {
					// longPressing is cleared and pending message 4 entries are removed so the 250
					// ms repeat stops; with mGalaxyTab set, playback then resumes.
					controller.longPressing = false;
					controller.handler.sendEmptyMessage(4);
					controller.handler.removeMessages(4);
					if (controller.activity.mGalaxyTab) {
						controller.player.start();
						controller.setProgress();
					}
				}
				break;
		}
		// Returning false lets the button's click and long-click listeners still receive the
		// event.
		return false;
	}
}
