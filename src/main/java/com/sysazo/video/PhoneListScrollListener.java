package com.sysazo.video;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Phone list scroll listener
 */
class PhoneListScrollListener implements AbsListView.OnScrollListener
{
	final PhoneList phoneList;

	PhoneListScrollListener(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Rows are redrawn only once scrolling stops; created records whether the list is at
		// rest.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			// The list's adapter must be a BaseAdapter, or this cast throws.
			BaseAdapter adapter = (BaseAdapter)view.getAdapter();
			adapter.notifyDataSetChanged();
			phoneList.created = true;
		}
		else
			phoneList.created = false;
	}
}
