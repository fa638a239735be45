/*
 * Dialog button listener for the main screen activity. The which argument is ignored, so every
 * button performs the same reset and close.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class ResetAndFinishClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    ResetAndFinishClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears startPosition to 0 and then closes the activity.
        activity.startPosition = 0;
        activity.finish();
    }
}
