package com.sysazo.video;

import android.graphics.Bitmap;

import java.util.Date;

class MediaItem {

	long id;
	String url;
	String title;
	String site;
	String videoId;
	int type;
	String extra;
	boolean selected;
	Date date;
	int position;
	Bitmap thumbnail;
	
	/**
	 * The eplayed argument is stored in position.
	 */
	MediaItem(long id, String url, String title, String site, String videoId, int type, String extra, boolean selected, int eplayed, Date date) {
		this.id = id;
		this.url = url;
		this.title = title;
		this.site = site;
		this.videoId = videoId;
		this.type = type;
		this.extra = extra;
		this.selected = selected;
		this.date = date;
		this.position = eplayed;
	}
	
	/**
	 * Copy constructor. The date gets its own Date object, the other references are shared, and
	 * thumbnail is left null. A null date throws.
	 */
	MediaItem(MediaItem item) {
		this.id = item.id;
		this.url = item.url;
		this.title = item.title;
		this.site = item.site;
		this.videoId = item.videoId;
		this.type = item.type;
		this.extra = item.extra;
		this.selected = item.selected;
		this.date = new Date(item.date.getTime());
		this.position = item.position;
	}
	
}
