/*
 * Runs the video list screen. onCreate puts a media-store query object on the application, opens
 * the database with a callback, shows the main_screen layout, adds an ad view chosen by market,
 * and builds a ListModule picked from the root layout's tag and the SDK level. Nearly every later
 * lifecycle, menu, dialog and key callback is then handed to that module. listModule is only
 * assigned at the end of onCreate, so those forwarding methods depend on onCreate having
 * completed. onDestroy releases the ad view, the shared image factory and the database before
 * letting the module and superclass tear down.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.galsavan.android.ad.AdInfo;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ListActivity extends Activity {

    /**
     * The tab string ids here and the tab indexes below follow the same order: files, favorites,
     * streamings, search.
     */
    public static final String TAB_ID_FILES = "tab_files";
    public static final String TAB_ID_FAVORITES = "tabmFavorites";
    public static final String TAB_ID_STREAMINGS = "tab_streamings";
    public static final String TAB_ID_SEARCH = "tab_search";

    public static final int TAB_INDEX_FILES = 0;
    public static final int TAB_INDEX_FAVORITES = 1;
    public static final int TAB_INDEX_STREAMINGS = 2;
    public static final int TAB_INDEX_SEARCH = 3;

    public static final String BUNDLE_SUBLIST_PATH = "sublist_path";
    public static final String BUNDLE_SELECTED_INDEX = "selected_index";
    public static final String BUNDLE_SEARCH_KEYWORD = "search_keyword";
    public static final String BUNDLE_SELECT_MODE = "select_mode";
    public static final String BUNDLE_CURRENT_TAB = "current_tab";
    public static final String BUNDLE_FLIPPER_CHILD = "flipper_child";
    public static final String BUNDLE_CHECKED_ITEMS = "checked_items";
    public static final String BUNDLE_CURRENT_ID = "current_id";
    public static final String BUNDLE_CURRENT_ITEM = "current_item";

    public static final int FIXED_TYPE_LATEST = 0;
    public static final int FIXED_TYPE_FAVORITES = 1;
    public static final int FIXED_TYPE_STREAMINGS = 2;
    public static final int FIXED_TYPE_SEARCH = 3;
    public static final int FIXED_TYPE_ALL = 4;

    /**
     * All dialog, context-menu and dialog-menu ids in these groups have distinct values, so one id
     * alone picks out a single dialog or menu.
     */
    public static final int DLG_FILE_DELETE = 1;
    public static final int DLG_FILES_DELETE = 2;
    public static final int DLG_FILES_NOSEL = 3;
    public static final int DLG_FAVORITES_ADD = 4;
    public static final int DLG_FAVORITES_REMOVE = 5;
    public static final int DLG_FAVORITES_REMOVEALL = 6;
    public static final int DLG_FAVORITES_NOSEL = 7;
    public static final int DLG_STREAMINGS_REMOVE = 8;
    public static final int DLG_STREAMINGS_REMOVEALL = 9;
    public static final int DLG_STREAMINGS_NOSEL = 10;
    public static final int DLG_NOTICE = 11;
    public static final int DLG_SEARCH_REMOVEALL = 12;
    public static final int DLG_STREAMINGS_ADD = 13;

    public static final int DLG_FILE_INFO = 101;

    public static final int CONTEXTMENU_FILE = 102;
    public static final int CONTEXTMENU_FAVORITE = 103;
    public static final int CONTEXTMENU_FAVORITES = 104;
    public static final int CONTEXTMENU_LATEST = 105;
    public static final int CONTEXTMENU_STREAMING = 106;
    public static final int CONTEXTMENU_STREAMINGS = 107;
    public static final int CONTEXTMENU_SEARCH_RESULT = 108;
    public static final int CONTEXTMENU_SEARCH_RESULTS = 109;

    public static final int DLG_MENU_LIST_MORE = 201;

    /**
     * Assigned as the last step of onCreate; every forwarding method below dereferences it.
     */
    ListModule listModule;

    /**
     * Absolute path of primary external storage, read once in onCreate and not refreshed anywhere
     * in this class.
     */
    String externalStoragePath;

    /**
     * Only created for markets 1 and 5; stays null otherwise.
     */
    AdView googleAdView;

    /**
     * Only created for market 2.
     */
    private com.galsavan.android.ad.AdView galsavanAdView;

    /**
     * Picks the module from the layout tag and SDK level. Tag "phone" on SDK 14 or later gives
     * ICSPhoneList. Tag "phone" on SDK 11 to 13 falls back to PhoneList. Any other or null tag on
     * SDK 11 or later gives HoneyCombList. Anything below SDK 11 gives PhoneList.
     */
    private ListModule createListModule(ViewGroup rootLayout) {
        ListModule module;
        boolean isPhone;
        boolean isHoneyComb;

        String tag = (String) rootLayout.getTag();
        if (tag != null && tag.equals("phone")) {
            isPhone = true;
            // Phone layouts need Ice Cream Sandwich before the newer module is used, while other
            // layouts only need Honeycomb; isHoneyComb holds whichever threshold applies.
            isHoneyComb = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);

        } else {
            isPhone = false;
            isHoneyComb = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
        }

        if (isHoneyComb) {
            if (isPhone) {
                module = new ICSPhoneList(this);

            } else {
                module = new HoneyCombList(this);

            }
        } else {
            module = new PhoneList(this);
        }

        return module;
    }

    /**
     * Inflates the tabwidget layout against the tab widget for its layout params, but passes false
     * for attachToRoot. The returned view is not yet in the hierarchy, so the caller must hand it
     * to the tab host itself.
     */
    View createTabIndicator(TabHost tabHost, CharSequence label, Drawable drawable) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View tabView = inflater.inflate(R.layout.tabwidget, tabHost.getTabWidget(), false);

        TextView titleView = (TextView) tabView.findViewById(R.id.title);
        titleView.setText(label);

        ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
        // CENTER draws the icon at its own size without scaling it to the view.
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageDrawable(drawable);

        return tabView;
    }

    /**
     * Broadcasts a launcher install-shortcut request whose intent relaunches this activity class,
     * using the app name and the group_sns2 drawable.
     */
    void addLauncherShortcut() {
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(this, this.getClass().getName());

        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.group_sns2);
        Intent broadcastIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // Asks the launcher not to add a second icon if this shortcut already exists.
        broadcastIntent.putExtra("duplicate", false);

        sendBroadcast(broadcastIntent);
    }

    public boolean finishActionMode() {
        return listModule.finishActionMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application-level query object and database are set up before the layout and module
        // exist, so they are already in place when listModule.onCreate runs at the end.
        super.onCreate(savedInstanceState);
        Log.d(">>>>>", "ListActivity : onCreate");

        ((AraMovieApp) getApplicationContext()).mMediaStore = new MediaStoreQuery(this);
        ListActivityCallback mListActivity = new ListActivityCallback(this);

        ((AraMovieApp) getApplicationContext()).openDB(mListActivity);
        setContentView(R.layout.main_screen);

        // This root layout both receives the ad view and, through its tag, decides which module is
        // created.
        RelativeLayout rootLayout = (RelativeLayout) this.findViewById(R.id.mainlayout);

        // Full width and wrap-content height with no positioning rules, so an added ad view sits
        // at the top-left of the RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ad network depends on the target market
        switch (Define.curMarket) {
            // Markets 1 and 5 get a Google banner, market 2 gets a Galsavan view, and any other
            // market shows no ad.
            case 1:
            case 5:
                googleAdView = new AdView(this, AdSize.BANNER, Define.GOOGLE_AD_ID);
                googleAdView.setAdListener(new GoogleAdListener(this));

                // The view is attached to the layout before its first ad request is made.
                rootLayout.addView(googleAdView, lp);

                AdRequest request = new AdRequest();
                googleAdView.loadAd(request);
                break;
            case 2:
                AdInfo adInfo = new AdInfo();
                adInfo.initData(Define.GALSAVAN_AD_ID, "cpc", "all", "all", "off", "default", "yes", 30, true);
                galsavanAdView = new com.galsavan.android.ad.AdView(this);
                galsavanAdView.setAdListener(new GalsavanAdListener(this));
                rootLayout.addView(galsavanAdView, lp);
                break;
            default: {

            }
            break;
        }

        externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The module is created only after any ad view has been added, so it sees the root layout
        // with the ad already in it.
        listModule = createListModule(rootLayout);
        listModule.onCreate(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        // Dialogs requested with an id and bundle are built entirely by the module.
        return listModule.onCreateDialog(id, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return listModule.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Teardown order is ad view, image factory, database, module, then superclass.
        switch (Define.curMarket) {
            case 1:
                if (googleAdView != null) googleAdView.destroy();
                break;
            default:
                break;
        }

        ImageFactory mFactory = ((AraMovieApp) getApplicationContext()).mFactory;
        // The application's image factory may never have been created, so it is checked for null
        // before being cleared and destroyed.
        if (mFactory != null) {
            mFactory.clear();
            mFactory.destroy();
        }
        ((AraMovieApp) getApplicationContext()).closeDB();
        listModule.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();

        } catch (IllegalArgumentException e) {
            // Detaching may throw; stop the flipper instead
            listModule.stopFlipping();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return listModule.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return listModule.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The module pauses before the superclass does; onResume below reverses this and lets the
        // superclass resume first.
        listModule.onPause();
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // The module adjusts the dialog before the default preparation runs.
        listModule.onPrepareDialog(id, dialog, args);
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The module's own return value is discarded; whether the menu shows comes from the
        // superclass.
        listModule.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        listModule.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The module writes its entries into outState before the superclass saves view-hierarchy
        // state into the same bundle.
        listModule.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void showActionMode() {
        listModule.showActionMode();
    }

}
