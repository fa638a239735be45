package com.sysazo.video;

/**
 * Each value here is a compile-time constant, so a class that reads one, such as view_popup, gets
 * 0x7f040005 copied into it when it is built. Changing a number here therefore means rebuilding
 * every class that uses it.
 */
public final class R$anim {
    /**
     * All seven ids share the upper half 0x7f04 and run without a gap from 0x0000 (dialog_hide) to
     * 0x0006 (view_slidein), in name order.
     */
    public static final int dialog_hide=0x7f040000;
    public static final int dialog_show=0x7f040001;
    public static final int menu_slidein=0x7f040002;
    public static final int menu_slideout=0x7f040003;
    public static final int view_fadeout=0x7f040004;
    public static final int view_popup=0x7f040005;
    public static final int view_slidein=0x7f040006;
}
