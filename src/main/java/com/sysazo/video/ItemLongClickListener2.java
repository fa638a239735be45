package com.sysazo.video;

import android.view.View;

class ItemLongClickListener2 implements View.OnLongClickListener {
    final PadListFragment fragment;

    ItemLongClickListener2(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
	if (!fragment.selectMode) {
	    fragment.showDialogById(105);
	}
	// Always consumes the long press, even in select mode, so no click follows.
	return true;
    }

}
