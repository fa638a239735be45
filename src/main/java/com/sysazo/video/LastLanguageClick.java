/*
 * Negative button of MainScreenActivity's language dialog, labelled with the last language; with
 * three languages it sets subtitleIndex to 2 and applies that track.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class LastLanguageClick implements DialogInterface.OnClickListener {
    final MainScreenActivity activity;

    LastLanguageClick(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Selects the last index of languages, so languages must be non-empty.
        activity.subtitleIndex = activity.languages.length - 1;
        activity.applySubtitleIndex();
    }
}
