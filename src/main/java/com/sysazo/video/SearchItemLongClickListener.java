/*
 * Opens dialog 102 for a long-pressed search row, after copying that row into a fresh contextItem.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PadListFragment fragment;

    SearchItemLongClickListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	boolean result = false;
	if (fragment.selectMode) {
	    // In select mode the press is left unconsumed, so the list handles it as an ordinary long
	    // press.
	    result = false;
	} else {
	    fragment.contextItem = new ItemInfo();
	    fragment.searchAdapter.getItemData(position, fragment.contextItem);
	    fragment.showDialogById(102);
	    result = true;
	}
	return result;
    }

}
