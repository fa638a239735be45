/*
 * Handles the popup's positive button: the registered positiveListener, if any, is told first,
 * then the dialog is dismissed whether or not one exists.
 */
package com.sysazo.video;

import android.view.View;

class PopupDialogPositiveListener implements View.OnClickListener
{
	final PopupDialog popupDialog;

	PopupDialogPositiveListener(PopupDialog popupDialog)
	{
		this.popupDialog = popupDialog;
	}

	@Override
	public void onClick(View arg0)
	{
		if (popupDialog.positiveListener != null)
			popupDialog.positiveListener.onClick(popupDialog.dialog);
		popupDialog.dialog.dismiss();
	}
}
