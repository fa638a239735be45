package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's banner size (outside code, not rebuilt): the height in dp of
 * the box that the stand-in AdView shows.
 */
public class AdSize {
    /**
     * Carries only a 50 dp height, while the AdMob SDK's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
