package com.sysazo.video;

/**
 * The eighteen attribute ids run without a gap from 0x7f010000 to 0x7f010011. The int[] tables in
 * R$styleable repeat these exact numbers, so a value changed here must change there as well.
 */
public final class R$attr {
    /**
     * action through allowcall (0x7f010008 to 0x7f010011) fill the ten slots of
     * R$styleable.com_galsavan_android_ad_AdView, in numeric order rather than name order.
     */
    public static final int action=0x7f010008;
    /**
     * adSize and adUnitId (0x7f010006, 0x7f010007) are the two slots of
     * R$styleable.com_google_ads_AdView. Capitals sort before lower case, so adSize is listed
     * ahead of adtype.
     */
    public static final int adSize=0x7f010006;
    public static final int adUnitId=0x7f010007;
    public static final int adtype=0x7f01000a;
    public static final int age=0x7f01000c;
    public static final int allowcall=0x7f010011;
    public static final int appcode=0x7f010009;
    public static final int dialogIcon=0x7f010002;
    public static final int dialogLayout=0x7f010005;
    public static final int dialogMessage=0x7f010001;
    /**
     * dialogTitle through dialogLayout (0x7f010000 to 0x7f010005) make up the
     * R$styleable.DialogPreference table.
     */
    public static final int dialogTitle=0x7f010000;
    public static final int dynamicReloadInterval=0x7f01000e;
    public static final int effect=0x7f010010;
    public static final int gender=0x7f01000b;
    public static final int gps=0x7f01000f;
    public static final int negativeButtonText=0x7f010004;
    public static final int positiveButtonText=0x7f010003;
    public static final int reloadInterval=0x7f01000d;
}
