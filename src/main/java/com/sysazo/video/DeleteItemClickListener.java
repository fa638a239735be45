/*
 * Removes the streaming entries matched by the list's query clause, clearing the last file first
 * when the current item is selected, then refreshes the streaming adapter and badge.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class DeleteItemClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	private final AraMovieDB database;
	
	DeleteItemClickListener(ICSPhoneList list, AraMovieDB database) {
		this.list = list;
		this.database = database;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (list.currentSelected) list.clearLastFile();
		if (database != null) {
			database.deleteStreamingInfo(list.queryClause);
			list.streamingAdapter.refresh();
			list.updateStreamingBadge();
		}
	}
	
}
