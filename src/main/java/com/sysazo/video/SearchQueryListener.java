/*
 * Any edit to the query text clears p.searching, which lets SearchCloseListener search again on
 * close. Returning false on change keeps the default suggestion behaviour, and returning true on
 * submit marks it handled.
 */
package com.sysazo.video;

import android.widget.SearchView;

// Clears the searching flag on text change and runs the search on submit.
class SearchQueryListener implements SearchView.OnQueryTextListener {
    ICSPhoneList p;

    SearchQueryListener(ICSPhoneList p) {
        this.p = p;
    }

    public boolean onQueryTextChange(String newText) {
        p.searching = false;
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        p.search(query);
        return true;
    }
}
