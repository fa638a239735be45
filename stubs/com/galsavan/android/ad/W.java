package com.galsavan.android.ad;

import android.view.View;

/**
 * Stand-in for the Galsavan ad SDK's close-button listener of AdWebview (outside code, not
 * rebuilt): a tap closes the ad dialog.
 */
class W implements View.OnClickListener {
    private final AdWebview adWebview;

    W(AdWebview adWebview) {
        this.adWebview = adWebview;
    }

    @Override
    public void onClick(View v) {
        adWebview.dismiss();
    }
}
