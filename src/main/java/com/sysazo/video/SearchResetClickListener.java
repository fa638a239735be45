/*
 * Clearing the flag means the next close of the search view re-runs the query that is still in it.
 */
package com.sysazo.video;

import android.view.View;

// Resets the searching flag on click.
class SearchResetClickListener implements View.OnClickListener {
    ICSPhoneList p;

    SearchResetClickListener(ICSPhoneList p) {
        this.p = p;
    }

    public void onClick(View v) {
        p.searching = false;
    }
}
