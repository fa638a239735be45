package com.sysazo.video;

import android.view.View;

class ListDismissClickListener implements View.OnClickListener {

	final HoneyCombList list;
	
	ListDismissClickListener(HoneyCombList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		// Clearing searchActive lets HoneyCombSearchCloseListener run the query when the search view
		// closes.
		list.searchActive = false;
	}
	
}
