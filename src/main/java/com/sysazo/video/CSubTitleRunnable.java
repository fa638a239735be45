package com.sysazo.video;

import com.sysazo.video.MainScreenActivity.CSubTitle;

class CSubTitleRunnable implements Runnable {

	final CSubTitle title;

	CSubTitleRunnable(CSubTitle title) {
		this.title = title;
	}

	@Override
	public void run() {
		// Clears the shown text, then redraws the subtitle button for the current mode.
		title.activity.currentSubtitle = "";
		title.activity.mediaController.changeSubtitleButtonImage(title.activity.subtitleMode);
	}
}
