package com.sysazo.video;

/**
 * There are 178 ids, from 0x7f020000 to 0x7f0200b1. Here name order and numeric order agree, which
 * is not the case in R$array, R$id or R$string.
 */
public final class R$drawable {
    public static final int aramovie=0x7f020000;
    public static final int aramoviepro=0x7f020001;
    public static final int aramoview=0x7f020002;
    public static final int bar=0x7f020003;
    public static final int bar_seek_n=0x7f020004;
    public static final int bar_seek_s_green=0x7f020005;
    public static final int battery_empty=0x7f020006;
    public static final int brightness=0x7f020007;
    public static final int btn_fwd_n=0x7f020008;
    public static final int btn_fwd_p=0x7f020009;
    public static final int btn_info_n=0x7f02000a;
    public static final int btn_info_p=0x7f02000b;
    public static final int btn_minus_n=0x7f02000c;
    public static final int btn_minus_p=0x7f02000d;
    public static final int btn_next_n=0x7f02000e;
    public static final int btn_next_p=0x7f02000f;
    /**
     * Names that differ only by an _n or _p ending sit on consecutive ids, for example btn_pause_n
     * at 0x7f020010 and btn_pause_p at 0x7f020011.
     */
    public static final int btn_pause_n=0x7f020010;
    public static final int btn_pause_p=0x7f020011;
    public static final int btn_play_n=0x7f020012;
    public static final int btn_play_p=0x7f020013;
    public static final int btn_plus_n=0x7f020014;
    public static final int btn_plus_p=0x7f020015;
    public static final int btn_prev_n=0x7f020016;
    public static final int btn_prev_p=0x7f020017;
    public static final int btn_rew_n=0x7f020018;
    public static final int btn_rew_p=0x7f020019;
    public static final int btn_settings=0x7f02001a;
    public static final int btn_settings_p=0x7f02001b;
    public static final int btn_subtitle=0x7f02001c;
    public static final int btn_subtitle_1=0x7f02001d;
    public static final int btn_subtitle_1_p=0x7f02001e;
    public static final int btn_subtitle_2=0x7f02001f;
    public static final int btn_subtitle_2_p=0x7f020020;
    public static final int btn_subtitle_all=0x7f020021;
    public static final int btn_subtitle_all_p=0x7f020022;
    public static final int btn_subtitle_p=0x7f020023;
    public static final int btn_subtitle_select=0x7f020024;
    public static final int btn_subtitle_select_p=0x7f020025;
    public static final int btn_subtitlesync=0x7f020026;
    public static final int btn_subtitlesync_p=0x7f020027;
    public static final int btn_youtube_n=0x7f020028;
    public static final int btn_youtube_p=0x7f020029;
    public static final int checkbox_n=0x7f02002a;
    public static final int checkbox_s=0x7f02002b;
    public static final int default_ico_play=0x7f02002c;
    public static final int default_ico_streaming=0x7f02002d;
    public static final int fwdgesture=0x7f02002e;
    public static final int help=0x7f02002f;
    public static final int ic_menu_delete=0x7f020030;
    public static final int ic_menu_list_add=0x7f020031;
    public static final int ic_menu_list_del=0x7f020032;
    public static final int ic_menu_mark=0x7f020033;
    public static final int ic_menu_refresh=0x7f020034;
    public static final int ic_menu_search=0x7f020035;
    public static final int ic_menu_star=0x7f020036;
    public static final int ic_menu_star_del=0x7f020037;
    /**
     * This drawable icon (0x7f020038) has a different number from R$id.icon (0x7f070086). The two
     * share a name but cannot stand in for each other.
     */
    public static final int icon=0x7f020038;
    public static final int info=0x7f020039;
    public static final int list_bg_black=0x7f02003a;
    public static final int list_bg_gray=0x7f02003b;
    public static final int list_bg_select=0x7f02003c;
    public static final int list_favorite=0x7f02003d;
    public static final int list_ico_3gp=0x7f02003e;
    public static final int list_ico_asf=0x7f02003f;
    public static final int list_ico_avi=0x7f020040;
    public static final int list_ico_dvd=0x7f020041;
    public static final int list_ico_etc=0x7f020042;
    public static final int list_ico_favorites=0x7f020043;
    public static final int list_ico_flv=0x7f020044;
    public static final int list_ico_folder=0x7f020045;
    public static final int list_ico_k3g=0x7f020046;
    public static final int list_ico_last=0x7f020047;
    public static final int list_ico_mkv=0x7f020048;
    public static final int list_ico_mov=0x7f020049;
    public static final int list_ico_mp4=0x7f02004a;
    public static final int list_ico_mpeg=0x7f02004b;
    public static final int list_ico_mpg=0x7f02004c;
    public static final int list_ico_rm=0x7f02004d;
    public static final int list_ico_sdcard=0x7f02004e;
    public static final int list_ico_search=0x7f02004f;
    public static final int list_ico_skm=0x7f020050;
    public static final int list_ico_streaming=0x7f020051;
    public static final int list_ico_wmv=0x7f020052;
    public static final int list_ico_youtube=0x7f020053;
    public static final int lock_close=0x7f020054;
    public static final int lock_open=0x7f020055;
    public static final int logo=0x7f020056;
    public static final int marker=0x7f020057;
    public static final int menu=0x7f020058;
    public static final int menu_bg=0x7f020059;
    public static final int menu_ico_favorites=0x7f02005a;
    public static final int menu_ico_info=0x7f02005b;
    public static final int menu_ico_more=0x7f02005c;
    public static final int menu_ico_refresh=0x7f02005d;
    public static final int menu_ico_removefavorites=0x7f02005e;
    public static final int menu_ico_screen=0x7f02005f;
    public static final int menu_ico_screen2=0x7f020060;
    public static final int menu_ico_select=0x7f020061;
    public static final int menu_ico_select_all=0x7f020062;
    public static final int menu_ico_selection=0x7f020063;
    public static final int menu_ico_settings=0x7f020064;
    public static final int menu_ico_subtitle=0x7f020065;
    public static final int menu_ico_subtitle_dis=0x7f020066;
    public static final int menu_ico_sync=0x7f020067;
    public static final int menu_ico_sync_dis=0x7f020068;
    public static final int menu_ico_trash=0x7f020069;
    public static final int menu_ico_unselect=0x7f02006a;
    public static final int menu_p=0x7f02006b;
    public static final int menu_subtitle=0x7f02006c;
    public static final int no_file=0x7f02006d;
    public static final int no_sdcard=0x7f02006e;
    public static final int popup2_bg=0x7f02006f;
    public static final int popup_bg=0x7f020070;
    public static final int popup_btn_negative_n=0x7f020071;
    public static final int popup_btn_negative_p=0x7f020072;
    public static final int popup_btn_positive_n=0x7f020073;
    public static final int popup_btn_positive_p=0x7f020074;
    public static final int popup_listitem_bg=0x7f020075;
    /**
     * This drawable progress (0x7f020076) is a different number from R$id.progress (0x7f07000a).
     */
    public static final int progress=0x7f020076;
    public static final int radiobutton_n=0x7f020077;
    public static final int radiobutton_s=0x7f020078;
    public static final int rewgesture=0x7f020079;
    public static final int search_box_bg=0x7f02007a;
    public static final int search_btn_bg_n=0x7f02007b;
    public static final int search_btn_bg_p=0x7f02007c;
    public static final int search_btn_n=0x7f02007d;
    public static final int search_btn_p=0x7f02007e;
    public static final int seekfwd=0x7f02007f;
    public static final int seekrwd=0x7f020080;
    public static final int selector_btn_fwd=0x7f020081;
    public static final int selector_btn_info=0x7f020082;
    public static final int selector_btn_menus=0x7f020083;
    public static final int selector_btn_minus=0x7f020084;
    public static final int selector_btn_negative=0x7f020085;
    public static final int selector_btn_next=0x7f020086;
    public static final int selector_btn_pause=0x7f020087;
    public static final int selector_btn_play=0x7f020088;
    public static final int selector_btn_plus=0x7f020089;
    public static final int selector_btn_positive=0x7f02008a;
    public static final int selector_btn_prev=0x7f02008b;
    public static final int selector_btn_rew=0x7f02008c;
    public static final int selector_btn_screen=0x7f02008d;
    public static final int selector_btn_screen2=0x7f02008e;
    public static final int selector_btn_search=0x7f02008f;
    public static final int selector_btn_search_bg=0x7f020090;
    public static final int selector_btn_settings=0x7f020091;
    public static final int selector_btn_subtitle=0x7f020092;
    public static final int selector_btn_subtitle1=0x7f020093;
    public static final int selector_btn_subtitle2=0x7f020094;
    public static final int selector_btn_subtitle_select=0x7f020095;
    public static final int selector_btn_subtitleall=0x7f020096;
    public static final int selector_btn_subtitlesync=0x7f020097;
    public static final int selector_btn_youtube=0x7f020098;
    public static final int selector_checkbox=0x7f020099;
    public static final int selector_list_black=0x7f02009a;
    public static final int selector_list_gray=0x7f02009b;
    public static final int selector_popup_list=0x7f02009c;
    public static final int selector_tab=0x7f02009d;
    public static final int selector_thumb=0x7f02009e;
    public static final int sublist_divider=0x7f02009f;
    public static final int sync_txt_bg=0x7f0200a0;
    public static final int tab_bg=0x7f0200a1;
    public static final int tab_focus=0x7f0200a2;
    public static final int tab_ico_favorites=0x7f0200a3;
    /**
     * Each _zero variant is numbered one above its base name, for example tab_ico_favorites at
     * 0x7f0200a3 and tab_ico_favorites_zero at 0x7f0200a4.
     */
    public static final int tab_ico_favorites_zero=0x7f0200a4;
    public static final int tab_ico_sdcard=0x7f0200a5;
    public static final int tab_ico_search=0x7f0200a6;
    public static final int tab_ico_search_zero=0x7f0200a7;
    public static final int tab_ico_streaming=0x7f0200a8;
    public static final int tab_ico_streaming_zero=0x7f0200a9;
    public static final int tab_press=0x7f0200aa;
    public static final int tab_selected=0x7f0200ab;
    public static final int tab_unselected=0x7f0200ac;
    public static final int tablet_border=0x7f0200ad;
    public static final int thumb_n=0x7f0200ae;
    public static final int thumb_p=0x7f0200af;
    public static final int volicon=0x7f0200b0;
    public static final int volicon0=0x7f0200b1;
}
