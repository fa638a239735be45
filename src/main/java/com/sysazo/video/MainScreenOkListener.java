/*
 * Finishes the main screen activity when the OK button of the playback error dialog is pressed,
 * reaching it through the owning error listener.
 */
package com.sysazo.video;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainScreenOkListener implements OnClickListener {

	final MainScreenErrorListener owner;

	MainScreenOkListener(MainScreenErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.finish();
	}
}
