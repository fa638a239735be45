/*
 * Runs on the handler's thread. For what 1 it unpacks a url and bitmap pair and passes them to the
 * factory loader's onThumbnailLoaded.
 */
package com.sysazo.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

class ImageLoadHandler extends Handler {
    final ImageFactory factory;

    ImageLoadHandler(ImageFactory imagefactory) {
        super();
        factory = imagefactory;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;

        case 1:
            // msg.obj must be a Pair of a String url and a Bitmap, or the casts fail.
            Pair pair = (Pair) msg.obj;
            factory.loader.onThumbnailLoaded((String) pair.first, (Bitmap) pair.second);
            break;
        }
        super.handleMessage(msg);
    }
}
