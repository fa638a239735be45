/*
 * Gives a MenuButton its pressed look and selection by hand: down highlights it, moving outside
 * its bounds cancels the press, and up restores the colours and reports the button's id to
 * menuSelectListener only if the press was not cancelled and the finger lifted inside.
 */
package com.sysazo.video;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MenuButtonTouchListener implements OnTouchListener {

	final MenuButton button;

	MenuButtonTouchListener(MenuButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With canPress false every event is consumed and ignored, so the button neither
		// highlights nor reports a selection.
		if (!button.canPress) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.pressed = true;
			button.setBackgroundColor(Color.WHITE);
			button.label.setTextColor(Color.BLACK);
			button.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			button.setBackgroundColor(Color.TRANSPARENT);
			button.label.setTextColor(Color.WHITE);
			button.invalidate();
			// bounds is rebuilt from the current size in view-local coordinates, matching getX and
			// getY, which are relative to this view.
			button.bounds.set(0, 0, button.getWidth(), button.getHeight());
			if (button.menuSelectListener != null && button.pressed) {
				if (button.bounds.contains((int)event.getX(), (int)event.getY()))
					button.menuSelectListener.onSelected(button.getId());
			}
			button.pressed = false;
			break;
		case MotionEvent.ACTION_MOVE:
			button.bounds.set(0, 0, button.getWidth(), button.getHeight());
			if (!button.bounds.contains((int)event.getX(), (int)event.getY())) {						
				button.setBackgroundColor(Color.TRANSPARENT);
				button.label.setTextColor(Color.WHITE);
				button.invalidate();
				button.pressed = false;
			}					
			break;
		}
		// Consuming every event keeps the following move and up events coming to this listener.
		return true;
	}
}
