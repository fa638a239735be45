package com.galsavan.android.ad;

/**
 * Stand-in for the Galsavan ad SDK's ad settings (outside code, not rebuilt): it takes the values
 * the app sets; no ad server reads them.
 */
public class AdInfo {
    public void initData(String appCode, String adType, String gender, String age, String gps, String effect,
            String allowCall, int reloadInterval, boolean dynamicReloadInterval) {
    }
}
