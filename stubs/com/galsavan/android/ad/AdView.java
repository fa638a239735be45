package com.galsavan.android.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Galsavan ad SDK's banner view (outside code, not rebuilt): a plain labelled box
 * 50 dp high where the banner would be. No ad server is asked, so the listener is never called.
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xcf, 0xd8, 0xdc));
        setTextColor(Color.rgb(0x37, 0x47, 0x4f));
        setText("Ad (Galsavan banner stand-in)");
    }

    public void setAdListener(AdListener listener) {
    }
}
