/*
 * Confirms clearing all favorites, first setting changeType to 2 so the media observer's resulting
 * refresh takes its favorites branch.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesClearListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	FavoritesClearListener( PhoneList list )
	{
		this.list = list; 
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		list.changeType = 2;
		list.mMediaStore.removeAllFavorites();
	}	
}
