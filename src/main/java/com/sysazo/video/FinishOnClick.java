/*
 * Finishes the main screen activity when any button of the attached dialog is clicked. The which
 * argument is ignored.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FinishOnClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    FinishOnClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
