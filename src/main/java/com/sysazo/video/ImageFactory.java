package com.sysazo.video;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageFactory {
	public ImageFactory(int maxSize, ImageCache l) {
		loader = l;
		cacheSize = maxSize;
		handler = new ImageLoadHandler(this);
		// Initial capacity of softCache is half of maxSize but at least 5: maxSize 40 gives 20, and
		// maxSize 6 gives 5.
		int rate = maxSize / 2;
		
		cache = new ImageLruCache(this, maxSize, 0.75f, true);
		softCache = new ConcurrentHashMap<>(Math.max(rate, MIN_POOL_SIZE));
		// The loader thread starts here and keeps running until destroy() is called.
		loaderThread = new ImageLoaderThread(this);
		loaderThread.start();
	}
	
	/*--- Public methods ---*/
	/** 캐시를 지운다 **/
	public void clear() {
		// Both maps are cleared while holding the cache's lock, so code using the same lock sees
		// them emptied together.
		synchronized (cache) {
			cache.clear();
			softCache.clear();
		}
	}

	/** 로더를 종료시킨다 **/
	public void destroy() {
		loaderThread.shutdown();
	}

	/** 캐시에서 섬네일을 반환한다 **/
	public Bitmap getThumbnail(String key) {
		Bitmap result = null;
		// A null or empty key returns null without asking the loader.
		if (key != null && !key.equals("")) {
			result = loaderThread.lookupCache(key);
		}
		return result;
	}

	/** 섬네일을 로딩 큐에 요청한다 **/
	public void loadThumbnail(String key) {
		if (key != null && !key.equals("")) {
			loaderThread.enqueue(key);
		}
	}
	
	/*--- Private variables ---*/
	// Constants
	private static final int DEFAULT_PRIORITY = 1;
	private static final int MIN_POOL_SIZE = 5;
	
	// Variables
	ImageCache loader;
	Handler handler;
	private ImageLoaderThread loaderThread;
	HashMap cache;
	int cacheSize;
	ConcurrentHashMap softCache;
}
