/*
 * A LinearLayout that inflates R.layout.menu_button into itself, keeps the inflated menu_text
 * label, and hands its touches to a MenuButtonTouchListener built around this button; both
 * constructors run the same init, which starts it pressable and unpressed with an empty bounds
 * rectangle.
 */
package com.sysazo.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuButton extends LinearLayout {
	TextView label;
	boolean pressed;
	Rect bounds;
	boolean canPress;
	OnMenuSelectListener menuSelectListener;

	public MenuButton(Context context) {
		super(context);
		init(context);
	}

	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context ctx) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);

		li.inflate(R.layout.menu_button, this);

		canPress = true;
		pressed = false;
		bounds = new Rect();

		label = (TextView) findViewById(R.id.menu_text);

		setOnTouchListener(new MenuButtonTouchListener(this));
	}

	public void setCanPress(boolean can) {
		canPress = can;
	}

	/**
	 * Sets the menu-item select listener.
	 */
	public void setOnMenuSelectListener(OnMenuSelectListener listener) {
		// Only one listener is kept; a later call replaces the earlier one.
		this.menuSelectListener = listener;
	}

	public interface OnMenuSelectListener {
		public void onSelected(int id);
	}

}
