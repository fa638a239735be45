/*
 * After confirmation, deletes every streaming entry in the database. It then refreshes the
 * tablet's fixed items and default details, or the phone's streaming adapter, and calls
 * updateStreamings last.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class DeleteAllStreamingDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;
    private final AraMovieDB database;

    DeleteAllStreamingDialogListener(PadListFragment fragment, AraMovieDB database) {
	this.fragment = fragment;
	this.database = database;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// A null database turns the click into a no-op.
	if (database != null) {
	    database.deleteAllStreamingInfo();
	    if (fragment.tabletMode) {
		fragment.updateFixedItems(4);
		fragment.showDefaultDetails();
	    } else {
		fragment.streamingAdapter.refresh();
	    }
	    fragment.updateStreamings();
	}
    }

}
