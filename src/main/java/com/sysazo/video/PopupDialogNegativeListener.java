/*
 * Handles the popup's negative button: the registered negativeListener, if any, is told first,
 * then the dialog is dismissed whether or not one exists.
 */
package com.sysazo.video;

import android.view.View;

class PopupDialogNegativeListener implements View.OnClickListener
{
	final PopupDialog popupDialog;

	PopupDialogNegativeListener(PopupDialog popupDialog)
	{
		this.popupDialog = popupDialog;
	}

	@Override
	public void onClick(View arg0)
	{
		if (popupDialog.negativeListener != null)
			popupDialog.negativeListener.onClick(popupDialog.dialog);
		popupDialog.dialog.dismiss();
	}
}
