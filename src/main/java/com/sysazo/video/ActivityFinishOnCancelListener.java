/*
 * Closes the given activity when a dialog is cancelled, but only if it was built with
 * finishOnCancel set; otherwise cancelling just dismisses the dialog.
 */
package com.sysazo.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class ActivityFinishOnCancelListener implements OnCancelListener {

	private final boolean finishOnCancel;

	private final Activity activity;

	ActivityFinishOnCancelListener(boolean finishOnCancel, Activity activity) {
		this.finishOnCancel = finishOnCancel;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (finishOnCancel) {
			activity.finish();
		}
	}
}
