/*
 * Routes clicks on the info screen by view id. The email, store, share and alternate-store buttons
 * call the matching InfoActivity method. Each release-note button opens its entry from notes
 * through a view intent.
 */
package com.sysazo.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InfoClickListener implements android.view.View.OnClickListener {

    final InfoActivity infoActivity;

    InfoClickListener(InfoActivity infoActivity) {
	this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
	int id = v.getId();
	// uri stays null for the four action buttons and for any unlisted id, so only release-note
	// clicks reach the view intent.
	Uri uri = null;

	switch (id) {
	case R.id.email:
	    infoActivity.sendEmail();
	    break;
	case R.id.openStore:
	    infoActivity.openStore();
	    break;
	case R.id.shareLink:
	    infoActivity.shareLink();
	    break;
	case R.id.alternateStore:
	    infoActivity.openAlternateStore();
	    break;
	case R.id.releaseNote1:
	    // Release-note buttons one to six read notes entries 0 to 5.
	    uri = Uri.parse(infoActivity.notes.get(0));
	    break;
	case R.id.releaseNote2:
	    uri = Uri.parse(infoActivity.notes.get(1));
	    break;
	case R.id.releaseNote3:
	    uri = Uri.parse(infoActivity.notes.get(2));
	    break;
	case R.id.releaseNote4:
	    uri = Uri.parse(infoActivity.notes.get(3));
	    break;
	case R.id.releaseNote5:
	    uri = Uri.parse(infoActivity.notes.get(4));
	    break;
	case R.id.releaseNote6:
	    uri = Uri.parse(infoActivity.notes.get(5));
	    break;
	}

	if (uri != null) {
	    Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    infoActivity.startActivity(i);
	}

    }

}
