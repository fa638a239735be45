/*
 * Turns a popup choice into a subtitle selection. The position indexes the items list given at
 * construction, and that entry goes to selectSubtitle as a String.
 */
package com.sysazo.video;

import java.util.ArrayList;

class SubtitleSelectListener implements PopupDialog.OnMenuSelectListener {
	final MainScreenActivity activity;
    private final ArrayList items;

    SubtitleSelectListener(MainScreenActivity mainscreenactivity, ArrayList items) {
        activity = mainscreenactivity;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectSubtitle((String) items.get(position));
    }
}
