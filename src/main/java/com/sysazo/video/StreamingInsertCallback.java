/*
 * Deferred insert of a streaming entry that runs once the database opens: it holds the dialog's
 * fields, inserts them, and starts a thumbnail fetch for YouTube entries.
 */
package com.sysazo.video;

import android.app.Activity;

class StreamingInsertCallback implements ListCallback {

	final UrlDialogClickListener parent;
	private final String url;
	private final String title;
	private final String site;
	private final String videoId;
	private final int position;
	private final Activity activity;
	
	StreamingInsertCallback(UrlDialogClickListener parent, String url, String title, String site, String videoId, int position, Activity activity) {
		this.parent = parent;
		this.url = url;
		this.title = title;
		this.site = site;
		this.videoId = videoId;
		this.position = position;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
	}
	
	@Override
	public void onDataChanged(AraMovieDB db) {
		db.insertStreamingInfo(url, title, site, videoId, position);
		// Other entries close the database right away; YouTube entries pass true to the thumbnail
		// thread and do not close it here.
		if (site.equals("youtube")) {
			YTThumbnailThread ytThread = new YTThumbnailThread(activity, videoId, db, true);
			ytThread.start();
		}
		else {
			((AraMovieApp)activity.getApplicationContext()).closeDB();
		}
	}
	
}
