package com.sysazo.video;

import android.content.DialogInterface;

class ResumeAfterCancel implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    ResumeAfterCancel(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears startPosition before resuming. The controller shows at most once, because the
        // flag is reset afterwards.
        activity.startPosition = 0;
        activity.startVideo();
        if(activity.showMediaControl && !activity.noMediaControl)
		{
			activity.videoView.setShowMC();
		}
		activity.showMediaControl = false;
    }
}
