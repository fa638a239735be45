/*
 * When its dialog is cancelled, this listener starts the activity's video view again, so
 * dismissing by cancel continues playback.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class ResumeVideoOnCancelAlt implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    ResumeVideoOnCancelAlt(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.videoView.start();
    }
}
