package com.sysazo.video;

/**
 * Each int[] lists attribute ids in ascending order. Each int constant that follows is a slot
 * number into one of these arrays. The two must change together, because a slot number that points
 * at the wrong position reads a different attribute.
 */
public final class R$styleable {
    /**
     * The three values lie outside this package's 0x7f range, which matches the android_ prefix in
     * the slot names below.
     */
    public static final int[] CheckBoxPreference=new int[]{
        0x10101ef, 0x10101f0, 0x10101f1
    };
    /**
     * Slot numbers follow the array's ascending order, not name order: summaryOn is 0, summaryOff
     * is 1 and disableDependentsState is 2.
     */
    public static final int CheckBoxPreference_android_disableDependentsState=2;
    public static final int CheckBoxPreference_android_summaryOff=1;
    public static final int CheckBoxPreference_android_summaryOn=0;
    /**
     * This array holds R$attr.dialogTitle to R$attr.dialogLayout in numeric order.
     */
    public static final int[] DialogPreference=new int[]{
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
     * For example, slot 2 holds 0x7f010002, which is R$attr.dialogIcon.
     */
    public static final int DialogPreference_dialogIcon=2;
    public static final int DialogPreference_dialogLayout=5;
    public static final int DialogPreference_dialogMessage=1;
    public static final int DialogPreference_dialogTitle=0;
    public static final int DialogPreference_negativeButtonText=4;
    public static final int DialogPreference_positiveButtonText=3;
    /**
     * There are two slots: entries at 0 and entryValues at 1.
     */
    public static final int[] ListPreference=new int[]{
        0x10100b2, 0x10101f8
    };
    public static final int ListPreference_android_entries=0;
    public static final int ListPreference_android_entryValues=1;
    /**
     * There are ten slots, 0 to 9, in ascending id order. preferenceScreenStyle is slot 0 and
     * preferenceLayoutChild is slot 9.
     */
    public static final int[] PreferenceStyle=new int[]{
        0x101008b, 0x101008c, 0x101008d, 0x101008e, 0x101008f, 0x1010090, 0x1010091,
        0x1010092, 0x1010093, 0x1010094
    };
    public static final int PreferenceStyle_android_checkBoxPreferenceStyle=4;
    public static final int PreferenceStyle_android_dialogPreferenceStyle=6;
    public static final int PreferenceStyle_android_editTextPreferenceStyle=7;
    public static final int PreferenceStyle_android_preferenceCategoryStyle=1;
    public static final int PreferenceStyle_android_preferenceInformationStyle=2;
    public static final int PreferenceStyle_android_preferenceLayoutChild=9;
    public static final int PreferenceStyle_android_preferenceScreenStyle=0;
    public static final int PreferenceStyle_android_preferenceStyle=3;
    public static final int PreferenceStyle_android_ringtonePreferenceStyle=8;
    public static final int PreferenceStyle_android_yesNoPreferenceStyle=5;
    /**
     * This array equals R$attr.action through R$attr.allowcall.
     */
    public static final int[] com_galsavan_android_ad_AdView=new int[]{
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
        0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
    };
    public static final int com_galsavan_android_ad_AdView_action=0;
    public static final int com_galsavan_android_ad_AdView_adtype=2;
    public static final int com_galsavan_android_ad_AdView_age=4;
    public static final int com_galsavan_android_ad_AdView_allowcall=9;
    public static final int com_galsavan_android_ad_AdView_appcode=1;
    public static final int com_galsavan_android_ad_AdView_dynamicReloadInterval=6;
    /**
     * For example, effect is slot 8, which holds 0x7f010010, the value of R$attr.effect.
     */
    public static final int com_galsavan_android_ad_AdView_effect=8;
    public static final int com_galsavan_android_ad_AdView_gender=3;
    /**
     * gps is slot 7, which holds 0x7f01000f, the value of R$attr.gps.
     */
    public static final int com_galsavan_android_ad_AdView_gps=7;
    public static final int com_galsavan_android_ad_AdView_reloadInterval=5;
    /**
     * There are two slots: adSize at 0, holding 0x7f010006, and adUnitId at 1, holding 0x7f010007,
     * matching R$attr.
     */
    public static final int[] com_google_ads_AdView=new int[]{
        0x7f010006, 0x7f010007
    };
    public static final int com_google_ads_AdView_adSize=0;
    public static final int com_google_ads_AdView_adUnitId=1;
}
