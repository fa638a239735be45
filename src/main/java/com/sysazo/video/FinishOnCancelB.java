/*
 * Ends the main screen activity when its attached dialog is cancelled instead of being answered
 * through a button.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FinishOnCancelB implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    FinishOnCancelB(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
