/*
 * Calls start on the activity's video view when the attached dialog is cancelled, so backing out
 * of it resumes playback.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class ResumeVideoOnCancel implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    ResumeVideoOnCancel(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.videoView.start();
    }
}
