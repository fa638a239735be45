/*
 * Listener for dialog buttons on the main screen activity. Whichever button is pressed, the which
 * value is unused and the same reset and close follow.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class ResetAndFinishClickB implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    ResetAndFinishClickB(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears startPosition to 0 and then closes the activity.
        activity.startPosition = 0;
        activity.finish();
    }
}
