package com.galsavan.android.ad;

/**
 * Stand-in for the Galsavan ad SDK's ad data (outside code, not rebuilt): f() is the address of the
 * ad's page that AdWebview opens.
 */
public class AdData {
    String pageUrl = "about:blank";

    String f() {
        return pageUrl;
    }
}
