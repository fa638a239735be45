/*
 * Wires the pause button to one MediaController, fixed at construction, which every click acts on.
 */
package com.sysazo.video;

import android.view.View;
import android.view.View.OnClickListener;

class MediaControllerPauseClickListener implements OnClickListener {

	final MediaController controller;

	MediaControllerPauseClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Needs the controller's player to be set, because doPauseResume calls it without a null
		// check.
		controller.doPauseResume();
		// Toggles play state, then keeps the controller visible for 5 seconds.
		controller.show(5000);
	}
}
