/*
 * Reacts to a tab switch in PadListFragment. Each known tab leaves select mode and ends the
 * hosting ListActivity's action mode. Then only the tab just shown is refreshed: files reload
 * their data, favorites refresh, and streamings refresh. Search gets no refresh.
 */
package com.sysazo.video;

import android.widget.TabHost;

class PadListTabChangeListener implements TabHost.OnTabChangeListener {

    final PadListFragment fragment;

    PadListTabChangeListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
	// Each tab switch drops the selection and ends action mode, so checks never carry across tabs.
	if (tabId.equals("tab_files")) {
	    fragment.setSelectModeUi(false, false);
	    ((ListActivity) fragment.getActivity()).finishActionMode();

	    // reloadData runs before notifyDataSetChanged, so the list redraws with the reloaded rows.
	    fragment.reloadData();
	    fragment.mainAdapter.notifyDataSetChanged();
	} else if (tabId.equals("tabmFavorites")) {
	    fragment.setSelectModeUi(false, false);
	    ((ListActivity) fragment.getActivity()).finishActionMode();
	    // Favorites checks are cleared only when refreshFavorites returns true.
	    if (fragment.fileAdapter.refreshFavorites()) {
		fragment.fileAdapter.uncheckAll();
	    }
	} else if (tabId.equals("tab_streamings")) {
	    fragment.setSelectModeUi(false, false);

	    // On this tab the refresh runs before action mode ends, which is the reverse of the order
	    // on the other tabs.
	    fragment.streamingAdapter.refresh();
	    ((ListActivity) fragment.getActivity()).finishActionMode();
	} else if (tabId.equals("tab_search")) {
	    fragment.setSelectModeUi(false, false);
	    ((ListActivity) fragment.getActivity()).finishActionMode();
	}
	
    }

}
