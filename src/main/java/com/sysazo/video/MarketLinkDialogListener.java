/*
 * Opens the store listing for the pro package when the dialog button is pressed. It starts an
 * ACTION_VIEW intent on a market details URI from the fragment, whichever button was clicked.
 */
package com.sysazo.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketLinkDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;

    MarketLinkDialogListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	Uri parsedUri = Uri.parse("market://details?id=com.sysazo.aramoviepro");
	Intent newIntent = new Intent(Intent.ACTION_VIEW, parsedUri);
	if (newIntent != null) {
	    fragment.startActivity(newIntent);
	}
    }

}
