/*
 * Pairs an ImageView with a long id as two public fields.
 */
package com.sysazo.video;

import android.widget.ImageView;

public class DisplayInfo {
	public ImageView iv;
	public long id;
}
