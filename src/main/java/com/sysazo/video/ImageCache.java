package com.sysazo.video;

import android.graphics.Bitmap;

/**
 * Callers check getCachedBitmap for null before using the result.
 */
interface ImageCache
{
	public Bitmap getCachedBitmap(String url);
	public void putCache(String url, Bitmap bm);
}
