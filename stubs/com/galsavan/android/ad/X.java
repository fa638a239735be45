package com.galsavan.android.ad;

import android.webkit.WebViewClient;

/**
 * Stand-in for the Galsavan ad SDK's page client of AdWebview (outside code, not rebuilt): pages
 * load in the ad's own WebView, as a plain WebViewClient does.
 */
class X extends WebViewClient {
    X(AdWebview adWebview) {
    }
}
