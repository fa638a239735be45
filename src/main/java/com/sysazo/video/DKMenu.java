/*
 * A LinearLayout that inflates a menu layout into itself and then puts one select listener on the
 * MenuButton children whose ids were given. setMenuResources must run before
 * setOnMenuSelectListener, or no listener is attached.
 */
package com.sysazo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class DKMenu extends LinearLayout {
	private int[] resourceIds;

	public DKMenu(Context context) {
		super(context);
	}

	public DKMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuResources(int resourceId, int[] buttons) {
		resourceIds = buttons;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(resourceId, this);
	}

	public void setOnMenuSelectListener(MenuButton.OnMenuSelectListener listener) {
		if (resourceIds != null) {
			for (int index=0; index < resourceIds.length; index++) {
				// Every listed id must name a MenuButton in the inflated layout, or the cast or
				// the call fails.
				MenuButton button = (MenuButton) findViewById(resourceIds[index]);
				button.setOnMenuSelectListener(listener);
			}
		}
	}
}
