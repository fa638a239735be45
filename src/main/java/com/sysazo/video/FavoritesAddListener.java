/*
 * Confirms adding the current selection to favorites: it sets changeType to 2 for the media
 * observer, marks selectionArgs in the main adapter when the first flipper page shows, then writes
 * the selection.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesAddListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	FavoritesAddListener( PhoneList list )
	{
		this.list = list;
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		list.changeType = 2;
		if( list.flipper.getDisplayedChild() == 0 && list.selectionArgs != null )
			list.mainAdapter.setFavorites( list.selectionArgs );
		list.mMediaStore.addFavorites( list.selection );
	}	
}
