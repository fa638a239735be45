/*
 * Handles the positive button of the add-URL dialog: it checks the title and URL, derives the
 * YouTube video id, and inserts the entry now or after the database opens. The dialog stays open
 * when either field is empty.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class UrlDialogClickListener implements View.OnClickListener {
	
	final UrlDialogShowListener owner;
	private final EditText titleEdit;
	private final EditText urlEdit;
	private final Activity activity;
	private final int position;
	private final AlertDialog dialog;
	
	UrlDialogClickListener(UrlDialogShowListener owner, EditText titleEdit, EditText urlEdit, Activity activity, int position, AlertDialog dialog) {
		this.owner = owner;
		this.titleEdit = titleEdit;
		this.urlEdit = urlEdit;
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String title = titleEdit.getText().toString();
		String url = urlEdit.getText().toString();
		if (title.equals("") || url.equals("")) {
			Toast.makeText(activity.getBaseContext(), R.string.title_url_empty_alert, Toast.LENGTH_SHORT).show();
		}
		else {
			String videoId = "";
			String site = "";
			// Everything after the last '=' becomes the id, e.g. watch?v=abc123 gives abc123; a
			// URL with no '=' keeps the whole string, because lastIndexOf returns -1.
			if (url != "" && url.contains("youtube")) {
				videoId = url.substring(url.lastIndexOf('=')+1, url.length());
				site = "youtube";
			}
			AraMovieDB db = ((AraMovieApp)activity.getApplicationContext()).getOpenedDB();
			// With no open database, the insert waits in a callback that runs once the app opens
			// it.
			if (db == null) {
				StreamingInsertCallback cb = new StreamingInsertCallback(this, url, title, site, videoId, position, activity);
				((AraMovieApp)activity.getApplicationContext()).openDB(cb);
			}
			else {
				db.insertStreamingInfo(url, title, site, videoId, position);
				if (site.equals("youtube")) {
					YTThumbnailThread ytThread = new YTThumbnailThread(activity, videoId, db, false);
					ytThread.start();
				}
			}
			
			// The dialog is dismissed only after a valid entry is submitted.
			dialog.dismiss();
		}
	}
	
}
