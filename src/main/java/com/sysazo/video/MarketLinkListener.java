/*
 * Opens a store details page for another app through an ACTION_VIEW intent on a market: URI,
 * started from the list activity when the dialog button is pressed.
 */
package com.sysazo.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketLinkListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	MarketLinkListener( PhoneList list )
	{
		this.list = list;
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		Uri uri = Uri.parse("market://details?id=com.example.videoplayer.pro");
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		
		if( intent != null )
			list._this.startActivity(intent);
	}
}
