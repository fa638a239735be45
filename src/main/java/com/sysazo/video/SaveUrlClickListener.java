/*
 * Handles the save button of the stream url dialog. With both name and url filled in, it stores
 * the stream and finishes the activity. Otherwise it shows a toast and leaves the dialog open.
 * When the database is not open yet, the insert is deferred to a SaveUrlDBCallback passed to
 * openDB.
 */
package com.sysazo.video;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SaveUrlClickListener implements View.OnClickListener {
	final SaveUrlShowListener owner;
	private final EditText nameField;
	private final EditText urlField;
	private final AlertDialog dialog;

	SaveUrlClickListener(SaveUrlShowListener owner, EditText nameField, EditText urlField,
			AlertDialog thisDialog) {
		this.owner = owner;
		this.nameField = nameField;
		this.urlField = urlField;
		
		dialog = thisDialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameField.getText().toString();
		String url = urlField.getText().toString();
		if(url.equals("") || name.equals(""))
		{
			Toast.makeText(owner.activity.getBaseContext(), R.string.streaming_info_needed, 
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			String site = "";
			String videoId = "";
			if(owner.activity.currentUrl != "" && 
					owner.activity.currentUrl.contains("youtube") ) {
				// The video id is everything after the last '=' in currentUrl. For a url ending in
				// v=abc it is abc; with no '=', lastIndexOf gives -1 and the whole url is taken.
				int pos = owner.activity.currentUrl.lastIndexOf('=');
				videoId = owner.activity.currentUrl.substring(pos + 1, owner.activity.currentUrl.length());
				site = "youtube";
			}
			
			AraMovieApp app = (AraMovieApp) owner.activity.getApplicationContext();
			AraMovieDB db = app.getOpenedDB();
			if(db == null)
			{
				ListCallback callback = new SaveUrlDBCallback(this, url,
						name, site, videoId);
				((AraMovieApp) owner.activity.getApplicationContext()).openDB(callback);
			}
			else
			{
				Log.d(">>>>>", "saveURL : DB opened.");
				db.insertStreamingInfo(url, name, site, videoId, owner.activity.selectedKey);
				
				// Only youtube entries start a thumbnail thread; false leaves this already-open
				// database open afterwards.
				if(site.equals("youtube")) {
					YTThumbnailThread thumbThread =
							new YTThumbnailThread(owner.activity, videoId, db, false);
					thumbThread.start();
				}
			}
			// Dismisses and finishes right away, even while a deferred insert still waits for the
			// database to open.
			dialog.dismiss();
			owner.activity.finish();
		}
	}
}
