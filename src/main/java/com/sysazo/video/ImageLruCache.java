package com.sysazo.video;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * When accessOrder is true the map keeps access order, so the eldest entry is the least recently used.
 */
class ImageLruCache extends LinkedHashMap {
	private static final long serialVersionUID = 1L;
	final ImageFactory factory;

    ImageLruCache(ImageFactory imagefactory, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        factory = imagefactory;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Past cacheSize entries, the eldest moves to softCache as a soft reference instead of being
        // lost outright.
        if (size() > factory.cacheSize) {
            factory.softCache.put((String) eldest.getKey(), new SoftReference<>((Bitmap) eldest.getValue()));
            return true;
        } else {
            return false;
        }
    }
}
