/*
 * Confirms deleting the selected streaming entries: it forgets the last file when currentChecked
 * is set, then deletes the selection from the database and refreshes the adapter and the count.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class StreamingDeleteListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	private final AraMovieDB database;
	StreamingDeleteListener( PhoneList list, AraMovieDB database )
	{
		this.list = list;
		this.database = database;
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		if( list.currentChecked )
			list.clearLastFile();
		if( database != null )
		{
			database.deleteStreamingInfo(list.selection);
			list.streamingAdapter.refresh();
			list.updateStreamingCount();
		}
	}
}
