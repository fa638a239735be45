/*
 * Dialog click listener that does nothing, so a button using it simply lets the dialog close as
 * usual.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    NoOpClickListener(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
