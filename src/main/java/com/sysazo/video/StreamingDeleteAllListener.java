/*
 * Confirms deleting every stored streaming entry, then reloads the streaming adapter and the shown
 * count; with a null database it does nothing.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class StreamingDeleteAllListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	private final AraMovieDB database;
	StreamingDeleteAllListener( PhoneList list, AraMovieDB database )
	{
		this.list = list;
		this.database = database;
	}	
	public void onClick( DialogInterface dialog, int whichButton )
	{
		if( database != null )
		{
			database.deleteAllStreamingInfo();
			list.streamingAdapter.refresh();
			list.updateStreamingCount();			
		}
	}
}
