/*
 * Handles the cancel button of the save-url dialog. It dismisses that dialog and then finishes the
 * owning activity, so nothing is stored.
 */
package com.sysazo.video;

import android.app.AlertDialog;
import android.view.View;

class CancelUrlClickListener implements View.OnClickListener {
	final SaveUrlShowListener owner;
	
	private final AlertDialog dialog;
	
	CancelUrlClickListener(SaveUrlShowListener owner, AlertDialog thisDialog) {
		this.owner = owner;
		this.dialog = thisDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
