/*
 * Logs the what and extra codes of a player error and shows a single error dialog on the activity;
 * the dialog's OK button and its cancel both finish the activity through listeners that hold this
 * object.
 */
package com.sysazo.video;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.util.Log;

class MainScreenErrorListener implements OnErrorListener {

	final MainScreenActivity activity;

	MainScreenErrorListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d("DK LOG", "Error what : " + what + " extra : " + extra);
		// errorDialog is kept on the activity, so a later error while a dialog already exists only
		// logs and shows nothing new.
		if (activity.errorDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			activity.errorDialog = builder.create();
			activity.errorDialog.setTitle(activity.getString(R.string.error_dialog_title));
			activity.errorDialog.setMessage(activity
					.getString(R.string.error_dialog_message));
			activity.errorDialog
					.setOnCancelListener(new MainScreenCancelListener(this));
			activity.errorDialog.setButton(activity.getString(android.R.string.ok),
					new MainScreenOkListener(this));
			activity.errorDialog.show();
		}
		// VideoView reports every error to MediaPlayer as handled, so no completion follows
		// whatever this returns.
		return false;
	}
}
