/*
 * Opens the subtitle dialog, keyed by the subtitle button id, and hides the controller. This
 * happens only when subtitles exist and arLangCC has at least one entry.
 */
package com.sysazo.video;

import android.view.View;

class SubtitleDialogClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    SubtitleDialogClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	if (activity.mediaController.haveSubtitle() && activity.arLangCC.size() > 0) {
	    activity.showDialog(R.id.subtitle_button);
	    activity.mediaController.hide();
	}
    }

}
