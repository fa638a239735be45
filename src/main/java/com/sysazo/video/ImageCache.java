package com.sysazo.video;

import android.graphics.Bitmap;

/**
 * Callers check getThumbnail for null before using the result.
 */
interface ImageCache
{
	public Bitmap getThumbnail(String url);
	public void onThumbnailLoaded(String url, Bitmap bm);
}
