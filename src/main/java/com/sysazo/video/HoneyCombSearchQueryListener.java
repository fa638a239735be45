/*
 * Submitting searches HoneyCombList at once, while typing only clears searchActive and leaves the
 * search to HoneyCombSearchCloseListener. Returning false from onQueryTextChange keeps the view's
 * own handling.
 */
package com.sysazo.video;

import android.widget.SearchView;

class HoneyCombSearchQueryListener implements SearchView.OnQueryTextListener {

	final HoneyCombList list;
	
	HoneyCombSearchQueryListener(HoneyCombList list) {
		this.list = list;
	}
	
	@Override
	public boolean onQueryTextChange(String query) {
		// Any edit clears searchActive, so closing the view searches the new text.
		list.searchActive = false;
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		list.search(query);
		// Returning true marks the submit as handled here.
		return true;
	}
}
