package com.sysazo.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the KakaoTalk link SDK, which is outside code: it builds a "kakaolink" view intent
 * from the message, the app's identity and the meta info, and it is available only when an
 * installed app (KakaoTalk) handles that intent.
 */
public class KakaoLink {

    private final Activity activity;
    private final Intent intent;

    public KakaoLink(Activity activity, String url, String appId, String appVer, String message, String appName,
            ArrayList<Map<String, String>> metaInfoArray, String encoding) throws UnsupportedEncodingException {
        this.activity = activity;

        StringBuilder meta = new StringBuilder();
        for (Map<String, String> metaInfo : metaInfoArray) {
            for (Map.Entry<String, String> entry : metaInfo.entrySet()) {
                if (meta.length() > 0) {
                    meta.append(',');
                }
                meta.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }

        String link = "kakaolink://sendurl?msg=" + URLEncoder.encode(message, encoding)
                + "&url=" + URLEncoder.encode(url, encoding)
                + "&appid=" + URLEncoder.encode(appId, encoding)
                + "&appver=" + URLEncoder.encode(appVer, encoding)
                + "&appname=" + URLEncoder.encode(appName, encoding)
                + "&metainfo=" + URLEncoder.encode(meta.toString(), encoding);
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    public boolean isAvailable() {
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public Intent getIntent() {
        return intent;
    }
}
