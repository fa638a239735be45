/*
 * Holds the two colour values and the configuration mask that a colour ImageLoader.LoadingDrawable
 * shares; newDrawable rebuilds a drawable from baseColor.
 */
package com.sysazo.video;

import android.graphics.drawable.Drawable;

/**
 * The shared state of a colour ImageLoader.LoadingDrawable: the colour as given (baseColor) and
 * as drawn after setAlpha (useColor). Copying null gives a transparent state.
 */
class ColorDrawableState extends Drawable.ConstantState {
	int useColor;
	int baseColor;
	/**
	 * Copied with the state and returned unchanged by getChangingConfigurations.
	 */
	int changingConfigurations;

	ColorDrawableState(ColorDrawableState state) {
		if (state != null) {
			useColor = state.useColor;
			baseColor = state.baseColor;
			changingConfigurations = state.changingConfigurations;
		}
	}

	@Override
	public Drawable newDrawable() {
		return new ImageLoader.LoadingDrawable(baseColor);
	}

	@Override
	public int getChangingConfigurations() {
		return changingConfigurations;
	}
}
