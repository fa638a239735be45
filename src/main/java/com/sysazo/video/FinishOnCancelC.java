/*
 * Finishes the main screen activity as soon as the dialog holding this cancel listener is
 * cancelled.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FinishOnCancelC implements DialogInterface.OnCancelListener {
    final MainScreenActivity activity;

    FinishOnCancelC(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
