/*
 * Only keeps the ListActivity that built it and writes no method of its own.
 */
package com.sysazo.video;

import com.google.ads.AdListener;

/**
 * Listens to the Google banner of ListActivity. Like GalsavanAdListener it needs nothing when an ad
 * arrives; the Google listener declares no callback that the app must handle.
 */
class GoogleAdListener implements AdListener {

    final ListActivity activity;

    GoogleAdListener(ListActivity activity) {
	this.activity = activity;
    }

}
