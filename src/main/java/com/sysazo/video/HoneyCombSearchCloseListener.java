/*
 * When HoneyCombList's search view closes, runs search with whatever query the view still holds,
 * unless searchActive is set; the click and query listeners clear that flag.
 */
package com.sysazo.video;

import android.widget.SearchView;

class HoneyCombSearchCloseListener implements SearchView.OnCloseListener {

	final HoneyCombList list;
	
	HoneyCombSearchCloseListener(HoneyCombList list) {
		this.list = list;
	}
	
	@Override
	public boolean onClose() {
		CharSequence query = list.searchView.getQuery();
		// Searches on close unless searchActive is set. Returning false keeps SearchView's own
		// close handling.
		if (!list.searchActive && query != null) {
			list.search(query.toString());
		}
		return false;
	}

}
