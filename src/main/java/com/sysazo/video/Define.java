/*
 * Holds values read across the package. MainScreenActivity reads the intent extras, the player
 * keys and the last-file keys, and uses two of the popup sizes. curMarket is the one field that is
 * not final, and the private constructor keeps the class a pure holder that is never instantiated.
 */
package com.sysazo.video;

/**
 * Constants shared by the list screens and the player: the target market, ad ids, intent extras,
 * broadcast actions, preference keys and popup sizes in pixels.
 */
public final class Define {

    /**
     * The store this build ships to: 1 Google Play, 2 a web-linked store, 3 and 4 stores with no
     * link, 5 Samsung Apps. It picks the ad network and the store links.
     */
    public static int curMarket = 1;

    /**
     * Ad identifiers for the two ad networks that curMarket chooses between.
     */
    public static final String GOOGLE_AD_ID = "google-ad-unit";
    public static final String GALSAVAN_AD_ID = "galsavan-appcode";

    /** Extra holding the played list, an ItemInfo[] sent as Parcelable[]. */
    public static final String INTENT_LIST = "com.sysazo.video.intent.LIST";
    /** Extra holding the index of the item to play in INTENT_LIST. */
    public static final String INTENT_INDEX = "com.sysazo.video.intent.INDEX";

    /** Sent by the player after it saves the last file's bookmark. */
    public static final String ACTION_BOOKMARKUPDATE = "com.sysazo.video.BOOKMARK_UPDATE";

    /** The MediaStore TAGS value of a favorite file; it is put inside quotes in SQL. */
    public static final String TAG_FAVORITE = "favorite";

    public static final String KEY_LIST_DELETESUBTITLE = "list_delete_subtitle";
    public static final String KEY_LIST_ROOTFOLDER = "list_root_folder";
    public static final String KEY_LIST_VERINFO = "list_version_info";

    // The player's settings; SettingsActivity writes them to the default SharedPreferences.
    /** String "0".."3", the ordinal of MainScreenActivity.Repeat_mode; default "0". */
    public static final String KEY_PLAYER_REPEAT = "player_repeat";
    /** String of the seek step in milliseconds; default "10000". */
    public static final String KEY_PLAYER_SEEK = "player_seek";
    /** boolean, gestures on; default true. */
    public static final String KEY_PLAYER_GESTURE = "player_gesture";
    /** boolean, swaps the brightness and volume halves; default false. */
    public static final String KEY_PLAYER_GESTURE_SWITCH = "player_gesture_switch";
    /** boolean, subtitles shown; default true. */
    public static final String KEY_PLAYER_SUBTITLE = "player_subtitle";
    /** boolean, ask for a stream's resolution when several exist; default true. */
    public static final String KEY_PLAYER_STREAMING_ASK = "player_streaming_ask";

    /**
     * MainScreenActivity.savePosition writes all four as strings after saving a file's position:
     * the path, the MediaStore id, and the duration and bookmark in milliseconds; a streaming item
     * never touches them.
     */
    public static final String PREF_LASTFILE_PATH = "lastfile_path";
    public static final String PREF_LASTFILE_ID = "lastfile_id";
    public static final String PREF_LASTFILE_DURATION = "lastfile_duration";
    public static final String PREF_LASTFILE_BOOKMARK = "lastfile_bookmark";

    /**
     * MainScreenActivity sizes its resolution popup, dialog 102, as POPUP_WIDTH by POPUP_HEIGHT.
     */
    public static final int POPUP_WIDTH = 300;
    public static final int POPUP_WIDTH_HD = 450;
    public static final int POPUP_HEIGHT = 400;
    public static final int POPUP_PREHEIGHT2 = 180;
    public static final int POPUP_PREHEIGHT3 = 240;
    public static final int POPUP_PREHEIGHT4 = 120;
    public static final int POPUP_PREHEIGHT5 = 200;
    public static final int POPUP_PREHEIGHT6 = 320;
    public static final int POPUP_PREHEIGHT7 = 400;

    /**
     * Private, so the class is never instantiated.
     */
    private Define() {
    }
}
