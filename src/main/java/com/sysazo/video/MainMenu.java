/*
 * Builds the four-button main menu from the menu_main layout, giving each button the icon and
 * label at its array index. setSubtitleMode turns the first two buttons on or off together and
 * swaps their icons. haveSubtitle reports the last mode that was set.
 */
package com.sysazo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class MainMenu extends DKMenu {
	
	/**
	 * Parallel to iconIds and labelIds. setSubtitleMode relies on index 0 being the subtitle
	 * button and index 1 the caption button.
	 */
	private int[] buttonIds = new int[] {
			R.id.subtitle,
			R.id.closedCaption,
			R.id.streaming,
			R.id.setting			
	};
	
	private int[] iconIds = new int[] {
			R.drawable.subtitles_select_selector,
			R.drawable.subtitles_sync_selector,
			R.drawable.android_selector,
			R.drawable.settings_selector
	};
	
	private int[] labelIds = new int[] {
			R.string.subtitles_select,
			R.string.subtitles_sync,
			R.string.ctrl_stream,
			R.string.settings
	};
	
	/**
	 * False until setSubtitleMode is first called.
	 */
	private boolean subtitleEnabled;
		
	public boolean haveSubtitle() {
		return subtitleEnabled;
	}
	
	public MainMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupButtons(context);
	}
	
	public MainMenu(Context context) {
		super(context);
		setupButtons(context);
	}  
	
	private void setupButtons(Context context) {
		setMenuResources(R.layout.menu_main, buttonIds);
		
		for (int i = 0; i < buttonIds.length; i++) {
			MenuButton button = (MenuButton)findViewById(buttonIds[i]);
			
			ImageView icon = (ImageView)button.findViewById(R.id.menu_icon);
			icon.setImageResource(iconIds[i]);
			
			TextView label = (TextView)button.findViewById(R.id.menu_text);
			label.setText(context.getString(labelIds[i]));
		}
	}
	
	/**
	 * Both buttons' press ability follows the flag. When enabled, their icons go back to the
	 * normal selectors; when disabled, they switch to the disabled images.
	 */
	public void setSubtitleMode(boolean subtitleEnabled) {
		this.subtitleEnabled = subtitleEnabled;
		
		MenuButton subtitleButton = (MenuButton)findViewById(buttonIds[0]);
		subtitleButton.setCanPress(subtitleEnabled);
		
		MenuButton captionButton = (MenuButton)findViewById(buttonIds[1]);
		captionButton.setCanPress(subtitleEnabled);
		
		if (subtitleEnabled) {
			((ImageView)subtitleButton.findViewById(R.id.menu_icon)).setImageResource(R.drawable.subtitles_select_selector);
			((ImageView)captionButton.findViewById(R.id.menu_icon)).setImageResource(R.drawable.subtitles_sync_selector);
		} else {
			((ImageView)subtitleButton.findViewById(R.id.menu_icon)).setImageResource(R.drawable.subtitles_select_disabled);
			// Only the disabled branch resets the first button's label, setting it to its default
			// subtitles_select string.
			TextView textView = (TextView)subtitleButton.findViewById(R.id.menu_text);
			textView.setText(getContext().getString(R.string.subtitles_select));
			((ImageView)captionButton.findViewById(R.id.menu_icon)).setImageResource(R.drawable.subtitles_sync_disabled);
		}
	}
}
