/*
 * On a long press of the rewind button, marks the controller as long-pressing and posts message 4,
 * which the handler repeats every 250 ms as rewind until the touch listener stops it.
 */
package com.sysazo.video;

import android.os.Message;
import android.view.View;
import android.view.View.OnLongClickListener;

class MediaControllerRewindLongClickListener implements OnLongClickListener {

	final MediaController controller;

	MediaControllerRewindLongClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLongClick(View v) {
		controller.longPressing = true;
		Message msg = controller.handler.obtainMessage(4);
		controller.handler.sendMessage(msg);
		return false;
	}
}
