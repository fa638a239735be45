/*
 * Tells ICSPhoneList through initialized whether its list is scrolling, and rebinds every visible
 * row once the list settles by notifying the adapter. The adapter is taken from the list passed
 * in, so one listener can serve any list whose adapter is a BaseAdapter.
 */
package com.sysazo.video;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

class ICSPhoneListScrollListener implements AbsListView.OnScrollListener
    {
    
    final ICSPhoneList phoneList;
    
    ICSPhoneListScrollListener(ICSPhoneList list)
        {
        phoneList = list;
        }
    
    /**
     * Scroll positions are not needed; only changes of scroll state matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount)
        {
        }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
        {
        // Rows are redrawn only once scrolling stops. initialized stays false while the list
        // moves. The list's adapter must be a BaseAdapter.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
            ((BaseAdapter)view.getAdapter()).notifyDataSetChanged();
            phoneList.initialized = true;
            }
        else
            {
            phoneList.initialized = false;
            }
        }
    }
