package com.sysazo.video;

/**
 * There are three ids, 0x7f050000 to 0x7f050002, in name order.
 */
public final class R$raw {
    public static final int info=0x7f050000;
    public static final int notification=0x7f050001;
    public static final int versioninfo=0x7f050002;
}
