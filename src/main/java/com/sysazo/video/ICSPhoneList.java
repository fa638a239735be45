/*
 * Runs the video list screen: a four-tab host (files, favorites, streaming, search), where the
 * files tab flips between a main list and a sublist. Each tab has its own list and adapter, and
 * the badges and resume panel above the lists are kept in step. onCreate builds views, adapters,
 * receivers and the media observer in a fixed order, then restores saved state.
 * onSaveInstanceState writes the same keys that restoreState reads back. Select mode is applied to
 * every adapter at once, and buildSelectionQuery turns the checked rows of the visible list into a
 * where clause, a count and flags that the dialogs and their listeners read afterwards.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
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
import java.util.ArrayList;

public class ICSPhoneList extends ListModule {

	/**
	 * Slide duration in milliseconds for the flipper animations used by openFolder, the back key
	 * and the refresh menu item.
	 */
	private static final int ANIM_DURATION_MS = 200;

	private ImageView favoritesIcon;
	private TextView favoritesCountView;

	private ImageView streamingIcon;
	private TextView streamingCountView;

	private ImageView searchIcon;
	private TextView searchCountView;

	/**
	 * Watches external video media; registered in onCreate and unregistered in onDestroy.
	 */
	private ContentObserver mediaObserver;
	private ContentResolver contentResolver;

	/**
	 * Storage-event filter built in registerReceivers; onResume registers mediaStateReceiver with
	 * it and onPause unregisters it, so that receiver is live only while the screen is resumed.
	 */
	private IntentFilter mediaFilter;
	private MediaStateReceiver mediaStateReceiver;
	/**
	 * Registered once in registerReceivers and only unregistered in onDestroy, so it also hears
	 * updates while the screen is paused.
	 */
	private BookmarkUpdateReceiver bookmarkReceiver;

	/**
	 * True when the longer screen side exceeds 1000 pixels; it picks the larger tab sizes and
	 * popup widths.
	 */
	private boolean isHd;

	private ActionMode.Callback actionModeCallback;
	/**
	 * When set, the next onResume skips its refresh, which would rebuild the main list and lose
	 * the restored or kept checks; onResume clears it again.
	 */
	private boolean selectionPending;

	/**
	 * Checked row indexes read from saved state; onCreate uses their presence to rebuild the
	 * selection query.
	 */
	private ArrayList checkedItems;
	int changeType;

	boolean initialized;
	private String searchKeyword;
	String sublistPath;
	String currentId;
	String currentPath;
	ItemInfo currentItem;
	ArrayList pendingItems;
	ActionMode actionMode;
	SearchView searchView;
	boolean searching;
	boolean allSelected;
	boolean selectMode;
	Toast toast;
	TabHost tabHost;
	ViewFlipper contentFlipper;
	MainListAdapter mainAdapter;
	SubListAdapter subAdapter;
	ListAdapter favoritesAdapter;
	ListAdapter searchAdapter;
	StreamingAdapter streamingAdapter;
	private String currentDirectory;
	ListView mainList;
	private ListView subList;
	private ListView favoritesList;
	private ListView searchList;
	private ListView streamingList;
	FixedItemView fixedItemView;
	private View fixedItemLayout;
	/**
	 * Last played file, reloaded from preferences by loadLastFile; an empty or "0" id means there
	 * is nothing to resume.
	 */
	ItemInfo lastItem;
	boolean contentChanged;
	/**
	 * Where clause built by buildSelectionQuery, or null when nothing is checked.
	 */
	String queryClause;
	/**
	 * Number of selected files; a checked folder adds its whole file count. onPrepareDialog uses
	 * it to pick singular or plural texts.
	 */
	private int selectedCount;
	/**
	 * True when the selection includes the last played file or the folder that holds it.
	 */
	boolean currentSelected;
	/**
	 * Ids of individually checked files on the main list only; null otherwise.
	 */
	String[] selectedIds;
	SharedPreferences prefs;
	/**
	 * Paths of checked folders on the main list, cleared on every buildSelectionQuery run.
	 */
	ArrayList<String> selectedPaths;
	Activity activity;

	public ICSPhoneList(ListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Reads back the keys written by onSaveInstanceState. It must run after all lists, adapters
	 * and the tab host exist, because it touches each of them.
	 */
	private void restoreState(Bundle state) {
		int tabIndex = state.getInt("current_tab");
		int childIndex = state.getInt("flipper_child");
		this.sublistPath = state.getString("sublist_path");
		this.currentId = state.getString("current_id");
		this.currentItem = state.getParcelable("current_item");
		this.checkedItems = state.getIntegerArrayList("checked_items");
		this.searchKeyword = state.getString("search_keyword");

		Cursor searchCursor = null;

		// The search is re-run only for a non-empty keyword; otherwise the null cursor empties the
		// search adapter.
		if (this.searchKeyword != null && !this.searchKeyword.equals("")) {
			searchCursor = this.mMediaStore.searchFiles(this.searchKeyword);
		}

		this.searchAdapter.changeCursor(searchCursor);

		// A non-files tab is reselected directly; on the files tab a nonzero flipper child means
		// the sublist was shown, so its folder is reopened without animation.
		if (tabIndex != 0) {
			this.tabHost.setCurrentTab(tabIndex);
		} else if (childIndex != 0) {
			this.openFolder(this.sublistPath, false);
		}

		this.selectMode = state.getBoolean("select_mode");

		// Checks go to the adapter of the list that was on screen. For the main list,
		// selectionPending is also set, because onResume would otherwise refresh the directory and
		// wipe those checks.
		if (this.checkedItems != null) {
			switch (tabIndex) {
			case 0:
				if (childIndex != 0)
					this.subAdapter.setCheckedItemIndexes(this.checkedItems);
				else {
					this.mainAdapter.setCheckedItemIndexes(this.checkedItems);
					this.selectionPending = true;
				}

				break;
			case 1:
				this.favoritesAdapter.setCheckedItemIndexes(this.checkedItems);
				break;
			case 2:
				this.streamingAdapter.setCheckedItemIndexes(this.checkedItems);
				break;
			case 3:
				this.searchAdapter.setCheckedItemIndexes(this.checkedItems);
			}
		}
	}

	/**
	 * Unlike the other lists, the streaming adapter gets no image factory; it shares the scroll
	 * listener passed in.
	 */
	private void initStreamingList(AbsListView.OnScrollListener listener) {
		this.streamingList = ((ListView) this._this
				.findViewById(R.id.lv_streaminglist));
		this.streamingAdapter = new StreamingAdapter(this._this,
				R.layout.item_list);
		this.streamingList.setAdapter(this.streamingAdapter);
		this.streamingList.setOnItemClickListener(new ICSPhoneListStreamingClickListener(
				this));
		this.streamingList
				.setOnItemLongClickListener(new ICSPhoneListStreamingLongClickListener(
						this));
		this.streamingList.setOnScrollListener(listener);
	}

	/**
	 * Favorites start with a null cursor; their rows come from the media store through the
	 * adapter.
	 */
	private void initFavoritesList(ImageFactory factory,
			AbsListView.OnScrollListener listener) {
		this.favoritesList = ((ListView) this._this
				.findViewById(R.id.lv_favoriteslist));
		this.favoritesAdapter = new ListAdapter(this._this,
				R.layout.item_list, null, this.mMediaStore);
		this.favoritesList.setAdapter(this.favoritesAdapter);
		this.favoritesAdapter.setImageFactory(factory);
		this.favoritesList.setOnItemClickListener(new ItemClickListener(this));
		this.favoritesList
				.setOnItemLongClickListener(new ItemLongClickListener(this));
		this.favoritesList.setOnScrollListener(listener);
	}

	/**
	 * A null or empty query is ignored and keeps the previous keyword and results.
	 */
	void search(String query) {
		if ((query != null) && (!query.equals(""))) {
			this.searchKeyword = query;
			Cursor searchCursor = this.mMediaStore.searchFiles(query);

			// The cursor is applied even when empty, so an old result list and its badge are
			// cleared.
			setSearchCursor(searchCursor);

			// 검색결과가 없을 경우
			if (searchCursor == null || searchCursor.getCount() == 0) {
				// With no hits the current tab stays in view and only a toast is shown; with hits
				// the search tab (index 3) is selected.
				this.toast.setText(R.string.toast_search_none);
				this.toast.show();
			} else {
				this.tabHost.setCurrentTab(3);
			}
			// Set after any non-empty query, including one that found nothing.
			this.searching = true;
		}
	}

	/**
	 * Mode 3 refreshes only the search badge and keeps the resume panel as it is.
	 */
	private void setSearchCursor(Cursor cursor) {
		this.searchAdapter.changeCursor(cursor);
		this.searchAdapter.notifyDataSetChanged();
		updateFixedItemView(3);
	}

	/**
	 * Applies to all five adapters, not just the visible one, so switching tabs keeps the same
	 * mode. The scroll flag is passed straight to each adapter.
	 */
	void setSelectMode(boolean selectMode, boolean scroll) {
		// 위쪽 항목은 선택모드에서 항상 체크되지 않게 한나.
		this.fixedItemView.setEnabled(!selectMode);
		this.mainAdapter.showCheckBox(selectMode, scroll);
		this.subAdapter.showCheckBox(selectMode, scroll);
		this.favoritesAdapter.showCheckBox(selectMode, scroll);
		this.streamingAdapter.showCheckBox(selectMode, scroll);
		this.searchAdapter.showCheckBox(selectMode, scroll);
		this.selectMode = selectMode;

		// Leaving select mode clears the checks on every adapter and resets the select-all flag.
		if (!selectMode) {
			this.allSelected = false;
			this.mainAdapter.uncheckAll();
			this.subAdapter.uncheckAll();
			this.favoritesAdapter.uncheckAll();
			this.streamingAdapter.uncheckAll();
			this.searchAdapter.uncheckAll();
		}
	}

	/**
	 * Mode 0 updates the resume item, 1 to 3 update the favorites, streaming and search badges,
	 * and 4 does all of these. For modes 1 to 3, visibility starts from what is currently shown,
	 * so the panel stays as it is. Returns true only when the main adapter's fixed count changes.
	 * Example: the panel is hidden (count 0) and mode 4 finds a resume item, so newCount is 1 and
	 * the method returns true; a second identical call returns false.
	 */
	boolean updateFixedItemView(int mode) {
		boolean result = true;
		boolean visible = false;
		int fixedCount = 0;

		fixedCount = this.mainAdapter.getFixedCount();

		if ((this.fixedItemLayout.getVisibility() == View.VISIBLE)
				&& (this.fixedItemView.getVisibility() == View.VISIBLE))
			visible = true;
		else {
			visible = false;
		}

		switch (mode) {
		case 0: // For ItemInfo;
			visible = updateResumeItem();
			break;
		case 1:
			updateFavoritesBadge();
			break;
		case 2:
			updateStreamingBadge();
			break;
		case 3:
			updateSearchBadge();
			break;
		case 4:
			visible = updateResumeItem();
			updateFavoritesBadge();
			updateStreamingBadge();
			updateSearchBadge();
		}

		int newCount;

		if (visible) {
			if (this.fixedItemLayout.getVisibility() != View.VISIBLE) {
				this.fixedItemLayout.setVisibility(View.VISIBLE);

				// While the panel is shown, the main list is laid out below it and down to the
				// parent bottom; hiding it gives the list the full parent again.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.BELOW, R.id.ll_resume_panel);

				this.mainList.setLayoutParams(lp);
			}

			if (this.fixedItemView.getVisibility() != View.VISIBLE) {
				this.fixedItemView.setVisibility(View.VISIBLE);
			}

			newCount = 1;
		} else {
			if (this.fixedItemLayout.getVisibility() == View.VISIBLE) {
				this.fixedItemLayout.setVisibility(View.GONE);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				this.mainList.setLayoutParams(lp);
			}

			newCount = 0;
		}

		// Redraws the panel so new data set by updateResumeItem appears.
		if (visible) {
			this.fixedItemView.invalidate();
		}

		if (newCount != fixedCount) {
			this.mainAdapter.setFixedCount(newCount);
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * If the sublist adapter cannot load the path, the flipper does not move and false is
	 * returned. Checks are cleared first, so a new folder never shows checks from the previous
	 * one.
	 */
	boolean openFolder(String path, boolean anim) {
		boolean result = false;

		if (this.subAdapter.refreshFiles(path)) {
			this.subAdapter.uncheckAll();

			if (anim) {
				this.contentFlipper.setInAnimation(Common
						.slideInFromRight(ANIM_DURATION_MS));
				this.contentFlipper.setOutAnimation(Common
						.slideOutToLeft(ANIM_DURATION_MS));
			}

			this.contentFlipper.showNext();
			result = true;
		}

		return result;
	}

	/**
	 * The order of addTab calls fixes the tab indexes used throughout the class: 0 files, 1
	 * favorites, 2 streaming, 3 search.
	 */
	private void setupTabs() {
		boolean b = false;

		this.tabHost = ((TabHost) this._this.findViewById(android.R.id.tabhost));
		this.tabHost.setup();

		// Rotation 90 or 270 means landscape, where the tab widget is stacked vertically and the
		// tabs are sized differently below.
		switch (this._this.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
		case Surface.ROTATION_270:
			b = true;
			break;
		case Surface.ROTATION_0:
		case Surface.ROTATION_180:
		}

		if (b) {
			this.tabHost.getTabWidget().setOrientation(LinearLayout.VERTICAL);
		}

		View v = _this.createTabIndicator(this.tabHost, "", _this.getResources()
				.getDrawable(R.drawable.btn_tab_files));

		TabHost.TabSpec spec = this.tabHost.newTabSpec("tab_files")
				.setIndicator(v).setContent(R.id.file_list_layout);
		this.tabHost.addTab(spec);

		// The files tab has no badge, so its count text is hidden.
		v.findViewById(R.id.tw_tabindicator).setVisibility(View.INVISIBLE);

		v = _this.createTabIndicator(this.tabHost, "",
				_this.getResources()
						.getDrawable(R.drawable.btn_tab_favorite));

		spec = this.tabHost.newTabSpec("tabmFavorites").setIndicator(v)
				.setContent(R.id.tabFavorites);

		this.tabHost.addTab(spec);

		// The text and icon views of each indicator are kept so the update*Badge methods can
		// change them later.
		this.favoritesCountView = ((TextView) v
				.findViewById(R.id.tw_tabindicator));
		this.favoritesIcon = ((ImageView) v.findViewById(R.id.icon));

		v = _this.createTabIndicator(this.tabHost, "",
				_this.getResources()
						.getDrawable(R.drawable.btn_tab_streaming));

		spec = this.tabHost.newTabSpec("tab_streamings").setIndicator(v)
				.setContent(R.id.waplistlayout);
		this.tabHost.addTab(spec);

		this.streamingCountView = ((TextView) v
				.findViewById(R.id.tw_tabindicator));
		this.streamingIcon = ((ImageView) v.findViewById(R.id.icon));

		v = _this.createTabIndicator(this.tabHost, "",
				_this.getResources()
						.getDrawable(R.drawable.btn_tab_search));

		spec = this.tabHost.newTabSpec("tab_search").setIndicator(v)
				.setContent(R.id.tabSearch);

		this.tabHost.addTab(spec);

		this.searchCountView = ((TextView) v
				.findViewById(R.id.tw_tabindicator));
		this.searchIcon = ((ImageView) v.findViewById(R.id.icon));

		// Sizes are in pixels: landscape tabs are 170 or 130 wide and 55 high; portrait tabs are
		// 120 or 90 high, depending on isHd.
		if (b) {
			for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {
				this.tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = (this.isHd ? 170
						: 130);
				this.tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
			}
		} else {
			for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {
				this.tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (this.isHd ? 120
						: 90);
			}

		}

		// Set after the tabs are added, so the listener does not see the first tab being selected
		// during addTab.
		this.tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	void showDialogIndex(int index) {
		this._this.showDialog(index);
	}

	private void initSearchList(ImageFactory factory,
			AbsListView.OnScrollListener listener) {
		this.searchList = ((ListView) this._this
				.findViewById(R.id.lv_searchlist));
		this.searchAdapter = new ListAdapter(this._this, R.layout.item_list,
				null, this.mMediaStore);
		this.searchList.setAdapter(this.searchAdapter);
		this.searchAdapter.setImageFactory(factory);
		this.searchList
				.setOnItemClickListener(new ICSPhoneListSearchItemClickListener(this));
		this.searchList
				.setOnItemLongClickListener(new ListItemLongClickListener(this));
		this.searchList.setOnScrollListener(listener);
	}

	/**
	 * currentId must be stored before the dialog is shown, because onPrepareDialog for id 101
	 * loads file info from it.
	 */
	void showPopupFor(String id) {
		this.currentId = id;

		this._this.showDialog(101);
	}

	private void hideDefaultViews() {
		this._this.findViewById(R.id.tools_tab)
				.setVisibility(View.GONE);
		this._this.findViewById(R.id.resume_button)
				.setVisibility(View.GONE);
	}

	/**
	 * Flipper child 0 is the main list and child 1 is the sublist. The main adapter starts with an
	 * empty list and the sublist adapter with a null cursor; refreshDirectory and openFolder fill
	 * them later.
	 */
	private void initMainLists(ImageFactory factory,
			AbsListView.OnScrollListener listener) {
		this.contentFlipper = ((ViewFlipper) this._this
				.findViewById(R.id.flipper));
		this.mainList = ((ListView) this._this
				.findViewById(R.id.lv_filelist_main));
		this.mainAdapter = new MainListAdapter(this._this, R.layout.item_list,
				new ArrayList(), this.mMediaStore, false);
		this.mainList.setAdapter(this.mainAdapter);
		this.mainAdapter.setImageFactory(factory);
		this.mainList.setOnItemClickListener(new ItemClickHandler(this));
		this.mainList.setOnItemLongClickListener(new ItemLongClickHandler(this));
		this.mainList.setOnScrollListener(listener);

		this.subList = ((ListView) this._this
				.findViewById(R.id.lv_filelist_sub));
		this.subAdapter = new SubListAdapter(this._this, R.layout.item_list,
				null, this.mMediaStore, true);
		this.subList.setAdapter(this.subAdapter);
		this.subAdapter.setImageFactory(factory);
		this.subList.setOnItemClickListener(new SubItemClickListener(this));
		this.subList
				.setOnItemLongClickListener(new SubItemLongClickListener(this));
		this.subList.setOnScrollListener(listener);
	}

	/**
	 * Sets up the resume panel view, whose contents come from updateResumeItem.
	 */
	private void initFixedItemView() {
		this.fixedItemView = ((FixedItemView) this._this
				.findViewById(R.id.main_framelayout));
		this.fixedItemView.setBGDrawable(R.drawable.btn_panel_bg);
		this.fixedItemView.setOnSelectListener(new ItemOpenListener(this));
		this.fixedItemView.setOnLongClickListener(new ListLongClickListener(
				this));
	}

	/**
	 * Storage broadcasts carry file: URIs, so the filter also needs the file data scheme to match
	 * them.
	 */
	private void registerReceivers() {
		this.mediaFilter = new IntentFilter("android.intent.action.MEDIA_MOUNTED");
		this.mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
		this.mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		this.mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
		this.mediaFilter.addAction("android.intent.action.MEDIA_NOFS");
		this.mediaFilter.addAction("android.intent.action.MEDIA_SHARED");
		this.mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
		this.mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
		this.mediaFilter.addDataScheme("file");
		// Only created here; it is registered with mediaFilter in onResume.
		this.mediaStateReceiver = new MediaStateReceiver(this);

		this.bookmarkReceiver = new BookmarkUpdateReceiver(this);

		this._this.registerReceiver(this.bookmarkReceiver, new IntentFilter(
				Define.ACTION_BOOKMARKUPDATE));
	}

	/**
	 * Returns to the files tab main list, ends any action mode, forgets the last played file,
	 * clears the thumbnail cache and drops the sublist cursor. Because clearLastFile empties the
	 * preferences, the mode 4 update that follows hides the resume panel before the directory is
	 * rebuilt.
	 */
	final void resetToRoot() {
		if (this.tabHost.getCurrentTab() != 0) {
			this.tabHost.setCurrentTab(0);
		}

		if (this.contentFlipper.getDisplayedChild() != 0) {
			this.contentFlipper.showPrevious();
		}

		finishActionMode();

		clearLastFile();

		((AraMovieApp) this._this.getApplicationContext()).mFactory.clear();
		this.subAdapter.changeCursor(null);

		updateFixedItemView(4);
		refreshDirectory();

		this.mainAdapter.notifyDataSetChanged();
	}

	@Override
	void init() {
		updateStreamingBadge();
	}

	@Override
	public void onCreate(Bundle b) {
		// The thumbnail factory must exist before the lists are built, since each list adapter
		// takes it.
		ICSThumbnailLoader tl = new ICSThumbnailLoader(this);
		((AraMovieApp) this._this.getApplicationContext()).mFactory = new ImageFactory(
				50, tl);

		actionModeCallback = new ActionModeCallbackImpl(this);

		// 좌측 메뉴가 보이지 않게 한다.
		this._this.findViewById(R.id.left_menu).setVisibility(View.GONE);

		// Must be set before setupTabs and the popups, which size themselves from it.
		this.isHd = Math.max(this.mWidth, this.mHeight) > 1000;
		setupTabs();

		Handler h = new Handler();
		this.mediaObserver = new MediaChangeObserver(this, h);

		this.contentResolver = this._this.getContentResolver();
		this.contentResolver.registerContentObserver(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true,
				this.mediaObserver);

		this.pendingItems = new ArrayList();
		this.changeType = 1;
		// The panel and lastItem must exist before the first updateFixedItemView call below.
		this.fixedItemLayout = this._this.findViewById(R.id.ll_resume_panel);
		this.lastItem = new ItemInfo();
		// One toast is reused, with its text replaced before each show.
		this.toast = Toast.makeText(this._this, "", Toast.LENGTH_SHORT);

		this.prefs = PreferenceManager.getDefaultSharedPreferences(this._this);

		this.selectedPaths = new ArrayList();

		hideDefaultViews();
		initFixedItemView();

		ImageFactory factory = ((AraMovieApp) this._this.getApplicationContext()).mFactory;

		// One scroll listener instance is shared by all five lists.
		ICSPhoneListScrollListener listener = new ICSPhoneListScrollListener(this);
		initFavoritesList(factory, listener);
		initStreamingList(listener);
		initSearchList(factory, listener);
		initMainLists(factory, listener);
		// Builds the media filter that onResume later needs, and registers the bookmark receiver
		// now.
		registerReceivers();

		updateFixedItemView(4);
		refreshDirectory();

		// Restoring after the lists are filled lets restored checks land on populated adapters.
		if (b != null) {
			restoreState(b);
		}
		// Rebuilds the selection count and clause so dialogs shown after recreation have the right
		// numbers.
		if (this.checkedItems != null) {
			buildSelectionQuery();
		}

		this.initialized = true;

		// If the package lookup fails, currentVersion stays empty. On any case-insensitive
		// mismatch, dialog 11 shows the update notes, the new name is stored so this runs once per
		// version, and a launcher shortcut is added.
		String oldVersion = this.prefs.getString(Define.KEY_LIST_VERINFO, "");
		String currentVersion = "";
		try {
			currentVersion = this._this.getPackageManager().getPackageInfo(
					this._this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (currentVersion.compareToIgnoreCase(oldVersion) != 0) {
			this._this.showDialog(11);

			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString(Define.KEY_LIST_VERINFO, currentVersion);
			editor.commit();

			_this.addLauncherShortcut();
		}
	}

	/**
	 * Written keys match those read by restoreState. Checked indexes are saved only in select
	 * mode, and only from the adapter of the list on screen.
	 */
	@Override
	public void onSaveInstanceState(Bundle b) {
		b.putInt("current_tab", this.tabHost.getCurrentTab());
		b.putInt("flipper_child", this.contentFlipper.getDisplayedChild());
		b.putString("sublist_path", this.sublistPath);
		b.putBoolean("select_mode", this.selectMode);

		if (this.selectMode) {
			ArrayList checked = null;

			switch (this.tabHost.getCurrentTab()) {
			case 0:
				if (this.contentFlipper.getDisplayedChild() != 0)
					checked = this.subAdapter.getCheckedItemIndexes();
				else {
					checked = this.mainAdapter.getCheckedItemIndexes();
				}

				break;
			case 1:
				checked = this.favoritesAdapter.getCheckedItemIndexes();
				break;
			case 2:
				checked = this.streamingAdapter.getCheckedItemIndexes();
				break;
			case 3:
				checked = this.searchAdapter.getCheckedItemIndexes();
			}

			b.putIntegerArrayList("checked_items", checked);
		}

		b.putString("search_keyword", this.searchKeyword);
		b.putString("current_id", this.currentId);
		b.putParcelable("current_item", this.currentItem);
	}

	/**
	 * Ids above 100 build a sized PopupDialog, and the rest an AlertDialog builder. Texts that
	 * depend on the current selection are filled in later by onPrepareDialog.
	 */
	@Override
	public Dialog onCreateDialog(int index, Bundle bundle) {
		Dialog d = null;
		PopupDialog pd = null;
		AlertDialog.Builder builder = null;

		if (index > 100) {
			pd = new PopupDialog(this._this);
			pd.setSize(this.isHd ? Define.POPUP_WIDTH_HD : Define.POPUP_WIDTH,
					Define.POPUP_HEIGHT);
		} else {
			builder = new AlertDialog.Builder(this._this);
		}
		AraMovieDB db = ((AraMovieApp) this._this.getApplicationContext())
				.getOpenedDB();

		switch (index) {
		case 4:
			builder.setTitle(R.string.add_favorites);
			// A placeholder message is given so the message view exists and onPrepareDialog can
			// fill in the count text.
			builder.setMessage("");
			builder.setPositiveButton(android.R.string.yes, new FavoritesAddClickListener(this));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 5:
			builder.setTitle(R.string.remove_favorites);
			builder.setMessage("");
			builder.setPositiveButton(android.R.string.yes, new FavoritesRemoveClickListener(
					this));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 6:
			builder.setTitle(R.string.main_favorites_edit);
			builder.setMessage(R.string.favorites_remove_all_desc);
			builder.setPositiveButton(android.R.string.yes,
					new FavoritesRemoveAllClickListener(this));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 2:
			builder.setTitle(R.string.file_delete);
			builder.setMessage("");
			builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 3:
			builder.setTitle(R.string.file_delete);
			builder.setMessage(R.string.select_none_desc);
			builder.setPositiveButton(android.R.string.ok, null);
			break;
		case 1:
			builder.setTitle(R.string.file_delete_current);
			builder.setMessage("");
			builder.setPositiveButton(android.R.string.yes, new DeleteFileClickListener(this));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 8:
			builder.setTitle(R.string.streaming_delete);
			builder.setMessage("");
			builder.setPositiveButton(android.R.string.yes,
					new DeleteItemClickListener(this, db));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 9:
			builder.setTitle(R.string.main_streaming_edit);
			builder.setMessage(R.string.streaming_remove_all_desc);
			builder.setPositiveButton(android.R.string.yes,
					new DeleteAllClickListener(this, db));
			builder.setNegativeButton(android.R.string.no, null);
			break;
		case 10:
			builder.setTitle(R.string.settings_title);
			builder.setMessage(R.string.streaming_delete_desc);
			builder.setPositiveButton(android.R.string.ok, null);
			break;
		case 7:
			builder.setTitle(R.string.add_favorites);
			builder.setMessage(R.string.select_none_desc);
			builder.setPositiveButton(android.R.string.ok, null);
			break;
		// Reads the raw update_info resource as UTF-8 text; read errors are caught and leave
		// whatever text was read so far.
		case 11:
			String readStr = null;

			InputStream is = this._this.getResources().openRawResource(
					R.raw.update_info);
			if (is != null) {
				StringWriter writer = new StringWriter();
				try {
					char[] b = new char[is.available()];
					Reader reader = new BufferedReader(new InputStreamReader(
							is, "UTF-8"));
					int n;
					while ((n = reader.read(b)) != -1) {
						writer.write(b, 0, n);
					}
					is.close();
				} catch (UnsupportedEncodingException e) {
				} catch (IOException e) {
				}
				readStr = writer.toString();
			}

			LayoutInflater inflater = (LayoutInflater) this._this
					.getSystemService("layout_inflater");
			View layout = inflater.inflate(R.layout.text_view, null);

			builder.setTitle(this._this.getString(R.string.tool_update));
			builder.setView(layout);

			TextView tw = (TextView) layout.findViewById(R.id.contents_text);
			tw.setText(readStr);

			builder.setPositiveButton(android.R.string.ok, null);
			// The negative button is used as the install action, through the market link listener.
			builder.setNegativeButton(R.string.update_install, new MarketLinkClickListener(this));
			break;
		case 13:

			// Returned directly, since this dialog is not built with the builder.
			return Common.createEditDialog(this._this, "", "", 360, true, false);

		// Created empty; its info rows are filled on every show in onPrepareDialog.
		case 101:

			break;
		// Items are set in onPrepareDialog, because the first label depends on whether currentItem
		// is a favorite.
		case 102:

			pd.setMenuSelectListener(new ICSPhoneListItemMenuListener(this));

			break;
		case 103:

			pd.setItems(new String[] {
					this._this.getString(R.string.context_lineup_favorites_remove),
					this._this
							.getString(R.string.contextmenu_delallfavorites) });

			pd.setMenuSelectListener(new ICSPhoneListFavoriteMenuListener(this));

			break;
		case 105:

			pd.setItems(new String[] { this._this
					.getString(R.string.contextmenu_dellastfile) });

			pd.setMenuSelectListener(new ListMenuListener(this));

			break;
		case 106:

			// Items are set in onPrepareDialog, because their number depends on an installed app.
			pd.setMenuSelectListener(new StreamingMenuListener(this, db));

			break;
		default:
			// Unknown ids return null.
			return d;
		}

		d = index > 100 ? pd : builder.create();

		return d;
	}

	/**
	 * Runs before each show, so counts reflect the latest buildSelectionQuery. Example for id 2:
	 * selectedCount 3 uses the count format with 3, and selectedCount 1 uses the single-file text.
	 */
	@Override
	public void onPrepareDialog(int index, Dialog dialog, Bundle bundle) {
		PopupDialog pd = null;
		AlertDialog d = null;
		int addWidth = 0;

		if (index > 100)
			pd = (PopupDialog) dialog;
		else {
			d = (AlertDialog) dialog;
		}
		if (this.isHd)
			addWidth = Define.POPUP_WIDTH_HD;
		else {
			addWidth = Define.POPUP_WIDTH;
		}

		switch (index) {
		case 5:
			d.setMessage(String.format(this._this.getString(this.selectedCount > 1 ? R.string.remove_favorites_count
					: R.string.remove_favorites_desc), this.selectedCount));
			break;
		case 4:
			d.setMessage(String.format(this._this.getString(this.selectedCount > 1 ? R.string.add_favorites_count
					: R.string.add_favorites_desc), this.selectedCount));
			break;
		case 8:
			d.setMessage(String.format(this._this.getString(R.string.msg_del_streaming_format),
					this.selectedCount));
			break;
		case 2:
			d.setMessage(String.format(this._this.getString(this.selectedCount > 1 ? R.string.file_delete_count
					: R.string.file_delete_desc), this.selectedCount));
			break;
		case 1:
			// Shows only the part after the last '/', so "/sdcard/a/b.mp4" gives "b.mp4"; a path
			// with no slash is shown whole.
			String filename = null;

			if (this.currentPath == null)
				filename = "";
			else {
				filename = this.currentPath.substring(this.currentPath
						.lastIndexOf('/') + 1);
			}
			d.setMessage(String.format(
					this._this.getString(R.string.file_delete_current_desc),
					filename));
			break;
		case 13:
			Common.setDialogWidth(dialog, this._this.getWindowManager()
					.getDefaultDisplay().getWidth());

			break;
		case 101:

			pd.setPreSize(addWidth, Define.POPUP_PREHEIGHT7);
			pd.setInfoItems(this.mMediaStore.getFileInfo(this.currentId));

			break;
		case 102:
			String[] items = new String[3];

			items[0] = this._this
					.getString(R.string.context_lineup_favorites_add);
			items[1] = this._this.getString(R.string.contextmenu_delfile);
			items[2] = this._this.getString(R.string.contextmenu_info);

			// The first entry toggles between adding to and removing from favorites.
			if ((this.currentItem != null) && (this.currentItem.isFavorite())) {
				items[0] = this._this
						.getString(R.string.context_lineup_favorites_remove);
			}

			pd.setItems(items);
			pd.setPreSize(addWidth, this.isHd ? Define.POPUP_PREHEIGHT6
					: Define.POPUP_PREHEIGHT3);
			break;
		case 103:

			pd.setPreSize(addWidth, this.isHd ? Define.POPUP_PREHEIGHT3
					: Define.POPUP_PREHEIGHT2);

			break;
		case 105:

			pd.setPreSize(addWidth, Define.POPUP_PREHEIGHT2);

			break;
		case 106:

			// When the package checked by isAppInstalled is present, a fourth share entry is added
			// and the popup is made taller.
			if (Common.isAppInstalled(this.activity, "com.kakao.talk")) {
				items = new String[4];

				items[0] = this._this.getString(R.string.contextmenu_delstreaming);
				items[1] = this._this.getString(R.string.contextmenu_delallstreamings);
				items[2] = this._this.getString(R.string.contextmenu_sendurl);

				items[3] = this._this.getString(R.string.contextmenu_kakaotalk);

				pd.setPreSize(addWidth, Define.POPUP_PREHEIGHT6);
			} else {
				items = new String[3];

				items[0] = this._this.getString(R.string.contextmenu_delstreaming);
				items[1] = this._this.getString(R.string.contextmenu_delallstreamings);
				items[2] = this._this.getString(R.string.contextmenu_sendurl);

				pd.setPreSize(addWidth, Define.POPUP_PREHEIGHT3);
			}

			pd.setItems(items);
			break;
		}
	}

	/**
	 * Keeps the search view so its click, close and query listeners drive search and reset.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this._this.getMenuInflater().inflate(R.menu.menu_option_ics, menu);

		this.searchView = ((SearchView) menu.findItem(R.id.action_search)
				.getActionView());

		this.searchView.setOnSearchClickListener(new SearchResetClickListener(
				this));
		this.searchView.setOnCloseListener(new SearchCloseListener(this));
		this.searchView.setOnQueryTextListener(new SearchQueryListener(this));

		return true;
	}

	/**
	 * Only the back key is handled; other keys return false and fall through to default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// finishActionMode returns true when an action mode was open. In that case back only
			// leaves select mode; otherwise it navigates back.
			if (!this.finishActionMode()) {
				switch (this.tabHost.getCurrentTab()) {
				case 0:
					// From the sublist, back slides to the main list; from the main list or any
					// other tab it finishes the activity.
					if (this.contentFlipper.getDisplayedChild() == 1) {
						this.contentFlipper.setInAnimation(Common
								.slideInFromLeft(ANIM_DURATION_MS));
						this.contentFlipper.setOutAnimation(Common
								.slideOutToRight(ANIM_DURATION_MS));
						this.contentFlipper.showPrevious();
						this.mainList.requestFocus();
					} else
						this._this.finish();
					break;
				default:
					this._this.finish();
				}

				System.gc();
			} else {
				// Hides the checkboxes, then refreshes the adapter of the list on screen.
				setSelectMode(false, true);

				switch (this.tabHost.getCurrentTab()) {
				case 0:
					if (this.contentFlipper.getDisplayedChild() != 0)
						this.subAdapter.notifyDataSetChanged();
					else {
						this.mainAdapter.notifyDataSetChanged();
					}

					break;
				case 1:
					this.favoritesAdapter.notifyDataSetChanged();
					break;
				case 2:
					this.streamingAdapter.notifyDataSetChanged();
					break;
				case 3:
					this.searchAdapter.notifyDataSetChanged();
				}
			}

			break;
		default:
			result = false;
		}

		return result;
	}

	/**
	 * Pairs with the registration in onResume. In select mode, selectionPending keeps the next
	 * onResume from refreshing away the checks.
	 */
	@Override
	public void onPause() {
		this._this.unregisterReceiver(this.mediaStateReceiver);
		if (this.selectMode)
			this.selectionPending = true;
	}

	@Override
	public void onResume() {
		this._this.registerReceiver(this.mediaStateReceiver, this.mediaFilter);

		String state = Environment.getExternalStorageState();

		// "mounted" is the state string reported when external storage is available. Any other
		// state resets the screen to the root and shows a toast.
		if (!state.equals("mounted")) {
			resetToRoot();

			this.toast.setText(R.string.toast_media_not_mounted);
			this.toast.show();
		} else {
			// A pending flag skips exactly one refresh and is then cleared.
			if (!this.selectionPending) {
				updateFixedItemView(4);
				refreshDirectory();

				this.mainAdapter.notifyDataSetChanged();
			} else {
				this.selectionPending = false;
			}

			// Restores the checkboxes without scrolling and reopens the action mode when select
			// mode survived the pause.
			if (this.selectMode) {
				setSelectMode(true, false);
				showActionMode();
			}
		}
	}

	/**
	 * Undoes the registrations made in registerReceivers and onCreate.
	 */
	@Override
	public void onDestroy() {
		this._this.unregisterReceiver(this.bookmarkReceiver);
		this.contentResolver.unregisterContentObserver(this.mediaObserver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.toolsSettings:
			Intent intentSettings = new Intent(this._this,
					SettingsActivity.class);
			this._this.startActivity(intentSettings);
			break;
		case R.id.toolsSelection:
			// The action mode opens first, then every adapter shows checkboxes, then the visible
			// list is redrawn.
			this._this.showActionMode();
			setSelectMode(true, true);
			switch (this.tabHost.getCurrentTab()) {
			case 0:
				if (this.contentFlipper.getDisplayedChild() != 0)
					this.subAdapter.notifyDataSetChanged();
				else {
					this.mainAdapter.notifyDataSetChanged();
				}

				break;
			case 1:
				this.favoritesAdapter.notifyDataSetChanged();
				break;
			case 2:
				this.streamingAdapter.notifyDataSetChanged();
				break;
			case 3:
				this.searchAdapter.notifyDataSetChanged();
			}

			break;
		case R.id.toolsInformation:
			Intent intentInformation = new Intent(this._this,
					InfoActivity.class);
			this._this.startActivity(intentInformation);
			break;
		case R.id.toolsRefresh:
			// Refresh first returns from the sublist to the main list.
			if (this.contentFlipper.getDisplayedChild() == 1) {
				this.contentFlipper.setInAnimation(Common
						.slideInFromLeft(ANIM_DURATION_MS));
				this.contentFlipper.setOutAnimation(Common
						.slideOutToRight(ANIM_DURATION_MS));
				this.contentFlipper.showPrevious();
				this.mainList.requestFocus();
			}

			// The same mounted action the media filter listens for.
			Common.announceStorage(this._this, this.mediaStateReceiver);
			break;
		case R.id.toolsUpdate:
			this._this.showDialog(13);
			break;
		default:
			// Unhandled ids go to the base module.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Empties the stored last-file keys and lastItem, so updateResumeItem then sees an empty id
	 * and hides the panel.
	 */
	final void clearLastFile() {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString(Define.PREF_LASTFILE_PATH, "");
		editor.putString(Define.PREF_LASTFILE_ID, "");
		editor.putString(Define.PREF_LASTFILE_BOOKMARK, "");
		editor.commit();

		this.lastItem.setFileInfo("", "", "", "0", "0", "", "", false);
	}

	/**
	 * getDirectoryData fills the main adapter and returns a directory. When the root-folder
	 * preference is off and a directory is returned, the main adapter is refilled with that
	 * folder's files.
	 */
	final void refreshDirectory() {
		boolean isRootFolder = this.prefs.getBoolean(
				Define.KEY_LIST_ROOTFOLDER, false);

		this.currentDirectory = this.mMediaStore.getDirectoryData(
				this.mainAdapter, this._this.externalStoragePath, isRootFolder);

		if ((this.currentDirectory != null) && (!isRootFolder))
			this.mainAdapter.refreshFiles(this.currentDirectory);
	}

	/**
	 * The name is the part of the stored path after the last '/'; for example "/mnt/x/movie.avi"
	 * gives "movie.avi".
	 */
	private void loadLastFile() {
		String lastPath = this.prefs.getString(Define.PREF_LASTFILE_PATH,
				"");

		this.lastItem.setFileInfo(this.prefs.getString(Define.PREF_LASTFILE_ID, ""),
				lastPath.substring(lastPath.lastIndexOf('/') + 1), lastPath,
				"0", this.prefs.getString(Define.PREF_LASTFILE_DURATION,
						"0"), "", this.prefs.getString(
						Define.PREF_LASTFILE_BOOKMARK, ""), false);
	}

	/**
	 * First clears the bookmark on the main-list row of the old last file, then reloads lastItem
	 * from preferences, then copies the new bookmark to its row. This way only the current last
	 * file's row carries a resume position. Returns false for an empty or "0" id, which hides the
	 * panel.
	 */
	private boolean updateResumeItem() {
		if ((!this.lastItem.getId().equals("")) && (!this.lastItem.getId().equals("0"))
				&& (this.contentFlipper.getDisplayedChild() == 0)) {
			int mainCount = this.mainAdapter.getCount();
			for (int i = 0; i < mainCount; i++) {
				ItemInfo file = this.mainAdapter.getItem(i);
				if (file.getId().equals(this.lastItem.getId())) {
					file.setBookmark("");
					break;
				}
			}
		}
		loadLastFile();

		boolean result = false;

		if ((!this.lastItem.getId().equals("")) && (!this.lastItem.getId().equals("0"))) {
			String bookmark = this.lastItem.getBookmark();
			// A missing or non-digit bookmark becomes "0", so the parse below gets digits only.
			if ((bookmark == null) || (!bookmark.matches("[0-9]+"))) {
				bookmark = "0";
			}

			this.fixedItemView.setData(
					this.lastItem.getId(),
					this.lastItem.getName(),
					this.lastItem.getPath(),
					MediaUtil.formatDuration(Integer.parseInt(bookmark))
							+ " / "
							+ this.lastItem.getDuration());

			// A cached thumbnail is shown at once; otherwise the factory is asked to load it.
			Bitmap bmp = ((AraMovieApp) this._this.getApplicationContext()).mFactory
					.getThumbnail(this.lastItem.getId());
			if (bmp != null) {
				this.fixedItemView.setThumbnail(bmp);
			} else {
				((AraMovieApp) this._this.getApplicationContext()).mFactory
						.loadThumbnail(this.lastItem.getId());
			}

			// Row bookmarks are only touched while the main list is the displayed flipper child.
			if (this.contentFlipper.getDisplayedChild() == 0) {
				int mainCount = this.mainAdapter.getCount();
				for (int i = 0; i < mainCount; i++) {
					ItemInfo file = this.mainAdapter.getItem(i);

					if (file.getId().equals(this.lastItem.getId())) {
						file.setBookmark(this.lastItem.getBookmark());
						break;
					}
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Returns the count. Zero shows the off icon with 20 pixels of left padding and no number.
	 */
	private int updateFavoritesBadge() {
		int count = this.mMediaStore.getFavoritesCount();

		if (count > 0) {
			this.favoritesIcon.setImageResource(R.drawable.btn_tab_favorite);
			this.favoritesIcon.setPadding(0, 0, 0, 0);
			this.favoritesCountView.setText(String.valueOf(count));
		} else {
			this.favoritesIcon.setImageResource(R.drawable.btn_tab_favorite_off);

			int paddingLeft = 20;
			this.favoritesIcon.setPadding(paddingLeft, 0, 0, 0);

			this.favoritesCountView.setText("");
		}
		return count;
	}

	/**
	 * When no database is open, it returns 0 and leaves the badge as it was.
	 */
	final int updateStreamingBadge() {
		AraMovieDB db = ((AraMovieApp) this._this.getApplicationContext())
				.getOpenedDB();

		int count = 0;

		if (db != null) {
			count = db.getStreamingsCount();

			if (count > 0) {
				this.streamingIcon
						.setImageResource(R.drawable.btn_tab_streaming);
				this.streamingIcon.setPadding(0, 0, 0, 0);
				this.streamingCountView.setText(String.valueOf(count));
			} else {
				this.streamingIcon
						.setImageResource(R.drawable.btn_tab_streaming_off);

				int paddingLeft = 20;
				this.streamingIcon.setPadding(paddingLeft, 0, 0, 0);

				this.streamingCountView.setText("");
			}
		}
		return count;
	}

	/**
	 * A null search cursor counts as zero results.
	 */
	private int updateSearchBadge() {
		Cursor cursor = this.searchAdapter.getCursor();

		int count = 0;

		if (cursor != null) {
			count = cursor.getCount();
		}

		if (count > 0) {
			this.searchIcon.setImageResource(R.drawable.btn_tab_search);
			this.searchIcon.setPadding(0, 0, 0, 0);
			this.searchCountView.setText(String.valueOf(count));
		} else {
			this.searchIcon.setImageResource(R.drawable.btn_tab_search_off);

			int paddingLeft = 20;
			this.searchIcon.setPadding(paddingLeft, 0, 0, 0);

			this.searchCountView.setText("");
		}

		return count;
	}

	/**
	 * Resets every output first, then reads checks from the list on screen. Returns false when
	 * nothing is checked, since queryClause then stays null.
	 */
	final boolean buildSelectionQuery() {
		boolean result = true;

		this.queryClause = null;
		this.selectedCount = 0;
		this.currentSelected = false;
		this.selectedIds = null;
		this.selectedPaths.clear();
		switch (this.tabHost.getCurrentTab()) {
		case 0:
			if (this.contentFlipper.getDisplayedChild() == 0) {
				ArrayList buckets = new ArrayList();
				ArrayList ids = new ArrayList();

				String lastFolder = null;

				// The last file's folder is its path up to the last '/', so a checked folder with
				// that path also counts as containing it.
				if ((this.lastItem.getId() != null) && (!this.lastItem.getId().equals(""))) {
					lastFolder = this.lastItem.getPath().substring(0,
							this.lastItem.getPath().lastIndexOf('/'));
				}
				int mainCount = this.mainAdapter.getCount();
				for (int i = 0; i < mainCount; i++) {
					ItemInfo file = this.mainAdapter.getItem(i);

					if (file.isChecked()) {
						// type 1 is a folder (bucket)
						if (file.getType() == 1) {
							buckets.add(file.getId());

							this.selectedPaths.add(file.getPath());

							this.selectedCount += file.getCount();

							if ((lastFolder != null)
									&& (file.getPath().equals(lastFolder))) {
								this.currentSelected = true;
							}
						} else {
							ids.add(file.getId());

							this.selectedCount += 1;

							if (file.getId().equals(this.lastItem.getId())) {
								this.currentSelected = true;
							}
						}
					}
				}

				// Folder clauses come first, then file ids, all joined with "or". Example: checked
				// folder with bucket 12 and file 34 give "bucket_id = '12' or _id = '34'", with
				// selectedCount equal to the folder's count plus 1.
				if (buckets.size() > 0) {
					this.queryClause = ("bucket_id = '" + (String) buckets
							.get(0) + "'");
					for (int i = 1; i < buckets.size(); i++) {
						this.queryClause += " or bucket_id = '"
								+ (String) buckets.get(i) + "'";
					}
				}
				if (ids.size() > 0) {
					if (this.queryClause == null)
						this.queryClause = ("_id = '" + (String) ids.get(0) + "'");
					else {
						this.queryClause = (this.queryClause + " or _id = '"
								+ (String) ids.get(0) + "'");
					}

					for (int i = 1; i < ids.size(); i++) {
						this.queryClause += " or _id = '" + (String) ids.get(i)
								+ "'";
					}

					this.selectedIds = ((String[]) ids.toArray(new String[ids
							.size()]));
				}
			} else {
				// Sublist rows are files only, so the count equals the number of checked ids.
				long[] checkedIds = this.subAdapter.getCheckedItemIds();

				if ((checkedIds != null) && (checkedIds.length > 0)) {
					this.queryClause = ("_id = '" + String
							.valueOf(checkedIds[0]) + "'");

					if (String.valueOf(checkedIds[0]).equals(this.lastItem.getId())) {
						this.currentSelected = true;
					}

					for (int i = 1; i < checkedIds.length; i++) {
						this.queryClause += " or _id = '"
								+ String.valueOf(checkedIds[i]) + "'";

						if (String.valueOf(checkedIds[i])
								.equals(this.lastItem.getId())) {
							this.currentSelected = true;
						}
					}

					this.selectedCount = checkedIds.length;
				}
			}
			break;
		case 1:
		case 3:
			// Favorites and search share one path and differ only in which adapter supplies the
			// checked ids.
			long[] checkedIds = null;

			if (this.tabHost.getCurrentTab() == 1)
				checkedIds = this.favoritesAdapter.getCheckedItemIds();
			else {
				checkedIds = this.searchAdapter.getCheckedItemIds();
			}

			if ((checkedIds != null) && (checkedIds.length > 0)) {
				this.queryClause = ("_id = '" + String.valueOf(checkedIds[0])
						+ "'");

				if (String.valueOf(checkedIds[0]).equals(this.lastItem.getId())) {
					this.currentSelected = true;
				}

				for (int i = 1; i < checkedIds.length; i++) {
					this.queryClause = (this.queryClause + " or _id = '"
							+ String.valueOf(checkedIds[i]) + "'");

					if (String.valueOf(checkedIds[i]).equals(
							this.lastItem.getId())) {
						this.currentSelected = true;
					}
				}
				this.selectedCount = checkedIds.length;
			}
			break;
		case 2:
			checkedIds = this.streamingAdapter.getCheckedItemIds();

			if ((checkedIds != null) && (checkedIds.length > 0)) {
				// Streaming ids are written without quotes, unlike the media-store clauses above.
				this.queryClause = ("_id = " + String.valueOf(checkedIds[0]));
				for (int i = 1; i < checkedIds.length; i++) {
					this.queryClause = (this.queryClause + " or _id = " + String
							.valueOf(checkedIds[i]));

					if (String.valueOf(checkedIds[i]).equals(
							this.lastItem.getId())) {
						this.currentSelected = true;
					}
				}
				this.selectedCount = checkedIds.length;
			}
		}

		if (this.queryClause == null) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns whether an action mode was open; this method does not clear the field itself.
	 */
	@Override
	public boolean finishActionMode() {
		boolean result = false;

		if (this.actionMode != null) {
			this.actionMode.finish();

			result = true;
		}

		return result;
	}

	/**
	 * Starts an action mode only when none is held, so repeated calls do not stack modes.
	 */
	@Override
	public void showActionMode() {
		if (this.actionMode == null)
			this.actionMode = this._this.startActionMode(this.actionModeCallback);
	}

	/**
	 * Stops any automatic flipping on the files-tab flipper.
	 */
	@Override
	public void stopFlipping() {
		this.contentFlipper.stopFlipping();
	}
}
