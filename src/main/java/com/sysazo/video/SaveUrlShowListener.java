/*
 * Wires the save-url dialog's buttons once the dialog is shown. It replaces their default
 * handlers, so a click no longer dismisses the dialog by itself. Save validates and stores the
 * entry; cancel dismisses the dialog and finishes the activity.
 */
package com.sysazo.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class SaveUrlShowListener implements DialogInterface.OnShowListener {
    final MainScreenActivity activity;
    private final EditText nameField;
	private final EditText urlField;
	
	SaveUrlShowListener(MainScreenActivity mainscreenactivity, EditText nameField, EditText urlField) {
		activity = mainscreenactivity;
		this.nameField = nameField;
		this.urlField = urlField;
    }

	@Override
	public void onShow(DialogInterface dialog) {
		AlertDialog thisDialog = (AlertDialog) dialog;
		// getButton returns the buttons only after the dialog has been shown, which is why the
		// wiring happens in onShow.
		Button save = thisDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button cancel = thisDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		
		save.setOnClickListener(new SaveUrlClickListener(this, nameField, urlField,
				thisDialog));
		cancel.setOnClickListener(new CancelUrlClickListener(this, thisDialog));
	}
}
