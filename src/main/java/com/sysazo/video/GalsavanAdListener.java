/*
 * Receives ad callbacks for the list activity: a failure is only logged with its flag, and a
 * received ad needs no action.
 */
package com.sysazo.video;

import android.util.Log;

import com.galsavan.android.ad.AdListener;

class GalsavanAdListener implements AdListener {

    final ListActivity activity;

    GalsavanAdListener(ListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onFailedToReceiveAd(boolean arg0) {
	Log.d("VIDEO LOG", "galsavan" + arg0);
    }

    @Override
    public void onReceiveAd() {

    }

}
