/*
 * Holds one video entry's stored fields plus a cached thumbnail bitmap; the copy constructor
 * duplicates every field except the thumbnail.
 */
package com.sysazo.video;

import android.graphics.Bitmap;

import java.util.Date;

class MediaItem {

	long id;
	String url;
	String title;
	String site;
	String videoId;
	int resolution;
	String bookmark;
	boolean favorite;
	Date date;
	int bucketId;
	Bitmap thumbnail;
	
	/**
	 * The thumbnail is not a parameter and starts null.
	 */
	MediaItem(long id, String url, String title, String site, String videoId, int resolution, String bookmark, boolean favorite, int bucketId, Date date) {
		this.id = id;
		this.url = url;
		this.title = title;
		this.site = site;
		this.videoId = videoId;
		this.resolution = resolution;
		this.bookmark = bookmark;
		this.favorite = favorite;
		this.date = date;
		this.bucketId = bucketId;
	}
	
	MediaItem(MediaItem item) {
		this.id = item.id;
		this.url = item.url;
		this.title = item.title;
		this.site = item.site;
		this.videoId = item.videoId;
		this.resolution = item.resolution;
		this.bookmark = item.bookmark;
		this.favorite = item.favorite;
		// The date gets a new object, so changing one item's date does not reach the copy; a null
		// date throws here.
		this.date = new Date(item.date.getTime());
		this.bucketId = item.bucketId;
	}
	
}
