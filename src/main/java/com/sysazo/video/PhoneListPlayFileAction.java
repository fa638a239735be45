/*
 * A SimpleCallback that reopens the player on PhoneList's lastItem. mMediaStore is asked for the
 * file list around that item's id; this fills the shared pendingItems and returns the item's
 * position. MainScreenActivity then starts at that position with the whole list.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Starts playback of lastItem together with its list once the preceding step completes.
 */
class PhoneListPlayFileAction implements SimpleCallback
{
	final PhoneList list;
	PhoneListPlayFileAction( PhoneList list )
	{
		this.list = list;
	}
	@Override
	public void onCompleted()
	{
		// Does nothing in select mode or when no item was played last.
		if( list.selectMode || list.lastItem == null )
			return;

		// The main menu is closed even when the lookup below then finds nothing.
		list.toggleMenu( list.mainMenu, false );

		// Fills pendingItems and returns the position of the id in it; -1 means not found and
		// nothing starts.
		int index = list.mMediaStore.getFileData( list.lastItem.getId(), list.pendingItems );                	 
		if( index != -1 )
		{	
			Intent i = new Intent( list._this, MainScreenActivity.class );
			i.putExtra( Define.INTENT_INDEX, index );
			// ItemInfo[] is passed as Parcelable[], so the receiver reads the extra as a
			// parcelable array.
			i.putExtra( Define.INTENT_LIST, (Parcelable[])list.pendingItems.toArray(
				new ItemInfo[list.pendingItems.size()]) );
			list._this.startActivity(i);
		}
	}
}
