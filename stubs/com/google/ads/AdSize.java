package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's banner size (outside code, not rebuilt): the size in dp of
 * the box that the stand-in AdView shows.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
