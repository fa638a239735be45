/*
 * Loads bitmaps into ImageView objects through a caller-supplied ImageLoadHelper, either on the
 * calling thread or through an ImageLoadTask. Recent results are kept in a hard map, a map of soft
 * references, or both, depending on the cache type. load is the entry point: it reschedules a
 * delayed cleanup on a Handler, looks in the caches, and goes to loadImage only on a miss. While
 * an asynchronous load runs, the view shows a LoadingDrawable that holds the task weakly, so the
 * loader can find that task from the view and cancel it or skip a duplicate request.
 * LoadingDrawable itself draws either a flat color or a bitmap, placed by gravity or tiled with a
 * shader.
 */
package com.sysazo.video;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {    
    /**
     * Values for loadMode: SYNC_TASK fetches the bitmap on the calling thread, and ASYNC_TASK
     * hands the url to a new ImageLoadTask.
     */
    public static final int SYNC_TASK			= 0;
    public static final int ASYNC_TASK			= 1;
    
	/**
	 * With CACHE_TYPE_BOTH the constructor creates both maps, giving each half of the requested
	 * size.
	 */
	public static final int CACHE_TYPE_NONE		= 0;
    public static final int CACHE_TYPE_HARD		= 1;
    public static final int CACHE_TYPE_SOFT		= 2;
    public static final int CACHE_TYPE_BOTH		= 3;
    
    /**
     * Defaults for the one-argument constructor: a cleanup delay in milliseconds, as passed to
     * Handler.postDelayed, and a total cache size.
     */
    private static int defaultDelay = 10000;
    private static int defaultCacheSize = 10;
    
	/**
	 * When this is null, loadImage clears the view instead of loading anything.
	 */
	ImageLoadHelper helper = null;
	/**
	 * The constructor may force this to CACHE_TYPE_NONE. Every method tests cacheType rather than
	 * checking the maps for null, so this value must stay in step with which maps were created.
	 */
	int cacheType =	CACHE_TYPE_BOTH;
	int cacheSize = defaultCacheSize;
		
    // hard cache
    private HashMap hardCache;
	// soft reference cache
    ConcurrentHashMap softCache;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper, and the
     * cleanup task runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable cacheCleanupTask = new ClearCacheRunnable(this);    
    /**
     * A value of zero or less stops load from scheduling the cleanup.
     */
    private int cleanupDelay;
    
    private int loadMode = ASYNC_TASK;
    
    public ImageLoader(ImageLoadHelper helper) {
    	this(helper, defaultCacheSize, defaultDelay, CACHE_TYPE_BOTH);
	}
    
    /**
     * For example, initCacheSize 10 gives the hard map 5 and the soft map an initial capacity of
     * 5, by integer halving. A size of 0 or 1 turns caching off entirely, whatever cacheType asks
     * for.
     */
    public ImageLoader(ImageLoadHelper helper, int initCacheSize, int delay, int cacheType) {
    	this.helper = helper;
    	this.cacheSize = initCacheSize;
    	this.cleanupDelay = delay;     	
    	this.cacheType = cacheType;
    	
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
     * Only called when cacheType is not NONE, because no map exists otherwise. Returns null on a
     * miss in every map that the cache type uses.
     */
    private Bitmap getCachedBitmap(String url) { 
        Bitmap bitmap;
        
        // Check in cache first
        if (cacheType!=CACHE_TYPE_SOFT) {
            // The lock makes the get, remove and put act as one step for any other code that also
            // locks hardCache.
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
            // Reached on a hard-map miss with SOFT or BOTH. A reference the collector has cleared
            // is removed, so empty entries do not pile up.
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
     * Removing the pending copy first keeps at most one cleanup queued. Each call therefore pushes
     * the cleanup back by the full delay: with 10000 ms, it runs 10 seconds after the last load.
     */
    private void scheduleCleanup() {
        handler.removeCallbacks(cacheCleanupTask);
        handler.postDelayed(cacheCleanupTask, cleanupDelay);
    }
    
    /**
     * A null bitmap is dropped. HARD and BOTH store into the hard map, and only SOFT wraps the
     * bitmap in a SoftReference.
     */
    void putCache(String url, Bitmap bitmap) {        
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
     * Called on a cache miss. In SYNC_TASK mode the helper is asked for a bitmap at the view's
     * current size, which is 0 by 0 until the view has been laid out. The result is cached, shown
     * and reported to onImageLoaded.
     */
    private void loadImage(String url, ImageView view) {
    	if (url != null && helper!=null) {
    		if (isLoadNeeded(url, view)) {
		    	switch (loadMode) {
		    		case SYNC_TASK:
		       			Bitmap bitmap = helper.loadBitmap(url, view.getWidth(), view.getHeight());
		       			if (cacheType!=CACHE_TYPE_NONE)
		       				putCache(url, bitmap);
						view.setImageBitmap(bitmap);
						helper.onImageLoaded(url, view);
		    			break;
		    		case ASYNC_TASK:
		   				// The task is attached to the loading drawable before execute, so a later
		   				// load on the same view can find it. If the helper returns no drawable,
		   				// the task cannot be reached from the view, and it cannot be cancelled
		   				// from there.
		   				ImageLoadTask loadTask = new ImageLoadTask(this, view);
						LoadingDrawable loadingDrawable = helper.createLoadingDrawable();
						if (loadingDrawable != null) {
							loadingDrawable.setBitmapLoadTask(loadTask);
			            	view.setImageDrawable(loadingDrawable);
						}	
			            loadTask.execute(url);
		    			break;
		    	}
    		}
    	} else {
    		// A null url or a null helper leaves the view with no drawable.
    		view.setImageDrawable(null);
    	}
    }
    
    /**
     * The task is found only through the view's current drawable. It is null once the view shows
     * anything that is not a LoadingDrawable, or once the weakly held task has been collected.
     */
    static ImageLoadTask getLoaderTask(ImageView view) {
		if (view != null) {
	        Drawable drawable = view.getDrawable();
	        if (drawable instanceof LoadingDrawable) {
	            LoadingDrawable loadingDrawable = (LoadingDrawable) drawable;
	            return loadingDrawable.getBitmapLoaderTask();
	        }
		}
    	
        return null;
    } 
    
    /**
     * Returns false only when the view's pending task is for an equal url. A task for a different
     * or null url is cancelled with interruption, and true is returned. For example, a reused row
     * switching from a.jpg to b.jpg cancels the a.jpg task and loads b.jpg.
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
    
    /**
     * Each map is cleared only if its cache type says that map was created.
     */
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
     * Returns the result of cancel, or false when no task is attached. The view is cleared only
     * when a task was found.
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
    
    public void load(String url, android.widget.ImageView view) {    
        if (view != null) {
        	// Schedule cache cleanup
        	if (cacheType!=CACHE_TYPE_NONE && cleanupDelay>0)
        		scheduleCleanup();
        	
        	// This stays null when caching is off or the url is null, which routes the request to
        	// loadImage.
        	Bitmap bitmap = null;
        	if (cacheType!=CACHE_TYPE_NONE && url != null)
        		bitmap = getCachedBitmap(url);
        	
        	if (bitmap == null) {
        		loadImage(url, view);
        	} else {
	            // A cache hit still calls this so that a pending task for another url is cancelled
	            // before the cached bitmap is shown. The returned flag is not needed here.
	            isLoadNeeded(url, view);
	            view.setImageBitmap(bitmap);
        	}
        }            
    }

    /**
     * Changing the mode always empties the caches.
     */
    public void setMode(int mode) {
    	loadMode = mode;
    	clearCache();
    }

    /**
     * Callbacks the loader relies on. createLoadingDrawable may return null, in which case the
     * view keeps its old content while an asynchronous load runs.
     */
    public interface ImageLoadHelper {
    	public LoadingDrawable createLoadingDrawable();		
    	public Bitmap loadBitmap(String url, int width, int height);
    	public void onImageLoaded(String url, ImageView view);
    	public void onLoadingCancel();
    }

    /**
     * The constructor fixes the mode through isColorFill: either a flat color in colorState, or a
     * bitmap in state. The overrides check the mode and then read only the matching state object,
     * because the other one is never set.
     */
    public static class LoadingDrawable extends Drawable {    	
         /**
          * baseColor keeps the original color and alpha. useColor is what draw paints and what
          * setAlpha rewrites.
          */
         public LoadingDrawable(int color) {
             this((ColorDrawableState) null);
             colorState.useColor = color;
             colorState.baseColor = color;
             isColorFill = true;
         }
     
         /**
          * res is not read, and density is still 0 here. With no bitmap, the intrinsic size stays
          * 0 and draw paints nothing.
          */
         public LoadingDrawable(Resources res) {
             state = new BitmapDrawableState((Bitmap) null);   
             state.targetDensity = density;
             isColorFill = false;
         }
     
         /**
          * The private constructor has already set density from res, so targetDensity receives
          * that value.
          */
         public LoadingDrawable(Resources res, Bitmap bitmap) {
             this(new BitmapDrawableState(bitmap), res);   
             state.targetDensity = density;
             isColorFill = false;
         }
     
         /**
          * Density comes from the resources' densityDpi, else from the state, else DENSITY_DEFAULT
          * (160).
          */
         private LoadingDrawable(BitmapDrawableState state, Resources res) {
             this.state = state;

             if (res != null) {
                 density = res.getDisplayMetrics().densityDpi;
             } else if (state != null) {
                 density = state.targetDensity;
             } else {
                 density = DisplayMetrics.DENSITY_DEFAULT;
             }

             setBitmap(state.bitmap);
         }       
         private LoadingDrawable(ColorDrawableState state) {
             colorState = new ColorDrawableState(state);
         }
    
        private static final int SIZE_LIMIT	= 6;
        /**
         * The destination rectangle is reused between draws and recomputed only after
         * onBoundsChange sets needsLayout.
         */
        private final Rect destRect 		= new Rect();
    
        private boolean isColorFill;	
    
        private int density;
    
        private BitmapDrawableState state;   	
        private boolean needsShader;
        private boolean mutated;
        private boolean needsLayout;
        private Bitmap bitmap;
        private int intrinsicWidth;
        private int intrinsicHeight;	
    
        private ColorDrawableState colorState;
    
        @SuppressWarnings("rawtypes")
    	private WeakReference loaderTaskRef;
    
        /**
         * getScaledWidth converts the bitmap from its own density to this one. For example, a 100
         * px wide bitmap at 160 dpi gives 200 at a density of 320.
         */
        private void updateIntrinsicSize() {
            intrinsicWidth = bitmap.getScaledWidth(density);
            intrinsicHeight = bitmap.getScaledHeight(density);
        }
    
        private void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            if (this.bitmap != null) {
                updateIntrinsicSize();
            } else {
                // -1 is the Drawable convention for having no intrinsic size.
                intrinsicWidth = intrinsicHeight = -1;
            }
        }
    
        @Override
        public void draw(Canvas canvas) {
            if (isColorFill) {
            	canvas.drawColor(colorState.useColor);
                return;
            }       	
    	
            Bitmap bitmap = this.bitmap;
        
            if (bitmap != null) {
            	BitmapDrawableState state = this.state;
                if (needsShader) {
                    final Shader.TileMode tileX = state.tileModeX;
                    final Shader.TileMode tileY = state.tileModeY;
                                
                    // A missing mode on one axis falls back to CLAMP, so a shader is built if
                    // either axis has a tile mode.
                    if (tileX != null || tileY != null) {
                        final BitmapShader bitmapShader =
                                new BitmapShader(bitmap, tileX == null ? Shader.TileMode.CLAMP : tileX,
                                                         tileY == null ? Shader.TileMode.CLAMP : tileY);
                        state.paint.setShader(bitmapShader);
                    } else {
                    	state.paint.setShader(null);
                    }
   
                    needsShader = false;
                    copyBounds(destRect);
                }

                // Without a shader, the bitmap is scaled into a rectangle placed by gravity. For
                // example, CENTER with a 100x50 bitmap in bounds 0,0,200,200 gives 50,75,150,125.
                // With a shader, the shader fills the whole bounds.
                if (state.paint.getShader() == null) {
                    if (needsLayout) {
                        final Rect bounds = getBounds();
                        Gravity.apply(state.gravity, intrinsicWidth, intrinsicHeight, bounds, destRect);
                        needsLayout = false;
                    }
                    canvas.drawBitmap(bitmap, null, destRect, state.paint);
                } else {
                    if (needsLayout) {
                    	destRect.set(getBounds());
                        needsLayout = false;
                    }
                    canvas.drawRect(destRect, state.paint);
                }
            }    	
        }  
    
        @SuppressWarnings("rawtypes")
    	public ImageLoadTask getBitmapLoaderTask() {
        	return (ImageLoadTask) loaderTaskRef.get();
        }   
   
        @Override
        public int getChangingConfigurations() { 
            return super.getChangingConfigurations() | (isColorFill ? colorState.changingConfigurations : state.changingConfigurations);
        }

        @Override
        public final ConstantState getConstantState() {
            if (isColorFill) {
                colorState.changingConfigurations = super.getChangingConfigurations();
                return colorState;
            }
        
            state.changingConfigurations = super.getChangingConfigurations();
            return state;
        }

        @Override
        public int getIntrinsicHeight() {
        	if (isColorFill)
        		return super.getIntrinsicHeight();
    	
            return intrinsicHeight;
        }

        @Override
        public int getIntrinsicWidth() {
        	if (isColorFill)
        		return super.getIntrinsicWidth();
    	
        	return intrinsicWidth;    	
        }

        @Override
        public int getOpacity() {
            if (isColorFill) {
            	// The top byte of an ARGB color is its alpha: 255 is opaque, 0 is transparent, and
            	// anything else is translucent.
            	int alpha = colorState.useColor >>> 24;
                switch (alpha) {
                    case 255:
                        return PixelFormat.OPAQUE;
                    case 0:
                        return PixelFormat.TRANSPARENT;
                }
                return PixelFormat.TRANSLUCENT;
            }
        
            // A bitmap counts as opaque only if it fills the bounds, has no alpha channel and is
            // drawn with a fully opaque paint.
            if (state.gravity != Gravity.FILL) return PixelFormat.TRANSLUCENT;
            Bitmap bitmap = this.bitmap;
            return bitmap == null || bitmap.hasAlpha() || state.paint.getAlpha() < 255 ?
                    PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        }

        @Override
        public Drawable mutate() {
        	if (isColorFill)
        		return super.mutate();
    	
            // On the first mutate in bitmap mode, the state is replaced with a new one built from
            // it, and mutated stops this from happening again.
            if (!mutated && super.mutate() == this) {
                state = new BitmapDrawableState(state);
                mutated = true;
            }
            return this;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
        	if (isColorFill)
        		return;
    	
        	super.onBoundsChange(bounds);
            // Only bitmap mode needs the destination recomputed on the next draw.
            needsLayout = true;   	
        }   
    
        @Override
        public void setAlpha(int alpha) {
            if (isColorFill) {
            	final int oldAlpha = colorState.baseColor >>> 24;
                // This scales the original alpha without floating point. alpha + (alpha >> 7) maps
                // 0..255 onto 0..256, and the shift by 8 divides by 256. For example, alpha 128 on
                // a base alpha of 255 gives (129 * 255) >> 8 = 128. Because the calculation starts
                // from baseColor, repeated calls do not compound.
                int newAlpha = (alpha + (alpha >> 7)) * oldAlpha >> 8;
                // Shifting left and then unsigned right by 8 clears the alpha byte and keeps the
                // RGB bits.
                int color = colorState.baseColor << 8 >>> 8;
                colorState.useColor = color | (newAlpha << 24);
            
            } else {            
            	state.paint.setAlpha(alpha);
            }
        }  
    
        @SuppressWarnings("unchecked")
    	public void setBitmapLoadTask(ImageLoadTask task) {
        	// The task is held weakly, so the drawable alone does not keep a task alive.
        	loaderTaskRef = new WeakReference(task);
        }
    
        @Override
        public void setColorFilter(ColorFilter cf) {
            // A color filter applies only in bitmap mode, and a color drawable ignores it.
            if (!isColorFill) {        	
            	state.paint.setColorFilter(cf);
            }
        }
     }
}
