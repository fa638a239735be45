/*
 * Confirms removing the current selection from favorites: it sets changeType to 2 for the media
 * observer, removes the entries, then clears the check marks in the adapter of the visible tab.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesRemoveListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	FavoritesRemoveListener( PhoneList list )
	{
		this.list = list;
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		list.changeType = 2;
		list.mMediaStore.removeFavorites( list.selection );
		switch( list.tabHost.getCurrentTab() )
		{
			case 0:
				// On tab 0 the flipper page decides whether the main or the sub list is unchecked.
				if( list.flipper.getDisplayedChild() == 0 )
					list.mainAdapter.uncheckAll();
				else
					list.subAdapter.uncheckAll();
				break;
			case 1:
				list.videoAdapter.uncheckAll();
				break;
			case 3:
				list.searchAdapter.uncheckAll();
				break;
		}			
	}	
}
