/*
 * Brackets the forward button's touch: on down it pauses when mGalaxyTab is set, and on up after a
 * long press it ends the repeating fast forward begun by the long-click listener.
 */
package com.sysazo.video;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MediaControllerForwardTouchListener implements OnTouchListener {

	final MediaController controller;

	MediaControllerForwardTouchListener(MediaController controller) {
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
					// Pending message 3 entries are removed so the 250 ms repeat stops, and
					// longPressing is cleared so a plain tap later is not treated as a long press.
					controller.handler.sendEmptyMessage(3);
					controller.handler.removeMessages(3);
					controller.longPressing = false;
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
