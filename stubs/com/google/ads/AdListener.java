package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's ad listener (outside code, not rebuilt). The project never
 * calls a member of it and the stand-in AdView reports nothing, so it declares none.
 */
public interface AdListener {
}
