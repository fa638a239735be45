/*
 * Records whether the list is scrolling in the fragment's scrollIdle flag and, once scrolling
 * stops, tells the list's adapter to redraw its rows.
 */
package com.sysazo.video;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

class PadListScrollListener implements OnScrollListener {

	final PadListFragment fragment;

	PadListScrollListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, final int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
			fragment.scrollIdle = true;
		} else {
			fragment.scrollIdle = false;
		}
	}

	/**
	 * Per-frame scroll positions are not needed, so this does nothing.
	 */
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
	}
}
