package com.sysazo.video;

/**
 * The 26 layouts run without a gap from 0x7f030000 to 0x7f030019, in name order.
 */
public final class R$layout {
    public static final int action_bar=0x7f030000;
    public static final int controller=0x7f030001;
    /**
     * info appears as a layout here (0x7f030002), as a drawable (0x7f020039) and as a raw entry
     * (0x7f050000). Each number is valid only for its own kind.
     */
    public static final int info=0x7f030002;
    public static final int list=0x7f030003;
    public static final int list_flipper_main=0x7f030004;
    public static final int list_flipper_sub=0x7f030005;
    public static final int list_fragment_main=0x7f030006;
    public static final int list_item=0x7f030007;
    public static final int list_menu_main=0x7f030008;
    public static final int list_menu_sub=0x7f030009;
    public static final int main=0x7f03000a;
    public static final int main_menu=0x7f03000b;
    public static final int menu_button=0x7f03000c;
    public static final int menu_items=0x7f03000d;
    /**
     * popup through popup_radiobutton take the five consecutive ids 0x7f03000e to 0x7f030012.
     */
    public static final int popup=0x7f03000e;
    public static final int popup_checkbox=0x7f03000f;
    public static final int popup_infoitem=0x7f030010;
    public static final int popup_item=0x7f030011;
    public static final int popup_radiobutton=0x7f030012;
    public static final int preference_widget_checkbox=0x7f030013;
    public static final int save_url=0x7f030014;
    public static final int saveurl_dialog=0x7f030015;
    public static final int settings=0x7f030016;
    public static final int subtitle_sync=0x7f030017;
    public static final int tab=0x7f030018;
    public static final int tab_indicator=0x7f030019;
}
