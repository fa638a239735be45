/*
 * Dialog button handler that closes the given activity on any button press when finishOnClick was
 * set at construction, and otherwise does nothing.
 */
package com.sysazo.video;

import android.app.Activity;
import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener
{
	private final boolean finishOnClick;
	private final Activity activity;

	DialogFinishListener( boolean finishOnClick, Activity activity )
	{
		this.finishOnClick = finishOnClick;
		this.activity = activity;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		if( finishOnClick )
			activity.finish();
	}
}
