/*
 * Opens dialog 103 for a long-pressed file row, after copying that row into a fresh contextItem.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PadListFragment fragment;

    FileItemLongClickListener(PadListFragment fragment) {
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
	    fragment.fileAdapter.getItemData(position, fragment.contextItem);
	    fragment.showDialogById(103);
	    result = true;
	}
	return result;
    }

}
