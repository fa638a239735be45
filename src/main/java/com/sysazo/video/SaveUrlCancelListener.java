/*
 * Cancel listener for a MainScreenActivity dialog: a back press or an outside touch that cancels
 * the dialog ends the whole activity through finish().
 */
package com.sysazo.video;

import android.content.DialogInterface;

/**
 * Cancelling this dialog finishes the activity instead of resuming playback.
 */
class SaveUrlCancelListener implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    SaveUrlCancelListener(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
