/*
 * Positive button of MainScreenActivity's language dialog, labelled languages[0]; it makes track 0
 * the shown one, whatever which says.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FirstLanguageClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    FirstLanguageClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Selects the first entry, index 0, then applies it to the activity.
        activity.subtitleIndex = 0;
        // applySubtitleIndex puts that track first and another one second.
        activity.applySubtitleIndex();
    }
}
