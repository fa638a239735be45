package com.sysazo.video;

import android.content.DialogInterface;

class ResumeAfterClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    ResumeAfterClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Resumes without touching startPosition, and showMediaControl is a one-shot flag cleared
        // after use.
        activity.startVideo();
        if(activity.showMediaControl && !activity.noMediaControl)
		{
			activity.videoView.setShowMC();
		}
		activity.showMediaControl = false;
    }
}
