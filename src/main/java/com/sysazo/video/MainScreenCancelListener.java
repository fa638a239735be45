/*
 * Finishes the main screen activity when the playback error dialog is cancelled, reaching the
 * activity through the error listener that built the dialog.
 */
package com.sysazo.video;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class MainScreenCancelListener implements OnCancelListener {

	final MainScreenErrorListener owner;

	MainScreenCancelListener(MainScreenErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.activity.finish();
	}
}
