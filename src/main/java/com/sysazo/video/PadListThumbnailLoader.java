/*
 * Supplies thumbnails to the pad list: getThumbnail reads a micro-size video thumbnail from the
 * media store for resource parsed as a numeric id, and onThumbnailLoaded passes the result to the
 * fragment to display.
 */
package com.sysazo.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

class PadListThumbnailLoader implements ImageCache {

	final PadListFragment fragment;

	private final Activity activity;

	PadListThumbnailLoader(PadListFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public Bitmap getThumbnail(String resource) {
		// Long.valueOf throws NumberFormatException if resource is not a decimal number.
		return MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(),
				Long.valueOf(resource), MediaStore.Images.Thumbnails.MICRO_KIND, null);
	}

	@Override
	public void onThumbnailLoaded(String resource, Bitmap bitmap) {
		fragment.showThumbnail(resource, bitmap);
	}
}
