/*
 * Removes the selected items from favorites through selectionClause, then clears the check marks
 * in the visible list: the tablet detail pane or the phone's current tab.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class UncheckAllDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;

    UncheckAllDialogListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// changeType 2 makes the content observer refresh categories and lists as a favorites change.
	fragment.changeType = 2;
	fragment.mediaStore.removeFavorites(fragment.selectionClause);
	if (fragment.tabletMode) {
	    if (fragment.detailFragment != null) {
		fragment.detailFragment.uncheckAll();
	    }
	} else {
	    // Tab 0 picks the main or sub adapter by the flipper's shown child, tab 1 is the file list
	    // and tab 3 the search list. Any other tab keeps its checks.
	    switch (fragment.tabHost.getCurrentTab()) {
		case 0:
		    if (fragment.flipper.getDisplayedChild() == 0) {
			fragment.mainAdapter.uncheckAll();
		    } else {
			fragment.subAdapter.uncheckAll();
		    }
		    break;
		case 1:
		    fragment.fileAdapter.uncheckAll();
		    break;
		case 3:
		    fragment.searchAdapter.uncheckAll();
		    break;
	    }
	}
    }

}
