/*
 * A click on HoneyCombList's search view clears searchActive, the flag it shares with the close
 * and query listeners.
 */
package com.sysazo.video;

import android.view.View;

class HoneyCombSearchClickListener implements View.OnClickListener {

	final HoneyCombList list;
	
	HoneyCombSearchClickListener(HoneyCombList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		// Clearing searchActive lets HoneyCombSearchCloseListener run the query when the search view
		// closes.
		list.searchActive = false;
	}
	
}
