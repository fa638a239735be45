package com.sysazo.video;

import android.content.DialogInterface;

/**
 * Cancelling this dialog finishes the activity instead of resuming playback.
 */
class FinishOnCancelAlt implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    FinishOnCancelAlt(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
