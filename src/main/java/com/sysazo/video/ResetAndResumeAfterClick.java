package com.sysazo.video;

import android.content.DialogInterface;

class ResetAndResumeAfterClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    ResetAndResumeAfterClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startPosition goes to 0, then playback restarts and the media controls may show once.
        activity.startPosition = 0;
        activity.startVideo();
        if(activity.showMediaControl && !activity.noMediaControl)
		{
			activity.videoView.setShowMC();
		}
		activity.showMediaControl = false;
    }
}
