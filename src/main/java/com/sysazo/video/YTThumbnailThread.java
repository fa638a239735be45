/*
 * Downloads a youtube thumbnail for a video id on its own thread and stores it against the
 * matching streaming row. The image url is built from the id in the constructor. run fetches and
 * decodes the image, looks up the row by site and id, and saves the bitmap only when both succeed.
 * Any exception is printed and swallowed.
 */
package com.sysazo.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;

public class YTThumbnailThread extends Thread {
	private Context context;
	private String url;
	private String videoId;
	private AraMovieDB database;
	private boolean closeDb;
	
	YTThumbnailThread(Context context, String videoId,
			AraMovieDB database, boolean closeDb) {
		this.context = context;
		this.videoId = videoId;
		url = String.format("http://img.youtube.com/vi/%s/1.jpg", this.videoId);
		this.database = database;
		this.closeDb = closeDb;
	}
	
	@Override
	public void run()
	{
		if(url == null || url.equals(""))
			return;
		
        try {
			URL imageUrl = new URL(url);
			URLConnection connection = imageUrl.openConnection();
			connection.connect();
			
			int length = connection.getContentLength();
			// content length is -1 when the server does not report it
			BufferedInputStream input = length > 0
					? new BufferedInputStream(connection.getInputStream(), length)
					: new BufferedInputStream(connection.getInputStream());
			
			Bitmap thumbnail = BitmapFactory.decodeStream(input);
			input.close();
			
			if(thumbnail != null)
			{
				long streamingId = database.getStreamingId("youtube", videoId);
				// A row id of 0 means no stored stream matches, so the bitmap is dropped.
				if(streamingId != 0)
				{
					database.saveThumbnail(streamingId, thumbnail);
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Closing sits after the try, so it runs even when the download or decode fails.
		if(closeDb)
			((AraMovieApp) context.getApplicationContext()).closeDB();
	}
}
