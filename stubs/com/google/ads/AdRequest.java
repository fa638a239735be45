package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's ad request (outside code, not rebuilt): it carries nothing,
 * since no ad server is asked.
 */
public class AdRequest {
}
