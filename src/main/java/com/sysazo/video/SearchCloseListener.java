/*
 * Reads the query text from p's search view and passes it to p.search only while p.searching is
 * false and the text is not null, so an empty query still runs. Returning false lets the search
 * view finish its own close handling.
 */
package com.sysazo.video;

import android.widget.SearchView;

// On close, runs the current query unless a search is already in progress.
class SearchCloseListener implements SearchView.OnCloseListener {
    ICSPhoneList p;

    SearchCloseListener(ICSPhoneList p) {
        this.p = p;
    }

    public boolean onClose() {
        CharSequence cs = p.searchView.getQuery();
        if (!p.searching && cs != null)
            p.search(cs.toString());
        return false;
    }
}
