/*
 * Run to clear the activity's current subtitle text and redraw the controller's subtitle button
 * for the activity's current subtitleMode.
 */
package com.sysazo.video;

import com.sysazo.video.MainScreenActivity.CSubTitle;

class CSubTitleRunnable implements Runnable {

	final CSubTitle subtitle;

	CSubTitleRunnable(CSubTitle subtitle) {
		this.subtitle = subtitle;
	}

	@Override
	public void run() {
		subtitle.activity.currentSubtitle = "";
		subtitle.activity.mediaController.changeSubtitleButtonImage(subtitle.activity.subtitleMode);
	}
}
