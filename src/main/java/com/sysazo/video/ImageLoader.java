package com.sysazo.video;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads bitmaps into ImageViews, either on the calling thread or through ImageLoadTask. Results
 * can be kept in a hard cache, a soft-reference cache, or both, as chosen by cacheType.
 */
public class ImageLoader {    
    public static final int SYNC_TASK			= 0;
    public static final int ASYNC_TASK			= 1;
    
	public static final int CACHE_TYPE_NONE		= 0;
    public static final int CACHE_TYPE_HARD		= 1;
    public static final int CACHE_TYPE_SOFT		= 2;
    public static final int CACHE_TYPE_BOTH		= 3;
    
    /**
     * Milliseconds; passed unchanged to Handler.postDelayed by scheduleCleanup.
     */
    private static int defaultDelay = 10000;
    private static int defaultCacheSize = 10;
    
	ImageLoader$ImageLoadHelper helper = null;
	int cacheType =	CACHE_TYPE_BOTH;
	int cacheSize = defaultCacheSize;
		
    // hard cache
    private HashMap hardCache;
	// soft reference cache
    ConcurrentHashMap softCache;

    /**
     * Bound to the Looper of the thread that constructs the loader, so construct it on a thread
     * that has one.
     */
    private final Handler handler = new Handler();
    private final Runnable cacheCleanupTask = new ClearCacheRunnable(this);    
    private int cleanupDelay;
    
    private int loadMode = ASYNC_TASK;
    
    public ImageLoader(ImageLoader$ImageLoadHelper helper) {
    	this(helper, defaultCacheSize, defaultDelay, CACHE_TYPE_BOTH);
	}
    
    public ImageLoader(ImageLoader$ImageLoadHelper helper, int initCacheSize, int delay, int cacheType) {
    	this.helper = helper;
    	this.cacheSize = initCacheSize;
    	this.cleanupDelay = delay;     	
    	this.cacheType = cacheType;
    	
    	// Each cache gets half of initCacheSize. For example, 10 gives the hard cache a size of 5
    	// and the soft map an initial capacity of 5.
    	if (cacheSize>1 && cacheType!=CACHE_TYPE_NONE) {
	    	if (cacheType!=CACHE_TYPE_SOFT) {
		    	hardCache = new BitmapLruCache(this, cacheSize/2, 0.75f, true);
	    	}
	    	
	    	if (cacheType!=CACHE_TYPE_HARD) {
	    		softCache = new ConcurrentHashMap(initCacheSize/2);
	    	}
    	} else {
    		// Too small a size keeps no cache at all.
    		this.cacheType = CACHE_TYPE_NONE;
    	}
    }    
	            
    /**
     * The hard cache is checked before the soft one. A soft hit is not copied back into the hard
     * cache.
     */
    private Bitmap getCachedBitmap(String url) { 
        Bitmap bitmap;
        
        // Check in cache first
        if (cacheType!=CACHE_TYPE_SOFT) {
            synchronized (hardCache) {
            	bitmap = (Bitmap) hardCache.get(url);
            	if (bitmap != null) {
            		// Found it! Move it to the head of the queue so it is most
                    // recently used.
                    hardCache.remove(url);
                    hardCache.put(url, bitmap);
                    return bitmap;
            	}
            }
        }
        
        // Check in soft reference cache then
        if (cacheType!=CACHE_TYPE_HARD) {
            SoftReference softReference = (SoftReference) softCache.get(url);
            if (softReference != null) {
                bitmap = (Bitmap) softReference.get();
                if (bitmap != null) {
                	return bitmap;
                } else {
                    // Soft reference has been Garbage Collected
                    softCache.remove(url);
                }
            }
        }

        return null;
    }  
    
    /**
     * Removing the pending task first keeps at most one cleanup queued. Each load pushes the
     * cleanup back by cleanupDelay, so it runs only after that long without a load.
     */
    private void scheduleCleanup() {
        handler.removeCallbacks(cacheCleanupTask);
        handler.postDelayed(cacheCleanupTask, cleanupDelay);
    }
    
    void putCache(String url, Bitmap bitmap) {        
        // A null bitmap is never cached. Only one map receives the entry: with CACHE_TYPE_BOTH it
        // goes to the hard cache only.
        if (bitmap != null) {
            if (cacheType!=CACHE_TYPE_SOFT) {
                synchronized (hardCache) {
                    hardCache.put(url, bitmap);
                }
            } else {
                synchronized (softCache) {
                    softCache.put(url, new SoftReference(bitmap));
                }
            }
        }
     }
    
    /**
     * A null url or a missing helper clears the view instead of loading. SYNC_TASK loads on the
     * calling thread. ASYNC_TASK shows the helper's loading drawable while the task runs.
     */
    private void loadImage(String url, ImageView view) {
    	if (url != null && helper!=null) {
    		if (isLoadNeeded(url, view)) {
		    	switch (loadMode) {
		    		case SYNC_TASK:
		       			// getWidth and getHeight are 0 until the view has been laid out.
		       			Bitmap bitmap = helper.loadBitmap(url, view.getWidth(), view.getHeight());
		       			if (cacheType!=CACHE_TYPE_NONE)
		       				putCache(url, bitmap);
						view.setImageBitmap(bitmap);
						helper.onImageLoaded(url, view);
		    			break;
		    		case ASYNC_TASK:
		   				ImageLoadTask loadTask = new ImageLoadTask(this, view);
						ImageLoader$LoadingDrawable loadingDrawable = helper.createLoadingDrawable();
						if (loadingDrawable != null) {
							// The drawable is how getLoaderTask later finds this task from the
							// view. Without a loading drawable, a second load into the same view
							// cannot cancel this one.
							loadingDrawable.setBitmapLoadTask(loadTask);
			            	view.setImageDrawable(loadingDrawable);
						}	
			            loadTask.execute(url);
		    			break;
		    	}
    		}
    	} else {
    		view.setImageDrawable(null);
    	}
    }
    
    /**
     * Returns null for a null view or when the view shows any drawable other than a
     * LoadingDrawable.
     */
    static ImageLoadTask getLoaderTask(ImageView view) {
		if (view != null) {
	        Drawable drawable = view.getDrawable();
	        if (drawable instanceof ImageLoader$LoadingDrawable) {
	            ImageLoader$LoadingDrawable loadingDrawable = (ImageLoader$LoadingDrawable) drawable;
	            return loadingDrawable.getBitmapLoaderTask();
	        }
		}
    	
        return null;
    } 
    
    /**
     * Returns false only when the view's task is already loading this same url. A task for a
     * different or null url is cancelled and true is returned.
     */
    private static boolean isLoadNeeded(String url, ImageView view) {
        boolean load = true;
         
        ImageLoadTask loadTask = getLoaderTask(view);
        if (loadTask != null) {
        	String loadingUrl = loadTask.url;
            if (loadingUrl == null || !loadingUrl.equals(url)) {
                // Cancel previous task
                loadTask.cancel(true);
            } else {
                // The same URL is already being loaded; do nothing.
                load = false;
            }
        }
         
        return load;
    }  
    
    public void clearCache() {
    	if (cacheType!=CACHE_TYPE_NONE) {
	    	if (cacheType!=CACHE_TYPE_SOFT) {
		    	hardCache.clear();
	    	}
	    	
	    	if (cacheType!=CACHE_TYPE_HARD) {
	        	softCache.clear();
	    	}
    	}
    }
    
    /**
     * Returns the result of cancel(true), or false when no task is attached. The view is cleared
     * only when a task was found.
     */
    public boolean forceCancelLoading(ImageView view) {
    	boolean result = false;
    	    	
    	ImageLoadTask loadTask = getLoaderTask(view);
        if (loadTask != null) {
        	result = loadTask.cancel(true);
        	view.setImageDrawable(null);
        } 

        return result;
    }
    
    /**
     * A null view is ignored entirely, including cleanup scheduling.
     */
    public void load(String url, android.widget.ImageView view) {    
        if (view != null) {
        	// Schedule cache cleanup
        	if (cacheType!=CACHE_TYPE_NONE && cleanupDelay>0)
        		scheduleCleanup();
        	
        	Bitmap bitmap = null;
        	if (cacheType!=CACHE_TYPE_NONE && url != null)
        		bitmap = getCachedBitmap(url);
        	
        	if (bitmap == null) {
        		loadImage(url, view);
        	} else {
	            // Called only for its side effect: it cancels a pending task for a different url,
	            // so that task cannot overwrite the cached bitmap set next.
	            isLoadNeeded(url, view);
	            view.setImageBitmap(bitmap);
        	}
        }            
    }

    /**
     * Changing the mode also empties both caches.
     */
    public void setMode(int mode) {
    	loadMode = mode;
    	clearCache();
    }
}
