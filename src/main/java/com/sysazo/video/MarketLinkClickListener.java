/*
 * Opens the app's store details page through a view intent when the dialog button is pressed.
 */
package com.sysazo.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketLinkClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	
	MarketLinkClickListener(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// If no installed app handles the market scheme, startActivity throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse("market://details?id=com.sysazo.video");
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		if (marketIntent != null) {
			list._this.startActivity(marketIntent);
		}
	}
	
}
