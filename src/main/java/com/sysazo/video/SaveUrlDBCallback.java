/*
 * Completes a deferred save once the database opens by inserting the stored url, title, site and
 * video id. For youtube entries it starts a thumbnail thread that closes the database itself. For
 * other entries it closes the database here.
 */
package com.sysazo.video;

class SaveUrlDBCallback implements ListCallback {
	final SaveUrlClickListener owner;
	
	private final String url;
	private final String title;
	private final String site;
	private final String videoId;
	
	SaveUrlDBCallback(SaveUrlClickListener owner,
            String url, String title, String site, String videoId) {
		this.owner = owner;
        this.url = url;
        this.title = title;
        this.site = site;
        this.videoId = videoId;
    }

	@Override
	public void onCancel() {}

	@Override
	public void onDataChanged(AraMovieDB db) {
		// selectedKey is read when the database opens, not when the save was requested.
		db.insertStreamingInfo(url, title, 
				site, videoId, owner.owner.activity.selectedKey);
		
		if(site.equals("youtube")) {
			YTThumbnailThread thumbThread =
					new YTThumbnailThread(owner.owner.activity, 
							videoId, db, true);
			thumbThread.start();
		} else {
			((AraMovieApp)owner.owner.activity
					.getApplicationContext()).closeDB();
		}
	}

	@Override
	public void onFinish() {}
}
