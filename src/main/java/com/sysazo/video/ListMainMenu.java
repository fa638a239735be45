package com.sysazo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ListMainMenu extends DKMenu {

	/**
	 * The three arrays are parallel: slot i of each describes the same button, so they must stay
	 * the same length and order.
	 */
	private int[] menuButtonIds = {
			R.id.ButtonAddStreaming, 
			R.id.ButtonSelect, 
			R.id.ButtonPlayAll, 			
			R.id.ButtonChangeLayout
			};
	
	private int[] menuIconIds = {
			R.drawable.icon_add_streaming, 
			R.drawable.icon_select,
			R.drawable.icon_playall, 
			R.drawable.icon_layout,
			};
	
	private int[] menuTextIds = {
			R.string.addstreaming, 
			R.string.select, 
			R.string.playall, 
			R.string.changelayout,
			};
	
	public ListMainMenu(Context context) {
		super(context);
		setupButtons(context);
	}

	public ListMainMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupButtons(context);
	}
	
	private void setupButtons(Context context) {
		// Buttons are looked up only after this call. Each id must resolve to a MenuButton holding
		// the menu_icon and menu_text views, or the cast or lookup fails.
		setMenuResources(R.layout.list_main_menu_layout, menuButtonIds);
		for (int i = 0; i < menuButtonIds.length; i++) {
			MenuButton button = (MenuButton) findViewById(menuButtonIds[i]);
			ImageView icon = (ImageView) button.findViewById(R.id.menu_icon);
			icon.setImageResource(menuIconIds[i]);
			TextView text = (TextView) button.findViewById(R.id.menu_text);
			text.setText(context.getString(menuTextIds[i]));
		}
	}	
}
