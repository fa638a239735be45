package com.sysazo.video;

/**
 * Values run from 0x7f070000 to 0x7f070092, but this listing follows neither numeric order nor
 * strict name order: txtBookmark to txtStar sit between imgMarker and info_btn. Find an id by its
 * name.
 */
public final class R$id {
    /**
     * IAB_MRECT (0x7f070001) is numbered ahead of IAB_BANNER (0x7f070002), although it is listed
     * after it.
     */
    public static final int BANNER=0x7f070000;
    public static final int IAB_BANNER=0x7f070002;
    public static final int IAB_LEADERBOARD=0x7f070003;
    public static final int IAB_MRECT=0x7f070001;
    /**
     * The camel-case btn names and the underscore btn_ names are separate entries. btnScreen is
     * 0x7f070011 and btn_screen is 0x7f07004e, and they are not interchangeable.
     */
    public static final int btnFwd=0x7f07000f;
    public static final int btnNext=0x7f070010;
    public static final int btnPause=0x7f07000e;
    public static final int btnPrev=0x7f07000c;
    public static final int btnRew=0x7f07000d;
    public static final int btnScreen=0x7f070011;
    public static final int btnSearch=0x7f070029;
    public static final int btn_delete=0x7f070044;
    public static final int btn_favorite=0x7f070043;
    public static final int btn_files=0x7f07003e;
    public static final int btn_more=0x7f070041;
    public static final int btn_negative=0x7f070059;
    public static final int btn_positive=0x7f070058;
    public static final int btn_refresh=0x7f07003f;
    public static final int btn_save_cancel=0x7f070062;
    public static final int btn_save_ok=0x7f070061;
    public static final int btn_screen=0x7f07004e;
    public static final int btn_select=0x7f070042;
    public static final int btn_settings=0x7f07004f;
    public static final int btn_sort=0x7f070040;
    public static final int btn_subtitle=0x7f07004c;
    public static final int btn_sync=0x7f07004d;
    /**
     * btnminus and btnplus (0x7f070068, 0x7f07006a) are two apart, and subtitlesync_textview holds
     * 0x7f070069 between them.
     */
    public static final int btnminus=0x7f070068;
    public static final int btnplus=0x7f07006a;
    public static final int buttons=0x7f070054;
    public static final int buy_btn=0x7f070072;
    public static final int categoryView=0x7f07005c;
    public static final int currentTime=0x7f070009;
    public static final int dataView=0x7f07005d;
    public static final int details=0x7f07001d;
    public static final int edit_url_title=0x7f070060;
    public static final int edtSearch=0x7f070028;
    public static final int favoriteList=0x7f070023;
    public static final int favorites=0x7f07002d;
    public static final int first=0x7f070018;
    public static final int fixedItemsLayout=0x7f07001f;
    public static final int flipper=0x7f070016;
    /**
     * Each help section takes three consecutive ids in the order title, button, text. For example,
     * helptitle1_txt is 0x7f070074, help1_btn is 0x7f070075 and help1_txt is 0x7f070076, and so on
     * up to help6_txt at 0x7f070085.
     */
    public static final int help1_btn=0x7f070075;
    public static final int help1_txt=0x7f070076;
    public static final int help2_btn=0x7f070078;
    public static final int help2_txt=0x7f070079;
    public static final int help3_btn=0x7f07007b;
    public static final int help3_txt=0x7f07007c;
    public static final int help4_btn=0x7f07007e;
    public static final int help4_txt=0x7f07007f;
    public static final int help5_btn=0x7f070081;
    public static final int help5_txt=0x7f070082;
    public static final int help6_btn=0x7f070084;
    public static final int help6_txt=0x7f070085;
    public static final int help_scroll=0x7f070073;
    /**
     * The helptitle ids are numbered one below the matching help button, so they belong with the
     * group listed above.
     */
    public static final int helptitle1_txt=0x7f070074;
    public static final int helptitle2_txt=0x7f070077;
    public static final int helptitle3_txt=0x7f07007a;
    public static final int helptitle4_txt=0x7f07007d;
    public static final int helptitle5_txt=0x7f070080;
    public static final int helptitle6_txt=0x7f070083;
    /**
     * This view id shares its name with R$drawable.icon but has its own number, 0x7f070086.
     */
    public static final int icon=0x7f070086;
    public static final int iconLayout=0x7f070032;
    public static final int imgCheckbox=0x7f070037;
    public static final int imgExtTag=0x7f070034;
    public static final int imgIcon=0x7f070033;
    public static final int imgMarker=0x7f07003d;
    public static final int infoLayout=0x7f070039;
    public static final int txtBookmark=0x7f07003a;
    public static final int txtCount=0x7f070035;
    public static final int txtInfo=0x7f07003b;
    public static final int txtName=0x7f070038;
    public static final int txtStar=0x7f07003c;
    public static final int info_btn=0x7f070015;
    public static final int info_homepage=0x7f07006f;
    public static final int info_logo=0x7f07006d;
    public static final int info_scroll=0x7f070013;
    public static final int info_txt=0x7f070014;
    public static final int info_ver=0x7f07006e;
    public static final int lastFile=0x7f070020;
    public static final int layout=0x7f07006c;
    /**
     * R$id.list (0x7f070057) and R$layout.list (0x7f030003) share a name only. One is passed where
     * a view id is wanted and the other where a layout is wanted.
     */
    public static final int list=0x7f070057;
    public static final int listMainMenu=0x7f07001b;
    public static final int listSubMenu=0x7f07001a;
    public static final int mainAdLayout=0x7f070017;
    public static final int mainFragment=0x7f07001c;
    public static final int mainList=0x7f070021;
    public static final int mainMenuView=0x7f07004b;
    public static final int main_battery=0x7f070006;
    public static final int main_battery_txt=0x7f070008;
    public static final int main_lock=0x7f070004;
    public static final int main_time=0x7f070007;
    public static final int main_title=0x7f070005;
    public static final int main_titlewnd_popup=0x7f070046;
    /**
     * The twelve menu item ids fill 0x7f070087 (menuSubtitle) to 0x7f070092 (menuDelete) with no
     * gap, in an order unrelated to their names.
     */
    public static final int menuAddStreaming=0x7f07008f;
    public static final int menuDelete=0x7f070092;
    public static final int menuFavorites=0x7f070091;
    public static final int menuInfo=0x7f07008b;
    public static final int menuRefresh=0x7f07008e;
    public static final int menuSearch=0x7f07008c;
    public static final int menuSelect=0x7f07008d;
    public static final int menuSelectAll=0x7f070090;
    public static final int menuSelection=0x7f070089;
    public static final int menuSettings=0x7f07008a;
    public static final int menuSubtitle=0x7f070087;
    public static final int menuSync=0x7f070088;
    public static final int menubtn_img=0x7f070050;
    public static final int menubtn_txt=0x7f070051;
    public static final int message=0x7f070056;
    public static final int message1=0x7f070052;
    public static final int popupCheckBoxView=0x7f07005b;
    public static final int popupItemView=0x7f07005a;
    public static final int popupRadioView=0x7f07005e;
    public static final int progress=0x7f07000a;
    public static final int review_btn=0x7f070070;
    public static final int savedlg_layout=0x7f070063;
    public static final int savetitle=0x7f070065;
    public static final int saveurl=0x7f070067;
    public static final int scrollView=0x7f070055;
    public static final int search=0x7f070031;
    public static final int searchLayout=0x7f070027;
    public static final int searchList=0x7f07002a;
    public static final int second=0x7f070019;
    public static final int separator=0x7f07002c;
    public static final int separator2=0x7f07002e;
    public static final int separator3=0x7f070030;
    public static final int share_btn=0x7f070071;
    public static final int streamingList=0x7f070025;
    public static final int streamings=0x7f07002f;
    public static final int subList=0x7f07002b;
    public static final int subtitle_ctrl=0x7f070012;
    public static final int subtitle_textview=0x7f07004a;
    public static final int subtitlesync_textview=0x7f070069;
    public static final int tabFavorites=0x7f070022;
    public static final int tabFiles=0x7f07001e;
    public static final int tabHost=0x7f07006b;
    public static final int tabSearch=0x7f070026;
    public static final int tabStreamings=0x7f070024;
    public static final int textLayout=0x7f070036;
    public static final int textView_url=0x7f07005f;
    public static final int title=0x7f070053;
    public static final int totalTime=0x7f07000b;
    public static final int tv1=0x7f070064;
    public static final int tv2=0x7f070066;
    public static final int util_iv=0x7f070048;
    public static final int util_layout=0x7f070047;
    public static final int util_tv=0x7f070049;
    public static final int videoView=0x7f070045;
}
