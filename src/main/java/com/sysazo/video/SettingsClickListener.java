/*
 * Opens SettingsActivity for a result with request code 1000, passing the activity's wrongSubtitle
 * value as the "wrong_subtitle" extra.
 */
package com.sysazo.video;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener {

    final MainScreenActivity activity;

    SettingsClickListener(MainScreenActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity, SettingsActivity.class);
	intent.putExtra("wrong_subtitle", activity.wrongSubtitle);
	// The result returns to the activity's onActivityResult with request code 1000.
	activity.startActivityForResult(intent, 1000);
    }

}
