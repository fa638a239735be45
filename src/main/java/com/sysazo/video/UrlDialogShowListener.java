/*
 * Attaches the custom click handler to the positive button once the dialog is shown, passing along
 * the form fields, activity, position and dialog.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class UrlDialogShowListener implements DialogInterface.OnShowListener {

	private final EditText titleEdit;
	private final EditText urlEdit;
	private final Activity activity;
	private final int position;
	
	UrlDialogShowListener(EditText titleEdit, EditText urlEdit, Activity activity, int position) {
		this.titleEdit = titleEdit;
		this.urlEdit = urlEdit;
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onShow(DialogInterface dialogInterface) {
		AlertDialog dialog = (AlertDialog) dialogInterface;
		// The button exists only after the dialog is shown, so it is wired here; replacing its
		// listener removes the default auto-dismiss, which lets the handler keep the dialog open
		// on bad input.
		Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveBtn.setOnClickListener(new UrlDialogClickListener(this, titleEdit, urlEdit, activity, position, dialog));
	}
	
}
