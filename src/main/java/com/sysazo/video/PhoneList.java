/*
 * Runs a four-tab video browser screen for a host list activity: tab 0 is a file list whose
 * flipper pages between a main folder list and a sub list, tab 1 favorites, tab 2 streamings and
 * tab 3 search results. onCreate builds the tabs, menus, fixed last-played row and all five list
 * adapters and registers observers and receivers; only after that does it refresh counts and the
 * directory and reapply saved state, so the setup calls must come first. buildSelection turns the
 * checked rows of the visible list into a where-clause string, a count and a flag held in shared
 * fields, and onPrepareDialog reads that count. The last-played file is kept in shared preferences
 * and copied into lastItem and the fixed row by updateFixedItemView. Back-key, pause, resume and
 * save/restore hooks keep selection mode, the visible page and checked indexes in step across
 * lifecycle changes.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Screen module built on ListModule; it works through the inherited _this host activity, the
 * mMediaStore query helper and the mWidth/mHeight screen size, none of which are set in this
 * class.
 */
public class PhoneList extends ListModule {
    /**
     * Duration handed to the Common slide animations whenever the files-tab flipper pages between
     * the main list and the sub list.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * True while rows show checkboxes; it is saved across recreation, and onPause turns it into a
     * skipped refresh so resuming does not rebuild lists and drop the checks.
     */
    boolean selectMode;
    /**
     * One-shot flag read by onResume: when set, that resume skips the fixed-row, directory and
     * main-list refresh and clears the flag, so checks restored or kept on the main list survive.
     */
    private boolean skipRefresh;
    /**
     * Set once onCreate has run every setup and refresh step.
     */
    boolean created;
    /**
     * Large-screen switch, true when the longer screen side exceeds 1000; it picks the bigger tab
     * sizes, popup widths and some popup heights.
     */
    private boolean isHd;
    /**
     * Kept as a plain Activity so the streaming popup can ask whether a package is installed.
     */
    Activity hostActivity;
    /**
     * One reusable toast whose text is swapped before each show, so repeated messages replace each
     * other instead of queueing.
     */
    Toast toast;

    SharedPreferences prefs;

    ListMainMenu mainMenu;
    ListSubMenu subMenu;
    /**
     * videoAdapter backs the favorites tab (index 1) and searchAdapter the search tab (index 3);
     * both start without a cursor.
     */
    ListAdapter videoAdapter, searchAdapter;
    MainListAdapter mainAdapter;
    SubListAdapter subAdapter;
    StreamingAdapter streamingAdapter;
    /**
     * Child 0 is the main folder list and child 1 the sub list; many branches here test
     * getDisplayedChild() against 0 to tell which list is visible.
     */
    ViewFlipper flipper;
    /**
     * Row above the main list showing the last-played file; its container's visibility decides
     * whether the main list sits below it or fills the parent.
     */
    FixedItemView fixedItemView;
    private View fixedItemContainer;
    ListView mainList;
    private ListView subList, videoList, searchList, streamingList;
    TabHost tabHost;
    private String directoryPath, searchKeyword;
    /**
     * subListPath is saved and reopened on restore, currentId names the file whose info popup 101
     * shows, and targetPath supplies the file name in the single-delete message.
     */
    String subListPath, currentId, targetPath;
    private TextView favoritesCountView, searchCountView, streamingCountView;
    private ImageView favoritesIcon, searchIcon, streamingIcon;
    /**
     * lastItem mirrors the last-file preferences and is compared by id with checked rows;
     * selectedItem is the row a popup acts on and is saved in the instance state.
     */
    ItemInfo lastItem, selectedItem;
    /**
     * Filled only for file rows checked in the main folder list; every other path through
     * buildSelection leaves it null.
     */
    String[] selectionArgs;
    private IntentFilter mediaFilter;
    private PhoneListMediaReceiver mediaReceiver;
    /**
     * selectedPaths gathers the paths of checked folder rows in buildSelection and is cleared at
     * the start of each build.
     */
    ArrayList selectedPaths, pendingItems;
    /**
     * Checked row indexes read back from saved state; a non-null value makes onCreate rebuild the
     * selection.
     */
    private ArrayList<Integer> checkedItems;
    int changeType;
    private int checkedCount;
    /**
     * currentChecked tells whether the last-played file is inside the current selection;
     * needsMenuUpdate is a one-shot request to relabel the play-mode button the next time the
     * submenu opens.
     */
    boolean currentChecked, needsMenuUpdate;
    private ContentResolver resolver;
    private ContentObserver mediaObserver;
    /**
     * Where-clause text built by buildSelection; null means nothing is checked in the visible
     * list.
     */
    String selection;
    private PhoneListBookmarkReceiver bookmarkReceiver;

    /**
     * The host is a ListActivity, which is why it can also be held as a plain Activity for the
     * package check.
     */
    public PhoneList(ListActivity context) {
        super(context);
        hostActivity = context;
    }

    /**
     * Swaps the search cursor in, then asks updateFixedItemView for refresh code 3 so the search
     * tab's count and icon match the new cursor.
     */
    private void showSearchResults(Cursor cursor) {
        searchAdapter.changeCursor(cursor);
        searchAdapter.notifyDataSetChanged();
        updateFixedItemView(3);
    }

    /**
     * Reads back the keys written by onSaveInstanceState and needs the adapters and tabHost built
     * first, which is why onCreate calls it after all setup. The search is re-run from the saved
     * keyword, the saved tab or sub-list page is reopened, and the saved checked indexes go to the
     * adapter of that same page.
     */
    private void restoreState(Bundle savedState) {
        int tab = savedState.getInt("current_tab");
        int child = savedState.getInt("flipper_child");
        subListPath = savedState.getString("sublist_path");
        currentId = savedState.getString("current_id");
        selectedItem = (ItemInfo) savedState.getParcelable("current_item");
        checkedItems = savedState.getIntegerArrayList("checked_items");
        searchKeyword = savedState.getString("search_keyword");

        Cursor cursor = null;
        // With no saved keyword the search adapter is given a null cursor, which leaves the search
        // tab empty.
        if (searchKeyword != null && !searchKeyword.equals("")) {
            cursor = mMediaStore.searchFiles(searchKeyword);
        }
        searchAdapter.changeCursor(cursor);

        // A nonzero tab is selected directly; the sub list is reopened only when the files tab was
        // showing its second page, with no slide animation.
        if (tab != 0) {
            tabHost.setCurrentTab(tab);
        } else {
            if (child != 0)
                changeDirectory(subListPath, false);
        }

        // Only the flag is restored here; onResume later shows the checkboxes and opens the
        // submenu when it is set.
        selectMode = savedState.getBoolean("select_mode");
        if (checkedItems != null) {
            switch (tab) {
                case 0:
                    if (child != 0) {
                        subAdapter.setCheckedItemIndexes(checkedItems);
                    } else {
                        mainAdapter.setCheckedItemIndexes(checkedItems);
                        // Main-list checks would be lost if onResume rebuilt the main list, so the
                        // next refresh is skipped.
                        skipRefresh = true;
                    }
                    break;
                case 1:
                    videoAdapter.setCheckedItemIndexes(checkedItems);
                    break;
                case 2:
                    streamingAdapter.setCheckedItemIndexes(checkedItems);
                    break;
                case 3:
                    searchAdapter.setCheckedItemIndexes(checkedItems);
                    break;
            }
        }
    }

    /**
     * The streaming list takes only the shared scroll listener; unlike the other lists its adapter
     * is given no image factory.
     */
    private void setupStreamingList(AbsListView.OnScrollListener listener) {
        streamingList = (ListView) _this.findViewById(R.id.list_streamings);

        streamingAdapter = new StreamingAdapter(_this, R.layout.listitem_layout);

        streamingList.setAdapter(streamingAdapter);
        streamingList.setOnItemClickListener(new PhoneListStreamingClickListener(this));
        streamingList.setOnItemLongClickListener(new PhoneListStreamingLongClickListener(this));
        streamingList.setOnScrollListener(listener);
    }

    /**
     * Builds the favorites list with the shared thumbnail factory and scroll listener, and
     * favorites-specific click and long-click listeners.
     */
    private void setupVideoList(ImageFactory factory, AbsListView.OnScrollListener listener) {
        videoList = (ListView) _this.findViewById(R.id.list_videos);
        videoAdapter = new ListAdapter(_this, R.layout.listitem_layout, null, mMediaStore);
        videoList.setAdapter(videoAdapter);
        videoAdapter.setImageFactory(factory);
        videoList.setOnItemClickListener(new PhoneListFavoritesClickListener(this));
        videoList.setOnItemLongClickListener(new PhoneListFavoritesLongClickListener(this));
        videoList.setOnScrollListener(listener);
    }

    // Bridges for the listener classes that need this screen's private members.
    static void accessShowSearchResults(PhoneList list, Cursor cursor) {
        list.showSearchResults(cursor);
    }

    /**
     * Forwards to setSelectMode for callers that hold a PhoneList reference.
     */
    static void accessSetSelectMode(PhoneList list, boolean enabled, boolean animation) {
        list.setSelectMode(enabled, animation);
    }

    /**
     * Null or empty queries are ignored, keeping the previous keyword and results. The keyword is
     * stored before querying so it is saved and re-run on restore even when nothing matches; a
     * null cursor or zero rows shows the not-found toast.
     */
    void search(String query) {
        if (query != null && !query.equals("")) {
            searchKeyword = query;
            Cursor cursor = mMediaStore.searchFiles(query);
            showSearchResults(cursor);

            if (cursor == null || cursor.getCount() == 0) {
                toast.setText(R.string.IDS_STR_NOFOUND_MEDIA);
                toast.show();
            }
        }
    }

    /**
     * Switches checkboxes on or off in all five adapters at once, so changing tab while selecting
     * keeps every list in the same mode. The fixed row is disabled while selecting; leaving the
     * mode also unchecks every adapter, so a later buildSelection finds nothing.
     */
    void setSelectMode(boolean enabled, boolean animation) {
        fixedItemView.setEnabled(!enabled);

        mainAdapter.showCheckBox(enabled, animation);
        subAdapter.showCheckBox(enabled, animation);
        videoAdapter.showCheckBox(enabled, animation);
        streamingAdapter.showCheckBox(enabled, animation);
        searchAdapter.showCheckBox(enabled, animation);

        selectMode = enabled;
        if (!enabled) {
            mainAdapter.uncheckAll();
            subAdapter.uncheckAll();
            videoAdapter.uncheckAll();
            streamingAdapter.uncheckAll();
            searchAdapter.uncheckAll();
        }
    }

    // refresh: 0 fixed item, 1 favorites tab, 2 streamings tab, 3 search tab, 4 all
    boolean updateFixedItemView(int refresh) {
        // Set only when the fixed-row count given to the main adapter changes.
        boolean changed = false;
        int oldFixedItemCount = mainAdapter.getFixedCount();
        // Starts from what is on screen, so codes 1 to 3 and any code outside 0 to 4 keep the
        // fixed row as it is without re-reading preferences.
        boolean hasFixedItem = fixedItemContainer.getVisibility() == View.VISIBLE
                && fixedItemView.getVisibility() == View.VISIBLE;

        switch (refresh) {
            case 0:
                // Codes 0 and 4 recompute the row from preferences; bindFixedItem returns true
                // only when a last file is stored.
                hasFixedItem = bindFixedItem();
                break;
            case 1:
                updateFavoritesCount();
                break;
            case 2:
                updateStreamingCount();
                break;
            case 3:
                updateSearchCount();
                break;
            case 4:
                hasFixedItem = bindFixedItem();
                updateFavoritesCount();
                updateStreamingCount();
                updateSearchCount();
                break;
        }

        int fixedItemCount = 0;
        if (hasFixedItem) {
            // When the row first appears, the main list is re-laid out to sit below the container
            // and reach the bottom of the parent.
            if (fixedItemContainer.getVisibility() != View.VISIBLE) {
                fixedItemContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.BELOW, R.id.mainlist_fixitem_container);
                mainList.setLayoutParams(params);
            }
            if (fixedItemView.getVisibility() != View.VISIBLE)
                fixedItemView.setVisibility(View.VISIBLE);
            fixedItemCount = 1;
        } else {
            // When the row disappears, the main list is given full-parent size again.
            if (fixedItemContainer.getVisibility() == View.VISIBLE) {
                fixedItemContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.FILL_PARENT);
                mainList.setLayoutParams(params);
            }
        }

        if (hasFixedItem)
            fixedItemView.invalidate();
        // Returns true only when the fixed count flips between 0 and 1; for example, old count 0
        // and a newly stored last file sets the count to 1 and returns true.
        if (fixedItemCount != oldFixedItemCount) {
            mainAdapter.setFixedCount(fixedItemCount);
            changed = true;
        }

        return changed;
    }

    /**
     * Shows or hides a menu with a slide animation and returns true only if its visibility
     * changed, so calling it with open false also tests whether the menu was open; the back key,
     * resetToRoot and onPrepareOptionsMenu rely on that.
     */
    boolean toggleMenu(DKMenu menu, boolean open) {
        boolean changed = false;
        // True when the menu is currently visible, whatever the name suggests.
        boolean closed = (menu.getVisibility() == View.VISIBLE);

        // Example: visible menu with open false hides it and returns true; hidden menu with open
        // false does nothing and returns false.
        if (open != closed) {
            changed = true;
            if (open) {
                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(AnimationUtils.loadAnimation(_this,
                        R.anim.slide_in_from_bottom));
                menu.requestFocus();
            } else {
                // The menu is hidden before the slide-out starts; the anticipate interpolator
                // gives the slide-out a short backward swing first.
                menu.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(_this,
                        R.anim.slide_out_to_bottom);
                animation.setInterpolator(new AnticipateInterpolator(0.7f));
                menu.startAnimation(animation);
            }
            // Each time the submenu opens, its speed button is relabelled for the current tab:
            // refresh on favorites, hidden on streamings, favorites on the files and search tabs.
            if (menu == subMenu && open) {
                MenuButton button = (MenuButton) menu.findViewById(R.id.menu_speed_button);
                button.setVisibility(View.VISIBLE);

                ImageView icon = (ImageView) button.findViewById(R.id.menu_icon);
                TextView title = (TextView) button.findViewById(R.id.menu_text);

                switch (tabHost.getCurrentTab()) {
                    case 1:
                        icon.setImageResource(R.drawable.ic_menu_refresh);
                        title.setText(_this.getString(R.string.IDS_STR_UPDATE));
                        break;
                    case 2:
                        button.setVisibility(View.GONE);
                        break;
                    default:
                        icon.setImageResource(R.drawable.ic_menu_favorites);
                        title.setText(_this.getString(R.string.IDS_STR_FAVORITES));
                        break;
                }

                // The play-mode button is relabelled only once, after which the flag is cleared.
                if (needsMenuUpdate) {
                    button = (MenuButton) menu.findViewById(R.id.menu_play_mode_button);
                    icon = (ImageView) button.findViewById(R.id.menu_icon);
                    title = (TextView) button.findViewById(R.id.menu_text);

                    icon.setImageResource(R.drawable.ic_menu_update);
                    title.setText(_this.getString(R.string.IDS_STR_DETAILS));

                    needsMenuUpdate = false;
                }
            }
        }
        return changed;
    }

    static boolean accessUpdateFixedItemView(PhoneList list, int refresh) {
        return list.updateFixedItemView(refresh);
    }

    static boolean accessToggleMenu(PhoneList list, DKMenu menu, boolean open) {
        return list.toggleMenu(menu, open);
    }

    static boolean accessChangeDirectory(PhoneList list, String path, boolean appearance) {
        return list.changeDirectory(path, appearance);
    }

    /**
     * Loads the path into the sub list and pages forward only when refreshFiles reports success;
     * otherwise the flipper stays put and false is returned. With appearance false the flipper
     * keeps whatever animations were set before, as used by restoreState.
     */
    boolean changeDirectory(String path, boolean appearance) {
        boolean changed = false;
        // The old checks are cleared because their indexes referred to the previous folder's rows.
        if (subAdapter.refreshFiles(path)) {
            subAdapter.uncheckAll();
            if (appearance) {
                flipper.setInAnimation(Common.slideInFromRight(ANIMATION_DURATION));
                flipper.setOutAnimation(Common.slideOutToLeft(ANIMATION_DURATION));
            }
            flipper.showNext();
            changed = true;
        }
        return changed;
    }

    /**
     * Adds the four tabs in a fixed order, and that order gives the indexes 0 to 3 used by every
     * tab switch in this class. The files tab hides its count label, while the other three keep
     * their count label and icon for the update*Count methods.
     */
    private void setupTabs() {
        tabHost = (TabHost) _this.findViewById(android.R.id.tabhost);
        tabHost.setup();

        boolean isVertical = false;

        final Display display = _this.getWindowManager().getDefaultDisplay();
        final int rotation = display.getRotation();
        // At 90 or 270 degrees of rotation the tab strip is laid out vertically, and each tab then
        // gets a fixed width and height instead of only a height.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            isVertical = true;
            tabHost.getTabWidget().setOrientation(LinearLayout.VERTICAL);
        }

        View tabview = _this.createTabIndicator(tabHost, "", _this.getResources().getDrawable(R.drawable.tab_ic_phone));
        TabHost.TabSpec spec1 = tabHost.newTabSpec("tab_files").setIndicator(tabview)
                .setContent(R.id.filelist_layout);
        tabHost.addTab(spec1);
        TextView count = (TextView) tabview.findViewById(R.id.tw_tabindicator);
        count.setVisibility(View.INVISIBLE);

        tabview = _this.createTabIndicator(tabHost, "", _this.getResources().getDrawable(R.drawable.tab_ic_star_n));
        TabHost.TabSpec spec2 = tabHost.newTabSpec("tabmFavorites").setIndicator(tabview)
                .setContent(R.id.favoriteslist_layout);
        tabHost.addTab(spec2);
        favoritesCountView = (TextView) tabview.findViewById(R.id.tw_tabindicator);
        favoritesIcon = (ImageView) tabview.findViewById(R.id.icon);

        tabview = _this.createTabIndicator(tabHost, "", _this.getResources().getDrawable(R.drawable.tab_ic_stream));
        TabHost.TabSpec spec3 = tabHost.newTabSpec("tab_streamings").setIndicator(tabview)
                .setContent(R.id.streamings_layout);
        tabHost.addTab(spec3);
        streamingCountView = (TextView) tabview.findViewById(R.id.tw_tabindicator);
        streamingIcon = (ImageView) tabview.findViewById(R.id.icon);

        tabview = _this.createTabIndicator(tabHost, "", _this.getResources().getDrawable(R.drawable.tab_ic_search_n));
        TabHost.TabSpec spec4 = tabHost.newTabSpec("tab_search").setIndicator(tabview)
                .setContent(R.id.searchlist_layout);
        tabHost.addTab(spec4);
        searchCountView = (TextView) tabview.findViewById(R.id.tw_tabindicator);
        searchIcon = (ImageView) tabview.findViewById(R.id.icon);

        // Sizes in pixels: vertical tabs are 170 or 130 wide and 55 high; horizontal tabs are 120
        // or 90 high, the larger value when isHd.
        if (isVertical) {
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).getLayoutParams().width =
                    (isHd) ? 170 : 130;
                tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
            }
        } else {
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).getLayoutParams().height =
                    (isHd) ? 120 : 90;
            }
        }

        tabHost.setOnTabChangedListener(new PhoneListTabChangeListener(this));
    }

    /**
     * Closes the main menu before opening the dialog so the two do not show together.
     */
    void showMenuDialog(int id) {
        toggleMenu(mainMenu, false);
        _this.showDialog(id);
    }

    /**
     * Besides the search list, wires the clear button beside the search box and hands its listener
     * the edit field.
     */
    private void setupSearchList(ImageFactory factory, AbsListView.OnScrollListener listener) {
        searchList = (ListView) _this.findViewById(R.id.list_search);
        searchAdapter = new ListAdapter(_this, R.layout.listitem_layout, null, mMediaStore);
        searchList.setAdapter(searchAdapter);
        searchAdapter.setImageFactory(factory);
        searchList.setOnItemClickListener(new PhoneListSearchItemClick(this));
        searchList.setOnItemLongClickListener(new PhoneListSearchItemLongClick(this));
        searchList.setOnScrollListener(listener);

        final ImageButton btn_clean_edit = (ImageButton) _this.findViewById(R.id.btn_clean_edit);
        final EditText edit_search = (EditText) _this.findViewById(R.id.search_edit);
        btn_clean_edit.setOnClickListener(new PhoneListSearchClick(this, edit_search));
    }

    /**
     * currentId must be set before showDialog because onPrepareDialog for id 101 reads it to fill
     * in the file info.
     */
    private void showItemPopup(String id) {
        currentId = id;
        _this.showDialog(101);
    }

    /**
     * Both menus start hidden; toggleMenu's change detection depends on that starting state.
     */
    private void setupMenus() {
        mainMenu = (ListMainMenu) _this.findViewById(R.id.mainlist_mainmenu);
        mainMenu.setVisibility(View.GONE);
        mainMenu.setOnMenuSelectListener(new PhoneNavMenuListener(this));

        subMenu = (ListSubMenu) _this.findViewById(R.id.mainlist_submenu);
        subMenu.setVisibility(View.GONE);
        subMenu.setOnMenuSelectListener(new SelectionMenuListener(this));
    }

    /**
     * The main adapter starts with an empty list that refreshDirectory fills later, and the sub
     * adapter with a null cursor that changeDirectory fills.
     */
    private void setupMainLists(ImageFactory factory, AbsListView.OnScrollListener listener) {
        flipper = (ViewFlipper) _this.findViewById(R.id.filelist_flipper);

        mainList = (ListView) _this.findViewById(R.id.list_filelist);
        mainAdapter = new MainListAdapter(_this, R.layout.listitem_layout, new ArrayList(),
                mMediaStore, false);
        mainList.setAdapter(mainAdapter);
        mainAdapter.setImageFactory(factory);
        mainList.setOnItemClickListener(new PhoneListTypedItemClick(this));
        mainList.setOnItemLongClickListener(new PhoneListTypedItemLongClick(this));
        mainList.setOnScrollListener(listener);

        subList = (ListView) _this.findViewById(R.id.list_sublist);
        subAdapter = new SubListAdapter(_this, R.layout.listitem_layout, null, mMediaStore, true);
        subList.setAdapter(subAdapter);
        subAdapter.setImageFactory(factory);
        subList.setOnItemClickListener(new PhoneListSubItemClick(this));
        subList.setOnItemLongClickListener(new PhoneListSubItemLongClick(this));
        subList.setOnScrollListener(listener);
    }

    static void accessShowMenuDialog(PhoneList list, int id) {
        list.showMenuDialog(id);
    }

    static void accessShowItemPopup(PhoneList list, String id) {
        list.showItemPopup(id);
    }

    /**
     * The fixed row's select action and long-click are handled by listener objects that keep a
     * reference to this screen.
     */
    private void setupFixedItem() {
        fixedItemView = (FixedItemView) _this.findViewById(R.id.mainlist_fixitemview);
        fixedItemView.setBGDrawable(R.drawable.fixitem_selectable);
        fixedItemView.setOnSelectListener(new PhoneListPlayFileAction(this));
        fixedItemView.setOnLongClickListener(new PhoneListLongClickListener(this));
    }

    static void accessSearch(PhoneList list, String query) {
        list.search(query);
    }

    /**
     * Builds the storage-event filter and receiver but registers only the bookmark receiver here;
     * the media receiver is registered in onResume and unregistered in onPause, while the bookmark
     * receiver stays until onDestroy.
     */
    private void registerReceivers() {
        mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_NOFS);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        // Storage broadcasts carry a file-scheme data URI, and a filter with no data scheme would
        // not match them.
        mediaFilter.addDataScheme("file");
        mediaReceiver = new PhoneListMediaReceiver(this);

        bookmarkReceiver = new PhoneListBookmarkReceiver(this);
        _this.registerReceiver(bookmarkReceiver, new IntentFilter(Define.ACTION_BOOKMARKUPDATE));
    }

    /**
     * Returns to the files tab's main list, closes any open menu, forgets the last-played file and
     * cached thumbnails, empties the sub list, then rebuilds; onResume calls it when external
     * storage is not mounted.
     */
    final void resetToRoot() {
        if (tabHost.getCurrentTab() != 0) {
            tabHost.setCurrentTab(0);
        }

        if (flipper.getDisplayedChild() != 0)
            flipper.showPrevious();

        // The main menu is closed only when the submenu was not open.
        if (!toggleMenu(subMenu, false))
            toggleMenu(mainMenu, false);

        clearLastFile();

        ((AraMovieApp) _this.getApplicationContext()).mFactory.clear();
        // Refresh code 4 then finds no last file, so the fixed row is hidden and all tab counts
        // are reread.
        subAdapter.changeCursor(null);

        updateFixedItemView(4);
        refreshDirectory();
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds lastItem from preferences; the name is the text after the last slash, so
     * "/videos/a.mp4" gives "a.mp4" and an empty path gives an empty name.
     */
    private void loadLastFile() {
        String path = prefs.getString(Define.PREF_LASTFILE_PATH, "");
        String name = path.substring(path.lastIndexOf('/') + 1);

        lastItem.setFileInfo(prefs.getString(Define.PREF_LASTFILE_ID, ""), name, path, "0", prefs.getString(Define.PREF_LASTFILE_DURATION, "0"), "", prefs.getString(Define.PREF_LASTFILE_BOOKMARK, ""), false);
    }

    /**
     * Clears the stored path, id and bookmark and commits synchronously before resetting lastItem;
     * the stored duration is left as it is.
     */
    final void clearLastFile() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Define.PREF_LASTFILE_PATH, "");
        editor.putString(Define.PREF_LASTFILE_ID, "");
        editor.putString(Define.PREF_LASTFILE_BOOKMARK, "");
        editor.commit();

        lastItem.setFileInfo("", "", "", "0", "0", "", "", false);
    }

    /**
     * getDirectoryData fills the main adapter and returns a path; unless the root folder is set to
     * show, that path's files are then loaded into the main adapter.
     */
    final void refreshDirectory() {
        boolean showRoot = prefs.getBoolean(Define.KEY_LIST_ROOTFOLDER, false);
        directoryPath = mMediaStore.getDirectoryData(mainAdapter, _this.externalStoragePath, showRoot);

        if (directoryPath != null && !showRoot)
            mainAdapter.refreshFiles(directoryPath);
    }

    /**
     * Clears the bookmark on the old last file's main-list row, reloads lastItem from preferences,
     * then writes the bookmark onto the row matching the new id. Both list passes run only while
     * the main folder list is showing. It returns true, which shows the fixed row, only for a
     * stored id that is neither empty nor "0".
     */
    private boolean bindFixedItem() {
        boolean updated = false;
        if (!lastItem.getId().equals("") && !lastItem.getId().equals("0") &&
                flipper.getDisplayedChild() == 0) {
            int count = mainAdapter.getCount();
            for (int i = 0; i < count; i++) {
                ItemInfo item = mainAdapter.getItem(i);
                if (item.getId().equals(lastItem.getId())) {
                    item.setBookmark("");
                    break;
                }
            }
        }
        loadLastFile();

        if (!lastItem.getId().equals("") && !lastItem.getId().equals("0")) {
            String bookmark = lastItem.getBookmark();
            // A missing or non-numeric bookmark counts as position 0; for example "90000" becomes
            // formatDuration(90000) followed by " / " and the stored duration.
            if (bookmark == null || !bookmark.matches("[0-9]+")) {
                bookmark = "0";
            }
            bookmark = MediaUtil.formatDuration(Integer.parseInt(bookmark)) + " / " +
                lastItem.getDuration();

            fixedItemView.setData(lastItem.getId(), lastItem.getName(), lastItem.getPath(), bookmark);
            // Shows a cached thumbnail at once, or asks the factory to load one when none is
            // cached yet.
            Bitmap thumb = ((AraMovieApp) _this.getApplicationContext()).mFactory.getThumbnail(lastItem.getId());

            if (thumb != null)
                fixedItemView.setThumbnail(thumb);
            else
                ((AraMovieApp) _this.getApplicationContext()).mFactory.loadThumbnail(
                        lastItem.getId());

            if (flipper.getDisplayedChild() == 0) {
                int count = mainAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    ItemInfo item = mainAdapter.getItem(i);
                    if (item.getId().equals(lastItem.getId())) {
                        item.setBookmark(lastItem.getBookmark());
                        break;
                    }
                }
            }
            updated = true;
        }
        return updated;
    }

    /**
     * Shows the favorites total on the tab; with none it switches to the other star icon, clears
     * the label and pads the icon 20 pixels from the left.
     */
    private int updateFavoritesCount() {
        int count = mMediaStore.getFavoritesCount();
        if (count > 0) {
            favoritesIcon.setImageResource(R.drawable.tab_ic_star_n);
            favoritesIcon.setPadding(0, 0, 0, 0);
            favoritesCountView.setText(String.valueOf(count));
        } else {
            favoritesIcon.setImageResource(R.drawable.tab_ic_star_a);
            favoritesIcon.setPadding(20, 0, 0, 0);
            favoritesCountView.setText("");
        }

        return count;
    }

    /**
     * Reads the streaming total from the opened database; when none is open it returns 0 and
     * leaves the tab views as they are.
     */
    final int updateStreamingCount() {
        int count = 0;

        AraMovieDB db = ((AraMovieApp) _this.getApplicationContext()).getOpenedDB();
        if (db == null)
            return count;

        count = db.getStreamingsCount();

        if (count > 0) {
            streamingIcon.setImageResource(R.drawable.tab_ic_stream);
            streamingIcon.setPadding(0, 0, 0, 0);
            streamingCountView.setText(String.valueOf(count));
        } else {
            streamingIcon.setImageResource(R.drawable.tab_ic_stream_a);
            streamingIcon.setPadding(20, 0, 0, 0);
            streamingCountView.setText("");
        }

        return count;
    }

    /**
     * Uses the row count of the current search cursor, so no search and an empty result both count
     * as 0.
     */
    private int updateSearchCount() {
        int count = 0;
        Cursor cursor = searchAdapter.getCursor();

        if (cursor != null)
            count = cursor.getCount();

        if (count > 0) {
            searchIcon.setImageResource(R.drawable.tab_ic_search_n);
            searchIcon.setPadding(0, 0, 0, 0);
            searchCountView.setText(String.valueOf(count));
        } else {
            searchIcon.setImageResource(R.drawable.tab_ic_search_a);
            searchIcon.setPadding(20, 0, 0, 0);
            searchCountView.setText("");
        }

        return count;
    }

    // Builds the selection for the checked items of the current tab and counts them.
    final boolean buildSelection() {
        // Every output is reset first, so an earlier selection never outlives a build that finds
        // nothing checked.
        selection = null;
        checkedCount = 0;
        currentChecked = false;
        selectionArgs = null;
        selectedPaths.clear();

        switch (tabHost.getCurrentTab()) {
            case 0: {
                // The main folder list mixes folder rows (type 1) with file rows. A folder adds
                // its bucket id, its path and its file count; a file adds its id and 1.
                if (flipper.getDisplayedChild() == 0) {
                    ArrayList<String> bucketIds = new ArrayList<String>();
                    ArrayList<String> fileIds = new ArrayList<String>();
                    String lastFolder = null;
                    // The last file's folder is its path up to the last slash; checking that
                    // folder or the file itself sets currentChecked.
                    if (lastItem.getId() != null && !lastItem.getId().equals("")) {
                        lastFolder = lastItem.getPath().substring(0, lastItem.getPath().lastIndexOf('/'));
                    }
                    int count = mainAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        ItemInfo item = mainAdapter.getItem(i);
                        if (item.isChecked()) {
                            if (item.getType() == 1) {
                                bucketIds.add(item.getId());
                                selectedPaths.add(item.getPath());
                                checkedCount += item.getCount();
                                if (lastFolder != null && item.getPath().equals(lastFolder)) {
                                    currentChecked = true;
                                }
                            } else {
                                fileIds.add(item.getId());
                                checkedCount++;
                                if (item.getId().equals(lastItem.getId())) {
                                    currentChecked = true;
                                }
                            }
                        }
                    }
                    // Example: checked folder id 7 holding 3 files and file id 42 give "bucket_id
                    // = '7' or _id = '42'", checkedCount 4 and selectionArgs ["42"].
                    if (bucketIds.size() > 0) {
                        selection = "bucket_id = '" + bucketIds.get(0) + "'";
                        for (int i = 1; i < bucketIds.size(); i++) {
                            selection = selection + " or bucket_id = '" + bucketIds.get(i) + "'";
                        }
                    }
                    if (fileIds.size() > 0) {
                        if (selection == null) {
                            selection = "_id = '" + fileIds.get(0) + "'";
                        } else {
                            selection = selection + " or _id = '" + fileIds.get(0) + "'";
                        }
                        for (int i = 1; i < fileIds.size(); i++) {
                            selection = selection + " or _id = '" + fileIds.get(i) + "'";
                        }
                        selectionArgs = fileIds.toArray(new String[fileIds.size()]);
                    }
                    break;
                }
                // On the sub list page the clause ORs quoted _id values and the count is the
                // number of checked ids.
                long[] ids = subAdapter.getCheckedItemIds();
                if (ids != null && ids.length > 0) {
                    selection = "_id = '" + String.valueOf(ids[0]) + "'";
                    if (String.valueOf(ids[0]).equals(lastItem.getId())) {
                        currentChecked = true;
                    }
                    for (int i = 1; i < ids.length; i++) {
                        selection = selection + " or _id = '" + String.valueOf(ids[i]) + "'";
                        if (String.valueOf(ids[i]).equals(lastItem.getId())) {
                            currentChecked = true;
                        }
                    }
                    checkedCount = ids.length;
                }
                break;
            }
            // Favorites and search build the same quoted _id clause from their own adapter's
            // checked ids.
            case 1:
            case 3: {
                long[] ids;
                if (tabHost.getCurrentTab() == 1) {
                    ids = videoAdapter.getCheckedItemIds();
                } else {
                    ids = searchAdapter.getCheckedItemIds();
                }
                if (ids != null && ids.length > 0) {
                    selection = "_id = '" + String.valueOf(ids[0]) + "'";
                    if (String.valueOf(ids[0]).equals(lastItem.getId())) {
                        currentChecked = true;
                    }
                    for (int i = 1; i < ids.length; i++) {
                        selection = selection + " or _id = '" + String.valueOf(ids[i]) + "'";
                        if (String.valueOf(ids[i]).equals(lastItem.getId())) {
                            currentChecked = true;
                        }
                    }
                    checkedCount = ids.length;
                }
                break;
            }
            // Streaming ids are written unquoted, as "_id = 5 or _id = 9".
            case 2: {
                long[] ids = streamingAdapter.getCheckedItemIds();
                if (ids != null && ids.length > 0) {
                    selection = "_id = " + String.valueOf(ids[0]);
                    for (int i = 1; i < ids.length; i++) {
                        selection = selection + " or _id = " + String.valueOf(ids[i]);
                        if (String.valueOf(ids[i]).equals(lastItem.getId())) {
                            currentChecked = true;
                        }
                    }
                    checkedCount = ids.length;
                }
                break;
            }
        }
        // True when anything in the visible list is checked.
        return selection != null;
    }

    @Override
    void init() {
        updateStreamingCount();
    }

    @Override
    public void onCreate(Bundle savedState) {
        ThumbnailLoader loader = new ThumbnailLoader(this);

        ((AraMovieApp) _this.getApplicationContext()).mFactory = new ImageFactory(50, loader);

        // For example 1280 by 720 gives true and 800 by 480 gives false.
        isHd = Math.max(mWidth, mHeight) > 1000;

        setupTabs();

        Handler handler = new Handler();
        // The observer watches the external video URI and everything below it, and reports through
        // a Handler made on the thread running onCreate.
        mediaObserver = new MediaContentObserver(this, handler);
        resolver = _this.getContentResolver();
        resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true,
                mediaObserver);
        pendingItems = new ArrayList();

        changeType = 1;
        fixedItemContainer = _this.findViewById(R.id.mainlist_fixitem_container);
        lastItem = new ItemInfo();
        toast = Toast.makeText(_this, "", Toast.LENGTH_SHORT);
        prefs = PreferenceManager.getDefaultSharedPreferences(_this);
        selectedPaths = new ArrayList();

        setupMenus();

        setupFixedItem();

        ImageFactory factory = ((AraMovieApp) _this.getApplicationContext()).mFactory;
        PhoneListScrollListener listener = new PhoneListScrollListener(this);

        setupVideoList(factory, listener);
        setupStreamingList(listener);
        setupSearchList(factory, listener);
        setupMainLists(factory, listener);

        registerReceivers();

        updateFixedItemView(4);
        refreshDirectory();

        if (savedState != null)
            restoreState(savedState);
        if (checkedItems != null)
            buildSelection();

        created = true;

        String saveVersion = prefs.getString(Define.KEY_LIST_VERINFO, "");
        String currVersion = "";
        try {
            currVersion = _this.getPackageManager().getPackageInfo(_this.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (currVersion.compareToIgnoreCase(saveVersion) != 0) {
            _this.showDialog(11);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(Define.KEY_LIST_VERINFO, currVersion);
            editor.commit();

            _this.addLauncherShortcut();
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        PopupDialog popup = null;
        AlertDialog.Builder builder = null;

        // ids above 100 are popup menus, the rest alert dialogs
        if (id > 100) {
            popup = new PopupDialog(_this);
            popup.setSize((isHd) ? Define.POPUP_WIDTH_HD : Define.POPUP_WIDTH, Define.POPUP_HEIGHT);
        } else {
            builder = new AlertDialog.Builder(_this);
        }

        // May be null when no database is open; it is passed as is to the streaming listeners.
        AraMovieDB db = ((AraMovieApp) _this.getApplicationContext()).getOpenedDB();

        switch (id) {
            case 1:
                builder.setTitle(R.string.menu_deletefile);
                builder.setMessage("");
                builder.setPositiveButton(android.R.string.yes, new FileDeleteListener(this));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 2:
                builder.setTitle(R.string.menu_deletefiles);
                builder.setMessage("");
                builder.setPositiveButton(android.R.string.yes, new PhoneListDeleteConfirmListener(this));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 3:
                builder.setTitle(R.string.menu_deletefiles);
                builder.setMessage(R.string.msg_no_files);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case 4:
                builder.setTitle(R.string.dlg_favorite);
                builder.setMessage("");
                builder.setPositiveButton(android.R.string.yes, new FavoritesAddListener(this));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 5:
                builder.setTitle(R.string.IDS_STR_UPDATE);
                builder.setMessage("");
                builder.setPositiveButton(android.R.string.yes, new FavoritesRemoveListener(this));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 6:
                builder.setTitle(R.string.menu_removeallfavorites);
                builder.setMessage(R.string.msg_removeallfavorites);
                builder.setPositiveButton(android.R.string.yes, new FavoritesClearListener(this));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 7:
                builder.setTitle(R.string.dlg_favorite);
                builder.setMessage(R.string.msg_no_files);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case 8:
                builder.setTitle(R.string.menu_removestreaming);
                builder.setMessage("");
                builder.setPositiveButton(android.R.string.yes, new StreamingDeleteListener(this, db));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 9:
                builder.setTitle(R.string.menu_removeallstreamings);
                builder.setMessage(R.string.msg_removeallstreamings);
                builder.setPositiveButton(android.R.string.yes, new StreamingDeleteAllListener(this, db));
                builder.setNegativeButton(android.R.string.no, null);
                break;
            case 10:
                builder.setTitle(R.string.dlg_streaming);
                builder.setMessage(R.string.msg_no_streamings);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case 11:
                // The text is read as UTF-8 from a raw resource into a string, with the buffer
                // sized by available(); a read error is ignored and whatever was written so far is
                // shown.
                String text = null;

                InputStream inputStream = _this.getResources().openRawResource(R.raw.major);
                if (inputStream != null) {
                    Writer writer = new StringWriter();
                    try {
                        char[] buffer = new char[inputStream.available()];
                        Reader reader = new BufferedReader(new InputStreamReader(inputStream,
                                    "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                        inputStream.close();
                    } catch (UnsupportedEncodingException e) {
                    } catch (IOException e) {
                    }
                    text = writer.toString();
                }

                LayoutInflater inflater = (LayoutInflater) _this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.version_layout, null);

                builder.setTitle(_this.getString(R.string.IDS_STR_WHATS_NEW));
                builder.setView(view);

                TextView textView = (TextView) view.findViewById(R.id.version_text);
                textView.setText(text);

                builder.setPositiveButton(_this.getString(android.R.string.ok), null);
                builder.setNegativeButton(_this.getString(R.string.IDS_STR_RATE_MARKET),
                        new MarketLinkListener(this));
                break;
            // The edit dialog is built elsewhere and returned directly, bypassing the builder.
            case 13:
                return Common.createEditDialog(_this, "", "", 360, true, false);
            // Popup 101 has no items; onPrepareDialog fills it with the current file's info every
            // time it is shown.
            case 101:
                break;
            case 102:
                popup.setMenuSelectListener(new PhoneListItemMenuListener(this));
                break;
            case 103:
                popup.setItems(new String[] {
                    _this.getString(R.string.contextmenu_delfavorite),
                    _this.getString(R.string.contextmenu_delallfavorites)
                });
                popup.setMenuSelectListener(new PhoneListFavoriteMenuListener(this));
                break;
            case 105:
                popup.setItems(new String[] {
                    _this.getString(R.string.contextmenu_dellastfile)
                });
                popup.setMenuSelectListener(new PhoneListRefreshMenuListener(this));
                break;
            case 106:
                popup.setMenuSelectListener(new PhoneListStreamMenuListener(this, db));
                break;
            case 201:
                popup.setItems(new String[] {
                    _this.getString(R.string.menu_addstreaming),
                    _this.getString(R.string.menu_settings),
                    _this.getString(R.string.menu_info)
                });
                popup.setMenuSelectListener(new PhoneListMainMenuListener(this));
                break;
            // Any other id, such as 12 or 104, produces no dialog.
            default:
                return null;
        }

        // Alert ids return a dialog built from the configured builder, popup ids the popup itself.
        return (id > 100) ? popup : builder.create();
    }

    @Override
    boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        _this.unregisterReceiver(bookmarkReceiver);
        resolver.unregisterContentObserver(mediaObserver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean done = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (toggleMenu(subMenu, false)) {
                    setSelectMode(false, true);

                    // Only the visible list is notified, which redraws it without the checkboxes
                    // that setSelectMode just removed.
                    switch (tabHost.getCurrentTab()) {
                        case 0:
                            if (flipper.getDisplayedChild() != 0)
                                subAdapter.notifyDataSetChanged();
                            else
                                mainAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            videoAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            streamingAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            searchAdapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    if (!toggleMenu(mainMenu, false)) {
                        switch (tabHost.getCurrentTab()) {
                            case 0:
                                if (flipper.getDisplayedChild() == 1) {
                                    flipper.setInAnimation(Common.slideInFromLeft(ANIMATION_DURATION));
                                    flipper.setOutAnimation(Common.slideOutToRight(ANIMATION_DURATION));
                                    flipper.showPrevious();
                                    mainList.requestFocus();
                                } else {
                                    _this.finish();
                                }
                                break;
                            default:
                                _this.finish();
                        }
                    }
                    // Runs after any back press that did not close the submenu, including the one
                    // that finishes the activity.
                    System.gc();
                }
                break;
            default:
                done = false;
        }
        return done;
    }

    @Override
    public void onPause() {
        _this.unregisterReceiver(mediaReceiver);
        if (selectMode)
            skipRefresh = true;
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        AlertDialog alert = null;
        PopupDialog popup = null;

        if (id > 100) {
            popup = (PopupDialog) dialog;
        } else {
            alert = (AlertDialog) dialog;
        }

        int popupWidth = (isHd) ? Define.POPUP_WIDTH_HD : Define.POPUP_WIDTH;

        switch (id) {
            case 1: {
                // Shows only the file name after the last slash of targetPath, or nothing when it
                // is null.
                String name = (targetPath == null) ? "" : targetPath.substring(targetPath.lastIndexOf('/') + 1);
                alert.setMessage(_this.getString(R.string.msg_del_format3, name));
                break;
            }
            case 2:
                alert.setMessage(String.format(_this.getString(checkedCount > 1 ? R.string.msg_del_format2 : R.string.msg_del_format),
                        checkedCount));
                break;
            case 4:
                alert.setMessage(String.format(_this.getString(checkedCount > 1 ? R.string.msg_favorite_format2 : R.string.msg_favorite_format),
                        checkedCount));
                break;
            case 5:
                alert.setMessage(String.format(_this.getString(checkedCount > 1 ? R.string.msg_removefavorite_format2 : R.string.msg_removefavorite_format),
                        checkedCount));
                break;
            case 8:
                alert.setMessage(String.format(_this.getString(R.string.msg_del_streaming_format), checkedCount));
                break;
            case 13:
                Common.setDialogWidth(dialog, _this.getWindowManager().getDefaultDisplay().getWidth());
                break;
            case 101:
                // Sizes popup 101 and fills it with the info of the file whose id showItemPopup
                // stored.
                popup.setPreSize(popupWidth, Define.POPUP_PREHEIGHT7);
                popup.setInfoItems(mMediaStore.getFileInfo(currentId));
                break;
            case 102: {
                String[] items = {
                    _this.getString(R.string.contextmenu_addfavorite),
                    _this.getString(R.string.contextmenu_delfile),
                    _this.getString(R.string.contextmenu_info)
                };
                // The first entry offers removal instead of adding when the selected row is
                // already a favorite.
                if (selectedItem != null && selectedItem.isFavorite())
                    items[0] = _this.getString(R.string.contextmenu_delfavorite);
                popup.setItems(items);
                popup.setPreSize(popupWidth, (isHd) ? Define.POPUP_PREHEIGHT6 :
                        Define.POPUP_PREHEIGHT3);
                break;
            }
            case 103:
                popup.setPreSize(popupWidth, (isHd) ? Define.POPUP_PREHEIGHT3 :
                        Define.POPUP_PREHEIGHT2);
                break;
            case 105:
                popup.setPreSize(popupWidth, Define.POPUP_PREHEIGHT2);
                break;
            case 106: {
                String[] items;
                // A fourth entry and a taller popup are used only when a specific package is
                // installed on the device.
                if (Common.isAppInstalled(hostActivity, "com.kakao.talk")) {
                    items = new String[] {
                        _this.getString(R.string.contextmenu_delstreaming),
                        _this.getString(R.string.contextmenu_delallstreamings),
                        _this.getString(R.string.contextmenu_sendurl),
                        _this.getString(R.string.contextmenu_kakaotalk)
                    };
                    popup.setPreSize(popupWidth, Define.POPUP_PREHEIGHT6);
                } else {
                    items = new String[] {
                        _this.getString(R.string.contextmenu_delstreaming),
                        _this.getString(R.string.contextmenu_delallstreamings),
                        _this.getString(R.string.contextmenu_sendurl)
                    };
                    popup.setPreSize(popupWidth, Define.POPUP_PREHEIGHT3);
                }
                popup.setItems(items);
                break;
            }
            case 201:
                popup.setPreSize(popupWidth, (isHd) ? Define.POPUP_PREHEIGHT6 :
                        Define.POPUP_PREHEIGHT3);
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean enabled = true;

        if (!selectMode) {
            if (!toggleMenu(mainMenu, true))
                toggleMenu(mainMenu, false);
        } else {
            enabled = false;
        }
        return enabled;
    }

    @Override
    public void onResume() {
        _this.registerReceiver(mediaReceiver, mediaFilter);
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            resetToRoot();
            toast.setText(R.string.IDS_STR_NOFOUND_SDCARD);
            toast.show();
        } else {
            if (!skipRefresh) {
                updateFixedItemView(4);
                refreshDirectory();
                mainAdapter.notifyDataSetChanged();
            } else {
                skipRefresh = false;
            }

            if (selectMode) {
                setSelectMode(true, false);
                toggleMenu(subMenu, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("current_tab", tabHost.getCurrentTab());
        outState.putInt("flipper_child", flipper.getDisplayedChild());
        outState.putString("sublist_path", subListPath);
        outState.putBoolean("select_mode", selectMode);

        ArrayList indexes = null;
        if (selectMode) {
            switch (tabHost.getCurrentTab()) {
                case 0:
                    indexes = (flipper.getDisplayedChild() != 0) ?
                        subAdapter.getCheckedItemIndexes() : mainAdapter.getCheckedItemIndexes();
                    break;
                case 1:
                    indexes = videoAdapter.getCheckedItemIndexes();
                    break;
                case 2:
                    indexes = streamingAdapter.getCheckedItemIndexes();
                    break;
                case 3:
                    indexes = searchAdapter.getCheckedItemIndexes();
                    break;
            }
            outState.putIntegerArrayList("checked_items", indexes);
        }
        outState.putString("search_keyword", searchKeyword);
        outState.putString("current_id", currentId);
        outState.putParcelable("current_item", selectedItem);
    }

    @Override
    public void stopFlipping() {
        flipper.stopFlipping();
    }

}
