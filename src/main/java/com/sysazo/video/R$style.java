package com.sysazo.video;

/**
 * The 21 styles run from 0x7f0a0000 to 0x7f0a0014. The listing is in name order, but the numbers
 * are not: DKActionBar comes first yet holds the highest id.
 */
public final class R$style {
    public static final int DKActionBar=0x7f0a0014;
    /**
     * MediaButton holds 0x7f0a0000, and its MediaButton_ variants fill 0x7f0a0001 to 0x7f0a000c.
     * SyncButton follows at 0x7f0a000d, with Minus and Plus after it.
     */
    public static final int MediaButton=0x7f0a0000;
    public static final int MediaButton_Fwd=0x7f0a0004;
    public static final int MediaButton_Menu=0x7f0a0009;
    public static final int MediaButton_Next=0x7f0a0002;
    public static final int MediaButton_Pause=0x7f0a0006;
    public static final int MediaButton_Play=0x7f0a0003;
    public static final int MediaButton_Previous=0x7f0a0001;
    public static final int MediaButton_Rew=0x7f0a0005;
    public static final int MediaButton_Screen=0x7f0a0007;
    public static final int MediaButton_Settings=0x7f0a0008;
    public static final int MediaButton_Subtitle=0x7f0a000b;
    public static final int MediaButton_SubtitleSelect=0x7f0a000a;
    public static final int MediaButton_SubtitleSync=0x7f0a000c;
    public static final int PopupDialogAnimation=0x7f0a0011;
    public static final int PopupDialogTheme=0x7f0a0010;
    public static final int PopupDialogTheme2=0x7f0a0013;
    public static final int SyncButton=0x7f0a000d;
    public static final int SyncButton_Minus=0x7f0a000e;
    public static final int SyncButton_Plus=0x7f0a000f;
    public static final int dkSeekBar=0x7f0a0012;
}
