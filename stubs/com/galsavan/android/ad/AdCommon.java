package com.galsavan.android.ad;

/**
 * Stand-in for the Galsavan ad SDK's shared state (outside code, not rebuilt): AdWebview only takes
 * it as a parameter and uses none of it.
 */
public class AdCommon {
}
