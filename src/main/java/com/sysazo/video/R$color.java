package com.sysazo.video;

/**
 * These are ids of colour entries, not ARGB values. Passing main_green (0x7f080000) where a colour
 * int is expected would draw the id's own bits as a colour.
 */
public final class R$color {
    public static final int bright_separator=0x7f080004;
    public static final int edit_hightlight_text=0x7f080007;
    public static final int main_green=0x7f080000;
    public static final int main_orange=0x7f080001;
    public static final int separator=0x7f080003;
    public static final int subfragment_bg=0x7f080005;
    public static final int subfragment_separator=0x7f080006;
    public static final int transparent_bg=0x7f080002;
}
