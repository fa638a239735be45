package com.sysazo.video;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered LRU map of bitmaps, capped at imageLoader.cacheSize, where the head is always the
 * eldest entry.
 */
class BitmapLruCache extends LinkedHashMap {

    private static final long serialVersionUID = 1L;

    final ImageLoader imageLoader;

    BitmapLruCache(ImageLoader loader, int initialCapacity, float loadFactor, boolean accessOrder) {
	super(initialCapacity, loadFactor, accessOrder);
	this.imageLoader = loader;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
	boolean result = false;
	// LinkedHashMap calls this after each put, and returning true drops the eldest once size
	// exceeds cacheSize.
	if (this.size() > imageLoader.cacheSize) {
	    result = true;
	    // With CACHE_TYPE_BOTH the evicted bitmap moves to the soft-reference cache, where the GC may
	    // still reclaim it.
	    if (imageLoader.cacheType == ImageLoader.CACHE_TYPE_BOTH) {
		// Save it to SoftCache
		imageLoader.softCache.put((String) eldest.getKey(), new SoftReference<Bitmap>((Bitmap) eldest.getValue()));
	    }
	}
	return result;
    }
}
