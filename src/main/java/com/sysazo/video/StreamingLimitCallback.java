/*
 * Checks, once the database is available, whether currentUrl may be saved. At 10 or more saved
 * streams, or when the url is already stored, a toast shows and the activity finishes. Otherwise
 * beginSave continues. Each branch closes the database first when closeDb is set.
 */
package com.sysazo.video;

import android.widget.Toast;

class StreamingLimitCallback implements ListCallback {

	final MainScreenActivity activity;
	/** Whether the database was opened for this check; one that was open before stays open. */
	private final boolean closeDb;
	
	StreamingLimitCallback(MainScreenActivity mainscreenactivity, boolean closeDb) {
		activity = mainscreenactivity;
		this.closeDb = closeDb;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onDataChanged(AraMovieDB db) {
		if(db.getStreamingsCount() >= 10)
		{
			String msg = String.format(activity.getString(R.string.over_streaming_limit), 
					10);
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			if (closeDb) ((AraMovieApp) activity.getApplicationContext()).closeDB();
			activity.finish();
		}
		else
		{
			long id = db.getStreamingId(activity.currentUrl);
			// A streaming id of 0 is taken to mean that no row matches currentUrl.
			if(id != 0)
			{
				Toast.makeText(activity, R.string.streaming_duplicated,
					Toast.LENGTH_SHORT).show();
				if (closeDb) ((AraMovieApp) activity.getApplicationContext()).closeDB();
				activity.finish();
			}
			else
			{
				if (closeDb) ((AraMovieApp) activity.getApplicationContext()).closeDB();
				activity.beginSave();
			}
		}
	}

	@Override
	public void onFinish() {}
}
