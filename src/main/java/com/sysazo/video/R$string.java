package com.sysazo.video;

/**
 * Ids span 0x7f090000 to 0x7f0900a2, and this listing is not in numeric order. insert_streaming
 * holds the lowest id, while app_name holds 0x7f090009.
 */
public final class R$string {
    public static final int app_name=0x7f090009;
    public static final int buy_btntxt=0x7f090080;
    public static final int contextmenu_addfavorite=0x7f090050;
    public static final int contextmenu_delallfavorites=0x7f090052;
    public static final int contextmenu_delallresults=0x7f090059;
    public static final int contextmenu_delallstreamings=0x7f090058;
    public static final int contextmenu_delfavorite=0x7f090051;
    public static final int contextmenu_delfile=0x7f090053;
    public static final int contextmenu_dellastfile=0x7f090056;
    public static final int contextmenu_delstreaming=0x7f090057;
    public static final int contextmenu_info=0x7f090054;
    public static final int contextmenu_kakaotalk=0x7f090055;
    public static final int contextmenu_sendurl=0x7f09005a;
    /**
     * The nine ids from 0x7f090000 to 0x7f090008 are spread through the listing: insert_, update_,
     * delete_ and select_ names, in that numeric order.
     */
    public static final int delete_streaming=0x7f090004;
    public static final int delete_thumbnail=0x7f090005;
    public static final int dlg_favorite=0x7f09005f;
    public static final int dlg_resume=0x7f09005d;
    public static final int dlg_resume_title=0x7f09005e;
    public static final int dlg_saveurl=0x7f09008d;
    public static final int dlg_saveurl_msg=0x7f090091;
    public static final int dlg_saveurl_title=0x7f09008e;
    public static final int dlg_saveurl_tv1=0x7f09008f;
    public static final int dlg_saveurl_tv2=0x7f090090;
    public static final int dlg_streaming=0x7f090060;
    public static final int error_dbcreate=0x7f09007a;
    public static final int error_dbopen=0x7f090079;
    public static final int info_artist=0x7f090093;
    public static final int info_btntxt=0x7f09007b;
    public static final int info_duration=0x7f090097;
    public static final int info_filename=0x7f090092;
    public static final int info_mail_subject=0x7f09007c;
    public static final int info_mail_subject_wrong=0x7f09007d;
    public static final int info_resolution=0x7f090096;
    public static final int info_size=0x7f090095;
    public static final int info_txt=0x7f090088;
    public static final int info_type=0x7f090094;
    public static final int insert_streaming=0x7f090000;
    public static final int insert_thumbnail=0x7f090001;
    public static final int menu_addstreaming=0x7f09001d;
    public static final int menu_all=0x7f090083;
    public static final int menu_delete=0x7f090017;
    public static final int menu_deletefile=0x7f090019;
    public static final int menu_deletefiles=0x7f090018;
    public static final int menu_favorite=0x7f090016;
    public static final int menu_files=0x7f09000e;
    public static final int menu_info=0x7f090010;
    public static final int menu_more=0x7f09001c;
    public static final int menu_none=0x7f090082;
    public static final int menu_refresh=0x7f09001a;
    public static final int menu_removeallfavorites=0x7f09001f;
    public static final int menu_removeallresults=0x7f090022;
    public static final int menu_removeallstreamings=0x7f090021;
    public static final int menu_removefavorite=0x7f09001e;
    public static final int menu_removestreaming=0x7f090020;
    public static final int menu_select=0x7f090014;
    public static final int menu_selection=0x7f090013;
    public static final int menu_settings=0x7f09000f;
    public static final int menu_sort=0x7f09001b;
    public static final int menu_subtitle=0x7f090011;
    public static final int menu_sync=0x7f090012;
    public static final int menu_unselect=0x7f090015;
    public static final int msg_already_saved=0x7f090077;
    public static final int msg_check_field=0x7f09009f;
    public static final int msg_dberror=0x7f09002a;
    /**
     * The three msg_del_format variants are consecutive, at 0x7f090069 to 0x7f09006b.
     */
    public static final int msg_del_format=0x7f090069;
    public static final int msg_del_format2=0x7f09006a;
    public static final int msg_del_format3=0x7f09006b;
    public static final int msg_del_streaming_format=0x7f09006c;
    public static final int msg_error_text=0x7f090068;
    public static final int msg_error_title=0x7f090067;
    public static final int msg_favorite_format=0x7f09006d;
    public static final int msg_favorite_format2=0x7f09006e;
    public static final int msg_first_last=0x7f090066;
    public static final int msg_first_list=0x7f090065;
    public static final int msg_lock=0x7f09005b;
    public static final int msg_max_saved=0x7f090078;
    public static final int msg_mediascanner_started=0x7f090075;
    public static final int msg_no_emailapp=0x7f0900a0;
    public static final int msg_no_files=0x7f090073;
    public static final int msg_no_sdcard=0x7f090063;
    public static final int msg_no_streamings=0x7f090074;
    public static final int msg_removeallfavorites=0x7f090071;
    public static final int msg_removeallresults=0x7f090076;
    public static final int msg_removeallstreamings=0x7f090072;
    public static final int msg_removefavorite_format=0x7f09006f;
    public static final int msg_removefavorite_format2=0x7f090070;
    public static final int msg_repeat_title=0x7f090064;
    public static final int msg_sdcard_mounted=0x7f090062;
    public static final int msg_sdcard_removed=0x7f090061;
    public static final int msg_saveurl_dlg=0x7f09009a;
    public static final int msg_unlock=0x7f09005c;
    public static final int msg_wait_dlg=0x7f090098;
    public static final int msg_youtube_dlg=0x7f090099;
    public static final int pref_appver_info=0x7f09002b;
    public static final int pref_appver_summary=0x7f09002c;
    public static final int pref_appver_title=0x7f090023;
    public static final int pref_cap_color=0x7f090034;
    public static final int pref_cap_color_summary=0x7f090035;
    public static final int pref_cap_decoding=0x7f090036;
    public static final int pref_cap_decoding_summary=0x7f090037;
    public static final int pref_cap_delete=0x7f090038;
    public static final int pref_cap_delete_off=0x7f090039;
    public static final int pref_cap_delete_on=0x7f09003a;
    public static final int pref_cap_pos=0x7f09002f;
    public static final int pref_cap_pos_summary=0x7f090030;
    public static final int pref_cap_show=0x7f090031;
    public static final int pref_cap_show_off=0x7f090033;
    /**
     * On/off pairs are not numbered in one fixed order. pref_cap_show_on is 0x7f090032, one below
     * its off, while pref_play_off (0x7f09004a) is one below its on. The order of two ids says
     * nothing about which one is on.
     */
    public static final int pref_cap_show_on=0x7f090032;
    public static final int pref_caption_title=0x7f090024;
    public static final int pref_decording=0x7f090081;
    public static final int pref_general_title=0x7f090025;
    public static final int pref_gesture=0x7f090046;
    public static final int pref_gesture_summary_off=0x7f090048;
    public static final int pref_gesture_summary_on=0x7f090047;
    /**
     * pref_gesture_switch_summary_on/off (0x7f090086, 0x7f090087) and
     * pref_gesture_switch_summury_on/off (0x7f0900a1, 0x7f0900a2) are four separate ids. A name
     * with either spelling picks out its own entry.
     */
    public static final int pref_gesture_switch=0x7f090085;
    public static final int pref_gesture_switch_summary_off=0x7f090087;
    public static final int pref_gesture_switch_summary_on=0x7f090086;
    public static final int pref_gesture_switch_summury_off=0x7f0900a2;
    public static final int pref_gesture_switch_summury_on=0x7f0900a1;
    public static final int pref_gesture_title=0x7f090026;
    public static final int pref_notify_title=0x7f090028;
    public static final int pref_play_off=0x7f09004a;
    public static final int pref_play_on=0x7f09004b;
    public static final int pref_repeat=0x7f09003d;
    public static final int pref_repeat_summary=0x7f09003e;
    public static final int pref_resume=0x7f09003f;
    public static final int pref_resume_summary=0x7f090040;
    public static final int pref_resumeignore=0x7f090041;
    public static final int pref_resumeignore_summary=0x7f090042;
    public static final int pref_rootfolder=0x7f09004c;
    public static final int pref_rootfolder_off=0x7f09004e;
    public static final int pref_rootfolder_on=0x7f09004d;
    public static final int pref_screenoffplay=0x7f090049;
    /**
     * The rotation setting has three texts on consecutive ids: on 0x7f09008a, off 0x7f09008b and
     * disable 0x7f09008c.
     */
    public static final int pref_screenrotation=0x7f090089;
    public static final int pref_screenrotation_disable=0x7f09008c;
    public static final int pref_screenrotation_off=0x7f09008b;
    public static final int pref_screenrotation_on=0x7f09008a;
    public static final int pref_seek=0x7f090043;
    public static final int pref_seek_interval=0x7f090045;
    public static final int pref_seek_summary=0x7f090044;
    public static final int pref_streaming_ask=0x7f09009c;
    public static final int pref_streaming_ask_off=0x7f09009e;
    public static final int pref_streaming_ask_on=0x7f09009d;
    public static final int pref_sub_summary=0x7f09002e;
    public static final int pref_subtitle=0x7f09002d;
    public static final int pref_title=0x7f090029;
    public static final int pref_updateinfo_title=0x7f090027;
    public static final int pref_wrong_subtitle=0x7f09003b;
    public static final int pref_wrong_subtitle_summary=0x7f09003c;
    public static final int review_btntxt=0x7f09007e;
    public static final int search_no_result=0x7f09004f;
    public static final int select_streaming=0x7f090006;
    public static final int select_streaming_min=0x7f090007;
    public static final int select_thumbnail=0x7f090008;
    public static final int share_btntxt=0x7f09007f;
    public static final int sns_txt=0x7f090084;
    public static final int tab_favorites=0x7f09000a;
    public static final int tab_search=0x7f09000d;
    public static final int tab_storage=0x7f09000b;
    public static final int tab_streamings=0x7f09000c;
    public static final int update_streaming_favorite=0x7f090002;
    public static final int update_streaming_sequence=0x7f090003;
    public static final int url_title=0x7f09009b;
}
