/*
 * Reacts to tab switches by tag. Each of the four known tags calls setSelectMode(false, false) and
 * finishes any action mode. After that, files refreshes the directory and the main list, and
 * streamings refreshes its adapter. Unknown tags do nothing.
 */
package com.sysazo.video;

import android.widget.TabHost;

/** 탭이 변경되었을 때 처리하는 리스너 **/

class TabChangeListener implements TabHost.OnTabChangeListener {
	TabChangeListener(ICSPhoneList parent) {
    	phoneList = parent;
    }

	public void onTabChanged(String arg0) {
		// Tags are compared by exact string, so they must match the tags used when the tabs were
		// added.
		if (arg0.equals("tab_files")) {
			phoneList.setSelectMode(false, false);
			phoneList.finishActionMode();
			phoneList.refreshDirectory();
			phoneList.mainAdapter.notifyDataSetChanged();
		}

		else if (arg0.equals("tabmFavorites")) {
			phoneList.setSelectMode(false, false);
			phoneList.finishActionMode();
			// Unchecks the rows only when refreshFavorites returns true.
			if (phoneList.favoritesAdapter.refreshFavorites()) phoneList.favoritesAdapter.uncheckAll();
		}

		else if (arg0.equals("tab_streamings")) {
			phoneList.setSelectMode(false, false);
			phoneList.streamingAdapter.refresh();
			phoneList.finishActionMode();
		}

		else if (arg0.equals("tab_search")) {
			phoneList.setSelectMode(false, false);
			phoneList.finishActionMode();
		}
	}

    ICSPhoneList phoneList;
}
