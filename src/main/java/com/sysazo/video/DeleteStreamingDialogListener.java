/*
 * Deletes the streaming rows matched by the fragment's selectionClause. It then refreshes the
 * tablet detail pane or the phone streaming list, ends action mode once nothing is left, and calls
 * updateStreamings last.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class DeleteStreamingDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;
    private final AraMovieDB database;

    DeleteStreamingDialogListener(PadListFragment fragment, AraMovieDB database) {
	this.fragment = fragment;
	this.database = database;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// When currentItemChecked is set, the last-file record is cleared before the rows are deleted.
	if (fragment.currentItemChecked) {
	    fragment.clearLastFile();
	}
	if (database != null) {
	    database.deleteStreamingInfo(fragment.selectionClause);
	    if (fragment.tabletMode) {
		if (fragment.detailFragment != null) {
		    fragment.detailFragment.refresh();
		}
		// With the detail list empty, the pane falls back to the fixed items and default details.
		if (fragment.getDetailItemCount() == 0) {
		    fragment.updateFixedItems(4);
		    fragment.showDefaultDetails();
		    ((ListActivity) fragment.getActivity()).finishActionMode();
		}
	    } else {
		fragment.streamingAdapter.refresh();
		if (fragment.streamingAdapter.getCount() == 0) {
		    ((ListActivity) fragment.getActivity()).finishActionMode();
		}
	    }
	    fragment.updateStreamings();
	}
    }

}
