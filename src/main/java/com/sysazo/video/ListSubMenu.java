/*
 * Builds a three-button sub menu from the menu_sub_list layout. Each button gets the icon and
 * label stored at its own index in the arrays below. Both constructors run the same setup.
 */
package com.sysazo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ListSubMenu extends DKMenu {
	
	/**
	 * buttonIds, iconIds and labelIds are parallel: button i gets iconIds[i] and labelIds[i]. All
	 * three must keep the same length and order, or the loop will run past the end of a shorter
	 * array.
	 */
	private int[] buttonIds = new int[] {
			R.id.menu_speed_button,
			R.id.menu_play_mode_button,
			R.id.menu_folder_mode_button			
	};
	
	private int[] iconIds = new int[] {
			R.drawable.scan_selector,
			R.drawable.all_selector,
			R.drawable.folder_selector
	};
	
	private int[] labelIds = new int[] {
			R.string.scan_speed,
			R.string.play_mode,
			R.string.folder_mode
	};

	public ListSubMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupButtons(context);
	}
	
	public ListSubMenu(Context context) {
		super(context);
		setupButtons(context);
	}  
	
	private void setupButtons(Context context) {
		setMenuResources(R.layout.menu_sub_list, buttonIds);
		
		for (int i = 0; i < buttonIds.length; i++) {
			// The cast and the lookups on the result assume each id names a MenuButton that
			// contains menu_icon and menu_text views.
			MenuButton button = (MenuButton)findViewById(buttonIds[i]);
			
			ImageView icon = (ImageView)button.findViewById(R.id.menu_icon);
			icon.setImageResource(iconIds[i]);
			
			TextView label = (TextView)button.findViewById(R.id.menu_text);
			label.setText(context.getString(labelIds[i]));
		}
	}	
	
}
