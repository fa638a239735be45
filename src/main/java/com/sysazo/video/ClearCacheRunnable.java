/*
 * Lets the loader's clearCache be handed to anything that takes a Runnable.
 */
package com.sysazo.video;

class ClearCacheRunnable implements Runnable {
    final ImageLoader loader;

    ClearCacheRunnable(ImageLoader imageloader) {
        loader = imageloader;
    }

    @Override
    public void run() {
        loader.clearCache();
    }
}
