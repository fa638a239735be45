/*
 * After confirmation, clears the search by passing null to search and then restores the default
 * detail view.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class SearchResetDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;

    SearchResetDialogListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	fragment.search(null);
	fragment.showDefaultDetails();
    }

}
