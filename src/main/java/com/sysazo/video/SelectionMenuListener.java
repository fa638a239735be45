/*
 * Handles the select-mode sub menu. The play mode button toggles needsMenuUpdate and uses it as a
 * check-all state: it swaps the button's icon and label and checks or unchecks every row in the
 * visible tab's adapter. The speed and folder buttons build the selection, then show a dialog
 * chosen by the tab and by whether buildSelection succeeded.
 */
package com.sysazo.video;

import android.widget.ImageView;
import android.widget.TextView;

class SelectionMenuListener implements MenuButton.OnMenuSelectListener
{
	final PhoneList list;
	SelectionMenuListener( PhoneList list )
	{
		this.list = list;
	}

	public void onSelected( int itemId )
	{
		switch( itemId )
		{
		case R.id.menu_play_mode_button:
		{
			MenuButton btn = (MenuButton)list.subMenu.findViewById(R.id.menu_play_mode_button);
			ImageView img = (ImageView)btn.findViewById(R.id.menu_icon);
			TextView text = (TextView)btn.findViewById(R.id.menu_text);

			// needsMenuUpdate flips on every press, so presses alternate; true means all rows have
			// just been checked and the button now offers unchecking.
			list.needsMenuUpdate = !list.needsMenuUpdate;

			if( list.needsMenuUpdate )
			{
				img.setImageResource(R.drawable.btn_uncheck);
				text.setText(list._this.getString(R.string.menu_uncheck_all));
				switch( list.tabHost.getCurrentTab() )
				{
					// On tab 0 the flipper page picks the main or the sub adapter, and every
					// change is followed by notifyDataSetChanged so the rows redraw their marks.
					case 0:
						if( list.flipper.getDisplayedChild() == 0 )
						{
							list.mainAdapter.checkAll();
							list.mainAdapter.notifyDataSetChanged();
						}
						else
						{
							list.subAdapter.checkAll();
							list.subAdapter.notifyDataSetChanged();
						}
						break;
					case 1:
						list.videoAdapter.checkAll();
						list.videoAdapter.notifyDataSetChanged();
						break;
					case 2:
						list.streamingAdapter.checkAll();
						list.streamingAdapter.notifyDataSetChanged();
						break;
					case 3:
						list.searchAdapter.checkAll();
						list.searchAdapter.notifyDataSetChanged();
						break;
				}			
			}
			else
			{
				img.setImageResource(R.drawable.btn_check);
				text.setText(list._this.getString(R.string.menu_check_all));
				switch( list.tabHost.getCurrentTab() )
				{
					case 0:
						if( list.flipper.getDisplayedChild() == 0 )
						{
							list.mainAdapter.uncheckAll();
							list.mainAdapter.notifyDataSetChanged();
						}
						else
						{
							list.subAdapter.uncheckAll();
							list.subAdapter.notifyDataSetChanged();
						}
						break;
					case 1:
						list.videoAdapter.uncheckAll();
						list.videoAdapter.notifyDataSetChanged();
						break;
					case 2:
						list.streamingAdapter.uncheckAll();
						list.streamingAdapter.notifyDataSetChanged();
						break;
					case 3:
						list.searchAdapter.uncheckAll();
						list.searchAdapter.notifyDataSetChanged();
						break;
				}
			}
		}
			break;

		case R.id.menu_speed_button:
			// When buildSelection returns true, tab 1 gets dialog 5 and every other tab gets
			// dialog 4; when it returns false, dialog 7 is shown.
			if( list.buildSelection() )
				switch( list.tabHost.getCurrentTab() )
				{
					case 1:
						list._this.showDialog( 5 );
						break;
					default:
						list._this.showDialog( 4 );
						break;
				}
			else
				list._this.showDialog( 7 );
			break;
		case R.id.menu_folder_mode_button:
			switch( list.tabHost.getCurrentTab() )
			{
				// Tab 2, the tab served by streamingAdapter, uses dialog 8 or 10, while the other
				// tabs use dialog 2 or 3, again chosen by buildSelection.
				case 2:
					if( list.buildSelection() )
						list._this.showDialog( 8 );
					else
						list._this.showDialog( 10 );
					break;
				default:
					if( list.buildSelection() )
						list._this.showDialog( 2 );
					else
						list._this.showDialog( 3 );
					break;
			}
			break;
		}
	}
}
