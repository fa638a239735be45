package com.galsavan.android.ad;

/**
 * Stand-in for the Galsavan ad SDK's ad settings (outside code, not rebuilt): it keeps the values
 * the app sets; no ad server reads them.
 */
public class AdInfo {
    String appCode;
    String adType;
    int reloadInterval;

    public void initData(String appCode, String adType, String gender, String age, String gps, String effect,
            String allowCall, int reloadInterval, boolean dynamicReloadInterval) {
        this.appCode = appCode;
        this.adType = adType;
        this.reloadInterval = reloadInterval;
    }
}
