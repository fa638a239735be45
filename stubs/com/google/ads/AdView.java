package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google AdMob SDK's banner view (outside code, not rebuilt): a plain labelled
 * box of the banner's height where the banner would be. No ad server is asked.
 */
public class AdView extends TextView {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setHeight((int) (adSize.height * activity.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xcf, 0xd8, 0xdc));
        setTextColor(Color.rgb(0x37, 0x47, 0x4f));
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Only sets the label, while the AdMob SDK's loadAd asks the ad server for an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad (Google banner stand-in)");
    }

    public void destroy() {
        setText("");
    }
}
