/*
 * Confirm handler that deletes every stored streaming entry, then reloads the streaming adapter
 * and updates its badge.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class DeleteAllClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	private final AraMovieDB database;
	
	DeleteAllClickListener(ICSPhoneList list, AraMovieDB database) {
		this.list = list;
		this.database = database;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no database nothing runs, including the refresh.
		if (database != null) {
			database.deleteAllStreamingInfo();
			list.streamingAdapter.refresh();
			list.streamingAdapter.notifyDataSetChanged();
			list.updateStreamingBadge();
		}
	}
	
}
