package com.sysazo.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Supplies bitmaps and placeholders to ImageLoader. createLoadingDrawable may return null to skip
 * the placeholder.
 */
public interface ImageLoader$ImageLoadHelper {
	public ImageLoader$LoadingDrawable createLoadingDrawable();		
	public Bitmap loadBitmap(String url, int width, int height);
	public void onImageLoaded(String url, ImageView view);
	public void onLoadingCancel();
}
