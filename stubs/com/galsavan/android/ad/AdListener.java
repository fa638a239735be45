package com.galsavan.android.ad;

/**
 * Stand-in for the Galsavan ad SDK's listener (outside code, not rebuilt): the two callbacks that
 * the app's GalsavanAdListener implements.
 */
public interface AdListener {
    void onFailedToReceiveAd(boolean arg0);

    void onReceiveAd();
}
