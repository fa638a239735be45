/*
 * On cancel of the attached dialog, closes waitDialog if it is still showing and then finishes the
 * activity.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class StopOnCancel implements DialogInterface.OnCancelListener {
	final MainScreenActivity activity;
	
	StopOnCancel(MainScreenActivity mainscreenactivity) {
		activity = mainscreenactivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
        // waitDialog must be non-null here, since it is not checked.
        if (activity.waitDialog.isShowing()) {
        	activity.waitDialog.dismiss();
        }
        
        activity.finish();
    }
}
