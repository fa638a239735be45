package com.sysazo.video;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes one bitmap off the UI thread and holds the ImageView weakly, so a pending task does not
 * keep the view alive.
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    String url;
    private final WeakReference viewRef;
    final ImageLoader imageLoader;

    public ImageLoadTask(ImageLoader loader, ImageView imageView) {
	this.imageLoader = loader;
	this.viewRef = new WeakReference(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
	// url is kept so onPostExecute can cache and report the bitmap under this key.
	this.url = params[0];
	return decodeBitmap(url);
    }

    protected Bitmap decodeBitmap(String url) {
	// The view's current width and height are the target decode size. A view that is gone
	// gets nothing.
	ImageView view = (ImageView) viewRef.get();
	if (view == null)
	    return null;
	return imageLoader.helper.loadBitmap(url, view.getWidth(), view.getHeight());
    }

    @Override
    protected void onPostExecute(Bitmap result) {
	showBitmap(result);
    }

    protected void showBitmap(Bitmap bitmap) {
	if (!isCancelled()) {
	    // CACHE_TYPE_NONE means no caching; the bitmap is cached before the view is checked.
	    if (imageLoader.cacheType != ImageLoader.CACHE_TYPE_NONE) {
		imageLoader.putCache(url, bitmap);
	    }
	    if (this.viewRef != null) {
		ImageView imageView = (ImageView) this.viewRef.get();
		ImageLoadTask task = ImageLoader.getLoaderTask(imageView);
		// Change bitmap only if this process is still associated with it
		if (this == task) {
		    imageView.setImageBitmap(bitmap);
		}
		if (imageLoader.helper != null) {
		    imageLoader.helper.onImageLoaded(url, imageView);
		}
	    }
	}
    }
}
