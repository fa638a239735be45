/*
 * Handles the main navigation menu. Each of its four items closes the main menu, and the handler
 * then enters select mode, goes back to the main list and rescans storage, or opens the layout
 * dialog.
 */
package com.sysazo.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

class PhoneNavMenuListener implements MenuButton.OnMenuSelectListener
{
	final PhoneList list;
	PhoneNavMenuListener( PhoneList list )
	{
		this.list = list;
	}
	public void onSelected(int itemId)
	{
		switch(itemId)
		{
		case R.id.ButtonAddStreaming:
			list.toggleMenu( list.mainMenu, false );
			break;
		case R.id.ButtonSelect:
			list.toggleMenu( list.mainMenu, false );
			list.toggleMenu( list.subMenu, true );
			list.setSelectMode( true, true );
			// The adapter of the current tab is notified so its rows are rebuilt under the new
			// select mode.
			switch( list.tabHost.getCurrentTab() )
			{
			case 0:
				if( list.flipper.getDisplayedChild() == 0 )
					list.mainAdapter.notifyDataSetChanged();
				else
					list.subAdapter.notifyDataSetChanged();
				break;
			case 1:
				list.videoAdapter.notifyDataSetChanged();
				break;
			case 2:
				list.streamingAdapter.notifyDataSetChanged();
				break;
			case 3:
				list.searchAdapter.notifyDataSetChanged();
				break;
			}
			break;
		case R.id.ButtonPlayAll:
			// If the sub list page is showing, the flipper first slides back to the main list.
			if( list.flipper.getDisplayedChild() == 1 )
			{
				list.flipper.setInAnimation(Common.slideInFromLeft(200));
				list.flipper.setOutAnimation(Common.slideOutToRight(200));
				list.flipper.showPrevious();
				list.mainList.requestFocus();				
			}
			list.toggleMenu( list.mainMenu, false );
			// Broadcasts ACTION_MEDIA_MOUNTED for the external storage root, which the media
			// scanner can take as a request to rescan that volume.
			list._this.sendBroadcast(new Intent( Intent.ACTION_MEDIA_MOUNTED, 
				Uri.parse( "file://" + Environment.getExternalStorageDirectory() ) ));
			break;
		case R.id.ButtonChangeLayout:
			list._this.showDialog( 201 );
			list.toggleMenu( list.mainMenu, false );
			break;
		}
	}
}
