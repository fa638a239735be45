/*
 * Keeps the bitmap, density, tile modes, paint, gravity and configuration mask that a bitmap
 * ImageLoader.LoadingDrawable shares through Drawable.ConstantState. The copy constructor
 * duplicates every field, while newDrawable builds a fresh LoadingDrawable from the bitmap alone.
 */
package com.sysazo.video;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * The shared state of a bitmap ImageLoader.LoadingDrawable: the bitmap, its density, tiling,
 * paint and gravity. A copy gets its own paint, so a mutated drawable changes only itself.
 */
class BitmapDrawableState extends Drawable.ConstantState {
	Bitmap bitmap;
	/**
	 * Starts at DisplayMetrics.DENSITY_DEFAULT, the 160 dpi baseline.
	 */
	int targetDensity = DisplayMetrics.DENSITY_DEFAULT;
	Shader.TileMode tileModeX;
	Shader.TileMode tileModeY;
	/**
	 * Filtering smooths the bitmap when it is drawn scaled, and dithering softens banding when
	 * colours are reduced.
	 */
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	int gravity = Gravity.FILL;
	int changingConfigurations;

	BitmapDrawableState(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	BitmapDrawableState(BitmapDrawableState state) {
		bitmap = state.bitmap;
		targetDensity = state.targetDensity;
		tileModeX = state.tileModeX;
		tileModeY = state.tileModeY;
		paint = new Paint(state.paint);
		gravity = state.gravity;
		changingConfigurations = state.changingConfigurations;
	}

	@Override
	public Drawable newDrawable() {
		return new ImageLoader.LoadingDrawable(null, bitmap);
	}

	@Override
	public int getChangingConfigurations() {
		return changingConfigurations;
	}
}
