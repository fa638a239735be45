/*
 * Drives a video browser screen in one of two layouts, chosen in onCreateView by whether the
 * inflated view has a TabHost. The phone layout has four tabs (folders, favorites, streamings,
 * search), and its folder tab flips between a folder list and one folder's files; the tablet
 * layout uses fixed header items and a main list to drive a PadDetailFragment. onCreateView builds
 * the views and adapters, onActivityCreated loads data and restores saved state, and onResume
 * reloads unless skipNextReload was set. prepareCheckedTargets turns the checks in the visible
 * list into selectionClause, checkedCount and currentItemChecked, which onPrepareDialog and the
 * listener objects then read. The last played file is kept in SharedPreferences and mirrored into
 * currentFile and the lastFileItem header row.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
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

public class PadListFragment extends Fragment
{
	// 외부 저장매체 상태 변화 감지를 위한 인텐트 필터와 리시버
	private PadListMediaReceiver mountReceiver;
	// 북마크 업데이트용 리시버
	private PadListBookmarkReceiver bookmarkReceiver;
	/**
	 * Built in registerMediaReceivers but used only in onResume, where mountReceiver is registered
	 * with it; onPause unregisters that receiver, so it only gets broadcasts while the fragment is
	 * resumed.
	 */
	private IntentFilter mediaFilter;
	/**
	 * Passed to every Common slide animation used when the flipper moves between the folder list
	 * and a folder's file list.
	 */
	private static final int animDuration = 400; // 애니메이션 적용 시간
	// 마지막으로 재생한 파일 정보
	ItemInfo currentFile;
	/**
	 * List type most recently shown by showDetail; setting it to -1 makes the next showDetail call
	 * with a real type build a new detail fragment. The tablet layout saves it as "current_tab".
	 */
	int detailType;
	int changeType;
	// view items
	private TextView favoriteCount, streamingCount, searchCount;
	private ImageView favoriteIcon, streamingIcon, searchIcon;
	/**
	 * Null in the tablet layout, which is how onCreateView sets tabletMode.
	 */
	TabHost tabHost;
	/**
	 * Phone only; child 0 is the folder list (mainList) and child 1 is the file list of one folder
	 * (subList).
	 */
	ViewFlipper flipper;
	private View favoriteFooter, streamingFooter, searchFooter;
	/**
	 * Tablet only; replaced by showDetail whenever the list type or path changes.
	 */
	PadDetailFragment detailFragment;
	ListView mainList;
	private ListView subList, fileList, searchList, streamingList;
	/**
	 * lastFileItem exists in both layouts; the favorite, streaming and search rows are set up only
	 * in the tablet layout and stay null on phones.
	 */
	private FixedItemView lastFileItem, favoriteItem, streamingItem, searchItem;
	/**
	 * The upper_area container for the fixed rows; updateFixedItems hides it and resizes mainList
	 * when it has nothing to show.
	 */
	private View headerView;
	// sqlite cursors
	private Cursor searchCursor;
	private ContentResolver contentResolver;
	/**
	 * Watches external video media in onCreateView and is unregistered in onDestroy.
	 */
	private ContentObserver mediaObserver;
	// adapters
	MainListAdapter mainAdapter;
	SubListAdapter subAdapter;
	ListAdapter fileAdapter;
	ListAdapter searchAdapter;
	StreamingAdapter streamingAdapter;
	// data objects
	private ArrayList checkedIndexes;
	MediaStoreQuery mediaStore;
	ArrayList pendingItems;
	/**
	 * Folder returned by mediaStore.getDirectoryData; null when there is no such folder, which
	 * changes how row indexes line up in restoreState.
	 */
	private String rootPath;
	// 파일 리스트 토글을 위한 카테고리 경로
	String subListPath;
	/**
	 * Path of the current detail fragment; starts as "" in onCreateView so the comparison in
	 * showDetail never sees null.
	 */
	private String detailPath;
	// 탭 호스트가 없는 레이아웃(타블렛)일 때 true
	boolean tabletMode;
	/**
	 * Used only to name the file in delete dialog 1.
	 */
	String lastFilePath;
	/**
	 * Ids of checked file rows in the phone folder list; folder rows go to checkedPaths instead,
	 * and the other lists leave this null.
	 */
	String[] checkedIds;
	ArrayList<String> checkedPaths;
	// 체크된 항목으로 만든 sql 조건절
	String selectionClause;
	private String searchKeyword;
	/**
	 * File id shown by info popup 101; onPrepareDialog loads its details.
	 */
	String currentId;
	/**
	 * One Toast made in onCreateView and reused, so a new message replaces the text instead of
	 * queuing another toast.
	 */
	Toast toast;
	boolean selectMode;
	/**
	 * One-shot flag: onResume consumes it by skipping one reload, so checks restored or kept while
	 * paused survive.
	 */
	private boolean skipNextReload;
	/**
	 * Starts true; showThumbnail redraws phone lists only while it is true.
	 */
	boolean scrollIdle;
	/**
	 * Number of files the checked targets cover, where a checked folder adds its file count; used
	 * by onPrepareDialog to choose singular or plural text.
	 */
	private int checkedCount;
	/**
	 * allSelected is the toggle state for selectAll. skipNextDialog makes the next onCreateDialog
	 * return null once.
	 */
	private boolean allSelected, skipNextDialog;
	// 체크된 항목에 현재 재생 파일이 포함되었는지 여부
	boolean currentItemChecked;
	// 파일을 길게 터치한 경우 해당 파일 정보를 임시 저장함
	ItemInfo contextItem;
	SharedPreferences prefs;

	/**
	 * Inflates one bottom-tab indicator with the given text and icon; setupTabs later looks up
	 * txtCount and icon in the returned view to show counts.
	 */
	private View createTabView(final TabHost iTabHost, final CharSequence text,
			final Drawable icon)
	{
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View tabView = inflater.inflate(
				R.layout.media_browser_bottom_tab_item, iTabHost
						.getTabWidget(), false);
		final TextView tv = (TextView) tabView.findViewById(R.id.title);
		tv.setText(text);
		final ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
		iconView.setScaleType(ImageView.ScaleType.CENTER);
		iconView.setImageDrawable(icon);
		return tabView;
	}

	/**
	 * Returns the browser to its starting state; onResume calls it when external storage is not
	 * mounted.
	 */
	final void resetBrowser()
	{
		// 동작 중인 모든 설정을 초기화함
		if (tabletMode)
		{
			// Type -1 with an empty path differs from any real list, so the detail pane is rebuilt
			// blank or refreshed.
			showDetail(-1, "", null);
		} else
		{
			if (tabHost.getCurrentTab() != 0)
			// 현재 탭이 전체 파일 리스트가 아닐 경우
			{
				tabHost.setCurrentTab(0);
			}
			if (flipper.getDisplayedChild() != 0)
			{
				flipper.showPrevious();
			}
			((ListActivity) getActivity()).finishActionMode();
			// A null cursor empties the folder file list that the flipper just left.
			subAdapter.changeCursor(null);
		}
		// The last file is cleared before updateFixedItems(4), so the last-file row is hidden on
		// the refresh below.
		clearLastFile();
		((AraMovieApp) getActivity().getApplicationContext()).mFactory.clear();
		updateFixedItems(4);
		reloadData();
		mainAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a new detail fragment when the list type or path differs from the shown one, or for
	 * type 3 (search), whose cursor may have changed; otherwise only refreshes the existing one.
	 * Example: showDetail(0, "/a") twice refreshes the second time, while showDetail(0, "/b") next
	 * replaces it.
	 */
	void showDetail(int listType, String path, ArrayList checkedItemIndexes)
	{
		if (listType == 3
				|| detailType != listType
				|| (detailPath != null && !detailPath.equals(path)))
		{
			detailFragment = PadDetailFragment.create(this, listType, path,
					searchCursor, checkedItemIndexes);
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.detail_layout, detailFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			// Recorded after the commit so the next call can tell whether the same list is
			// requested again.
			detailPath = path;
			detailType = listType;
		} else
		{
			if (detailFragment != null)
			{
				detailFragment.refresh();
			}
		}
	}

	/**
	 * Reads back the keys written by onSaveInstanceState. onActivityCreated calls it after
	 * reloadData, so rootPath and the main list are already loaded when indexes are mapped.
	 */
	private void restoreState(Bundle state)
	{
		// 재생화면 등에서 돌아오면서 복원할 설정들
		int defaultTab = state.getInt("current_tab");
		int defaultListType = state.getInt("flipper_child");
		subListPath = state.getString("sublist_path");
		currentId = state.getString("current_id");
		contextItem = state.getParcelable("current_item");
		selectMode = state.getBoolean("select_mode");
		checkedIndexes = state.getIntegerArrayList("checked_items");
		searchKeyword = state.getString("search_keyword");
		// The search is run again because cursors are not saved; only the keyword is.
		if (searchKeyword != null && !searchKeyword.equals(""))
		{
			searchCursor = mediaStore.searchFiles(searchKeyword);
		}
		boolean folderSelectOnTouch = prefs.getBoolean(
				Define.KEY_LIST_ROOTFOLDER, false);
		// Index in mainAdapter at save time; the two layouts list the root folder differently, so
		// it may need shifting by one.
		int selectedItem = state.getInt("selected_index");
		if (tabletMode)
		{
			switch (defaultTab)
			{
				case 0 :
					// Tablet saves always store 1 as flipper_child, so 0 here comes from a bundle
					// saved by the phone layout while its folder list was showing.
					if (defaultListType == 0)
					{
						mainAdapter.setSelectedItem(0);
						showDefaultDetails();
						// showDefaultDetails has already shown the detail pane, so the showDetail
						// below is skipped; the flag also makes the next onCreateDialog return
						// null.
						skipNextDialog = true;
					} else
					{
						// The tablet always lists the root folder as a row, but the phone merges
						// it into the list when the preference is off and a root exists, so a
						// phone index shifts up by one. Example: phone row 2 becomes tablet row 3.
						mainAdapter.setSelectedItem((!folderSelectOnTouch && rootPath != null) ? selectedItem + 1 : selectedItem);
					}
					showMarker(0);
					break;
				case 1 :
					mainAdapter.setSelectedItem(-1);
					showMarker(R.id.showfavoritesitem);
					break;
				case 2 :
					mainAdapter.setSelectedItem(-1);
					showMarker(R.id.showstreamingsitem);
					break;
				case 3 :
					mainAdapter.setSelectedItem(-1);
					showMarker(R.id.showsearchitem);
					break;
			}
			if (!skipNextDialog)
			{
				// Forces showDetail to build a new fragment even if the type matches.
				detailType = -1;
				showDetail(defaultTab, subListPath, checkedIndexes);
				// Refreshed right away so the restored checks and path are applied to the new
				// fragment.
				detailFragment.refresh();
			}
		} else
		{
			searchAdapter.changeCursor(searchCursor);
			if (defaultTab != 0)
			{
				tabHost.setCurrentTab(defaultTab);
				selectMode = state.getBoolean("select_mode");
			} else // Folders
			{
				// Skipped only when row 0 was the root-folder row of a tablet save while the phone
				// merges the root; that folder has no separate file list to open here.
				if (selectedItem != 0 || rootPath == null || (selectedItem == 0 && folderSelectOnTouch))
				{
					// The reverse of the tablet shift: a tablet row 3 becomes phone row 2 when the
					// root is merged.
					mainAdapter.setSelectedItem(folderSelectOnTouch || rootPath == null ? selectedItem : selectedItem - 1);
					if (subListPath != null && !subListPath.equals(""))
					{
						// No animation while restoring; the flipper just shows the folder's files.
						openSubFolder(subListPath, false);
					}
				}
			}
			selectMode = state.getBoolean("select_mode");
			// In that same case the checked indexes belong to a list this layout does not show, so
			// select mode is dropped.
			if (selectedItem == 0 && !folderSelectOnTouch && rootPath != null
					&& checkedIndexes != null)
			{
				selectMode = false;
			}
			if (checkedIndexes != null)
			{
				// Checks are applied to the adapter of the tab that was just restored.
				switch (tabHost.getCurrentTab())
				{
					case 0 :
						if (defaultListType != 0)
						{
							subAdapter.setCheckedItemIndexes(checkedIndexes);
						} else
						{
							mainAdapter.setCheckedItemIndexes(checkedIndexes);
							// Keeps the next onResume from reloading the folder list right after
							// these checks are applied.
							skipNextReload = true;
						}
						break;
					case 1 :
						fileAdapter.setCheckedItemIndexes(checkedIndexes);
						break;
					case 2 :
						streamingAdapter.setCheckedItemIndexes(checkedIndexes);
						break;
					case 3 :
						searchAdapter.setCheckedItemIndexes(checkedIndexes);
						break;
				}
			}
		}
	}

	/**
	 * Sets up the header row that replays the last played file; it exists in both layouts.
	 */
	private void setupLastFileItem(View layout)
	{
		// 마지막으로 재생한 파일을 플레이 할 수 있는 아이템
		lastFileItem = (FixedItemView) layout
				.findViewById(R.id.lastfileitem);
		lastFileItem.setBGDrawable(R.drawable.list_selector);
		lastFileItem.setOnSelectListener(new PlayFileAction(this));
		lastFileItem
				.setOnLongClickListener(new PadListLastFileLongClick(this));
	}

	/**
	 * Phone favorites tab; the adapter starts without a cursor and shares the image factory and
	 * scroll listener with the other lists.
	 */
	private void setupFileList(View layout, final ImageFactory factory,
			final AbsListView.OnScrollListener scrollListener)
	{
		// 즐겨찾기 목록
		fileList = (ListView) layout.findViewById(R.id.fileslist);
		fileAdapter = new ListAdapter(getActivity(),
				R.layout.media_list_browser_item, null, mediaStore);
		fileList.setAdapter(fileAdapter);
		fileAdapter.setImageFactory(factory);
		fileList.setOnItemClickListener(new FileItemClickListener(this));
		fileList.setOnItemLongClickListener(new FileItemLongClickListener(this));
		fileList.setOnScrollListener(scrollListener);
	}

	/**
	 * currentId must be set before dialog 101 is shown, because onPrepareDialog reads it to fill
	 * the info popup.
	 */
	void showFileInfo(String fileId)
	{
		currentId = fileId;
		getActivity().showDialog(101);
	}

	/**
	 * Switches select mode for the whole browser. The header rows are disabled while selecting.
	 * The tablet layout passes the change to the detail fragment and disables the left side, and
	 * the phone layout shows or hides check boxes on all five adapters.
	 */
	void setSelectModeUi(boolean visible, boolean animate)
	{
		headerView.setEnabled(!visible);
		selectMode = visible;
		// Leaving select mode unchecks every list, so the next check-all checks.
		if (!visible)
			allSelected = false;
		// Leaving select mode also clears checks, so a later session starts with nothing checked.
		if (tabletMode)
		{
			if (detailFragment != null)
			{
				detailFragment.setSelectMode(visible, animate);
				if (!visible)
				{
					detailFragment.uncheckAll();
				}
			}
			lastFileItem.setEnabled(!visible);
			favoriteItem.setEnabled(!visible);
			streamingItem.setEnabled(!visible);
			searchItem.setEnabled(!visible);
			mainList.setEnabled(!visible);
		} else
		{
			mainAdapter.showCheckBox(visible, animate);
			subAdapter.showCheckBox(visible, animate);
			fileAdapter.showCheckBox(visible, animate);
			streamingAdapter.showCheckBox(visible, animate);
			searchAdapter.showCheckBox(visible, animate);
			if (!visible)
			{
				mainAdapter.uncheckAll();
				subAdapter.uncheckAll();
				fileAdapter.uncheckAll();
				streamingAdapter.uncheckAll();
				searchAdapter.uncheckAll();
			}
		}
	}

	/**
	 * Recomputes one fixed header row (0 last file, 1 favorites, 2 streamings, 3 search) or all of
	 * them (4), and keeps the other rows' current visibility. Shows or hides the header, resizes
	 * mainList to match, alternates row backgrounds, and returns true when the number of visible
	 * rows differs from mainAdapter's fixed count.
	 */
	boolean updateFixedItems(int type)
	{
		boolean changed = false;
		// 고정 아이템(최근 파일, 즐겨찾기, 스트리밍, 검색)을 업데이트함
		boolean lastFileVisible = false, favoritesVisible = false, streamingsVisible = false, searchVisible = false;
		int fixedCount = mainAdapter.getFixedCount();
		boolean showing = headerView.getVisibility() == View.VISIBLE;
		// Current visibility is read only while the header is shown; otherwise every row not
		// recomputed counts as hidden.
		if (showing)
		{
			lastFileVisible = (lastFileItem.getVisibility() == View.VISIBLE);
			// The favorites, streaming and search rows exist only in the tablet layout, so the
			// phone layout never reads them.
			favoritesVisible = tabletMode && favoriteItem.getVisibility() == View.VISIBLE;
			streamingsVisible = tabletMode && streamingItem.getVisibility() == View.VISIBLE;
			searchVisible = tabletMode && searchItem.getVisibility() == View.VISIBLE;
		}
		switch (type)
		{
			case 0 :
				lastFileVisible = updateLastFileItem();
				break;
			case 1 :
				favoritesVisible = updateFavoritesCount() > 0;
				break;
			case 2 :
				streamingsVisible = updateStreamings() > 0;
				break;
			case 3 :
				searchVisible = updateSearchCount() > 0;
				break;
			case 4 :
				lastFileVisible = updateLastFileItem();
				favoritesVisible = updateFavoritesCount() > 0;
				streamingsVisible = updateStreamings() > 0;
				searchVisible = updateSearchCount() > 0;
				break;
		}
		// Phone tabs show favorites and search themselves, so those rows are forced off even if
		// their counts are positive.
		if (!tabletMode)
		// 검색, 즐겨 찾기 아이템을 사용하지 않는 경우
		{
			favoritesVisible = false;
			searchVisible = false;
		}
		int visibleItems = 0;
		if (!lastFileVisible && !favoritesVisible && !streamingsVisible
				&& !searchVisible)
		// 표시할 고정 아이템이 없는 경우
		{
			// With no rows to show, the header is hidden and mainList fills the parent.
			if (showing)
			{
				headerView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mainList.setLayoutParams(params);
			}
		} else
		{
			// When the header appears, mainList is placed below it and stretched to the bottom.
			if (!showing)
			{
				headerView.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
						RelativeLayout.TRUE);
				params.addRule(RelativeLayout.BELOW, R.id.upper_area);
				mainList.setLayoutParams(params);
			}
			if (lastFileVisible)
			{
				lastFileItem.setVisibility(View.VISIBLE);
				lastFileItem.invalidate();
				visibleItems++;
			} else if (lastFileItem.getVisibility() == View.VISIBLE)
			{
				lastFileItem.setVisibility(View.GONE);
			}
			// These rows are null in the phone layout, so each block is guarded.
			if (favoriteItem != null)
			{
				if (favoritesVisible)
				{
					favoriteItem.setVisibility(View.VISIBLE);
					// Favorites comes second when the last-file row is shown, so it gets the white
					// selector and shows its footer.
					if (lastFileVisible)
					{
						favoriteItem.setBGDrawable(R.drawable.list_selector_white);
						favoriteFooter.setVisibility(View.VISIBLE);
					} else
					{
						favoriteItem.setBGDrawable(R.drawable.list_selector);
						favoriteFooter.setVisibility(View.GONE);
					}
					visibleItems++;
					favoriteItem.invalidate();
				} else if (favoriteItem.getVisibility() == View.VISIBLE)
				{
					favoriteItem.setVisibility(View.GONE);
					favoriteFooter.setVisibility(View.GONE);
				}
			}
			if (streamingItem != null)
			{
				if (streamingsVisible)
				{
					streamingItem.setVisibility(View.VISIBLE);
					// The parity of rows already placed picks the background: odd counts get the
					// white selector. Example: with only the last-file row above, visibleItems is
					// 1, so the streaming row turns white and its footer stays hidden because it
					// is the second row.
					if (visibleItems % 2 != 0)
					{
						streamingItem.setBGDrawable(R.drawable.list_selector_white);
					} else
					{
						streamingItem.setBGDrawable(R.drawable.list_selector);
					}
					// The footer is shown only when this is the third row or later.
					if (visibleItems > 1)
					{
						streamingFooter.setVisibility(View.VISIBLE);
					} else
					{
						streamingFooter.setVisibility(View.GONE);
					}
					visibleItems++;
					streamingItem.invalidate();
				} else if (!streamingsVisible
						&& streamingItem.getVisibility() == View.VISIBLE)
				{
					streamingItem.setVisibility(View.GONE);
					streamingFooter.setVisibility(View.GONE);
				}
			}
			if (searchItem != null)
			{
				if (searchVisible)
				{
					searchItem.setVisibility(View.VISIBLE);
					if (visibleItems % 2 != 0)
					{
						searchItem.setBGDrawable(R.drawable.list_selector_white);
					} else
					{
						searchItem.setBGDrawable(R.drawable.list_selector);
					}
					if (visibleItems > 1)
					{
						searchFooter.setVisibility(View.VISIBLE);
					} else
					{
						searchFooter.setVisibility(View.GONE);
					}
					visibleItems++;
				} else if (searchItem.getVisibility() == View.VISIBLE)
				{
					searchItem.setVisibility(View.GONE);
					searchFooter.setVisibility(View.GONE);
				}
			}
		}
		// mainAdapter's fixed count is updated only when it changed, and the return value tells
		// callers whether that happened.
		if (visibleItems != fixedCount)
		{
			mainAdapter.setFixedCount(visibleItems);
			changed = true;
		}
		return changed;
	}

	/**
	 * Flips to the folder's file list only when subAdapter.refreshFiles accepts the category, and
	 * returns whether it flipped. Checks from an earlier folder are cleared first.
	 */
	boolean openSubFolder(String category, boolean animate)
	{
		boolean result = false;
		if (subAdapter.refreshFiles(category))
		{
			subAdapter.uncheckAll();
			if (animate)
			{
				flipper.setInAnimation(Common.slideInFromRight(animDuration));
				flipper.setOutAnimation(Common.slideOutToLeft(animDuration));
			}
			flipper.showNext();
			result = true;
		}
		return result;
	}

	/**
	 * Rebuilds currentFile from preferences, with unset keys read as "" or "0". The name is the
	 * text after the last '/': "/sdcard/Movies/a.mp4" gives "a.mp4", and a path with no '/' is
	 * used as a whole.
	 */
	private void loadLastFileInfo()
	{
		String path = prefs.getString(Define.PREF_LASTFILE_PATH, "");
		currentFile.setFileInfo(prefs.getString(Define.PREF_LASTFILE_ID, ""),
				path.substring(path.lastIndexOf('/') + 1), path, "0", prefs
						.getString(Define.PREF_LASTFILE_DURATION, "0"), "",
				prefs.getString(Define.PREF_LASTFILE_BOOKMARK, ""), false);
	}

	void showDialogById(int id)
	{
		getActivity().showDialog(id);
	}

	private void setupFavoriteItem(View layout)
	{
		favoriteItem = (FixedItemView) layout
				.findViewById(R.id.showfavoritesitem);
		favoriteItem.setOnSelectListener(new ShowFavoritesAction(this));
		favoriteItem
				.setOnLongClickListener(new PadListFavoritesLongClick(this));
	}

	private void setupStreamingList(View layout, final ImageFactory factory,
			final AbsListView.OnScrollListener scrollListener)
	{
		streamingList = (ListView) layout.findViewById(R.id.streamingslist);
		streamingAdapter = new StreamingAdapter(getActivity(),
				R.layout.media_list_browser_item);
		streamingList.setAdapter(streamingAdapter);
		streamingList
				.setOnItemClickListener(new StreamingItemClickListener(this));
		streamingList
				.setOnItemLongClickListener(new StreamingItemLongClickListener(this));
		streamingList.setOnScrollListener(scrollListener);
	}

	/**
	 * Clears the stored path, id and bookmark and resets currentFile. The duration key is not
	 * written, but it is only shown together with a valid id.
	 */
	final void clearLastFile()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Define.PREF_LASTFILE_PATH, "");
		editor.putString(Define.PREF_LASTFILE_ID, "");
		editor.putString(Define.PREF_LASTFILE_BOOKMARK, "");
		editor.commit();
		currentFile.setFileInfo("", "", "", "0", "0", "", "", false);
	}

	/**
	 * Redraws the main list so the new selection is visible; -1 clears the highlight.
	 */
	void selectItem(int position)
	{
		mainAdapter.setSelectedItem(position);
		mainAdapter.notifyDataSetChanged();
	}

	private void setupStreamingItem(View layout)
	{
		streamingItem = (FixedItemView) layout
				.findViewById(R.id.showstreamingsitem);
		streamingItem
				.setOnSelectListener(new ShowStreamingsAction(this));
		streamingItem
				.setOnLongClickListener(new PadListStreamingsLongClick(this));
	}

	private void setupSearchList(View layout, final ImageFactory factory,
			final AbsListView.OnScrollListener scrollListener)
	{
		searchList = (ListView) layout.findViewById(R.id.searchlist);
		searchAdapter = new ListAdapter(getActivity(),
				R.layout.media_list_browser_item, null, mediaStore);
		searchList.setAdapter(searchAdapter);
		searchAdapter.setImageFactory(factory);
		searchList.setOnItemClickListener(new SearchItemClickListener(this));
		searchList
				.setOnItemLongClickListener(new SearchItemLongClickListener(this));
		searchList.setOnScrollListener(scrollListener);
	}

	/**
	 * The tablet always lists the root folder as its own row, while the phone does so only when
	 * the root-folder preference is on. Otherwise the root's own files are loaded into mainAdapter
	 * next to the folders.
	 */
	final void reloadData()
	{
		boolean rootpathOnMore = tabletMode || prefs.getBoolean(
				Define.KEY_LIST_ROOTFOLDER, false);
		rootPath = mediaStore.getDirectoryData(mainAdapter,
				((ListActivity) getActivity()).externalStoragePath, rootpathOnMore);
		if (rootPath != null && !rootpathOnMore)
		{
			mainAdapter.refreshFiles(rootPath);
		}
	}

	/**
	 * Hides all three markers, then shows the one for the given row id; any other id, such as 0
	 * from restoreState, leaves all hidden. It is reached only in the tablet layout, where these
	 * rows exist.
	 */
	void showMarker(int id)
	{
		// 즐겨찾기, 스트리밍, 검색 아이템의 마커를 표시, 숨김 전환
		favoriteItem.showMarker(false);
		streamingItem.showMarker(false);
		searchItem.showMarker(false);
		switch (id)
		{
			case R.id.showfavoritesitem :
				favoriteItem.showMarker(true);
				break;
			case R.id.showstreamingsitem :
				streamingItem.showMarker(true);
				break;
			case R.id.showsearchitem :
				searchItem.showMarker(true);
				break;
		}
	}

	private void setupSearchItem(View layout)
	{
		searchItem = (FixedItemView) layout
				.findViewById(R.id.showsearchitem);
		searchItem
				.setOnSelectListener(new ShowSearchResultsAction(this));
		searchItem
				.setOnLongClickListener(new PadListSearchLongClick(this));
	}

	/**
	 * The adapter gets tabletMode because the two layouts list the root folder differently.
	 */
	private void setupMainList(View layout, final ImageFactory factory,
			final AbsListView.OnScrollListener scrollListener)
	{
		mainList = (ListView) layout.findViewById(R.id.maindirectorieslist);
		mainAdapter = new MainListAdapter(getActivity(),
				R.layout.media_list_browser_item, new ArrayList<ItemInfo>(),
				mediaStore, tabletMode);
		mainList.setAdapter(mainAdapter);
		mainAdapter.setImageFactory(factory);
		mainList.setOnItemClickListener(new PadListItemClickListener(this));
		mainList.setOnItemLongClickListener(new PadListFragmentItemLongClick(
				this));
		mainList.setOnScrollListener(scrollListener);
	}

	/**
	 * Phone only; this adapter feeds flipper child 1 and is filled by openSubFolder.
	 */
	private void setupSubList(View layout, final ImageFactory factory,
			final AbsListView.OnScrollListener scrollListener)
	{
		// 폴더 내 파일 목록
		subList = (ListView) layout.findViewById(R.id.folderfileslist);
		subAdapter = new SubListAdapter(getActivity(),
				R.layout.media_list_browser_item, null, mediaStore, true);
		subList.setAdapter(subAdapter);
		subAdapter.setImageFactory(factory);
		subList.setOnItemClickListener(new PadListSubItemClick(this));
		subList.setOnItemLongClickListener(new PadListSubItemLongClick(this));
		subList.setOnScrollListener(scrollListener);
	}

	/**
	 * Reloads the last file from preferences and updates its header row, returning true when a
	 * valid id was found. In the phone folder list, the bookmark is moved from the old file's row
	 * to the new one so only the current file shows progress.
	 */
	private boolean updateLastFileItem()
	{
		// 현재 재생한 파일 퀵액세스 아이템을 업데이트 함
		boolean result = false;
		if (!currentFile.getId().equals("") && !currentFile.getId().equals("0")
				&& !tabletMode && flipper.getDisplayedChild() == 0)
		{
			// 파일 업데이트 전 이전 위치의 북마크를 초기화
			int count = mainAdapter.getCount();
			for (int k = 0; k < count; k++)
			{
				ItemInfo fileItem = mainAdapter.getItem(k);
				if (fileItem.getId().equals(currentFile.getId()))
				{
					fileItem.setBookmark("");
					break;
				}
			}
		}
		loadLastFileInfo();
		if (!currentFile.getId().equals("") && !currentFile.getId().equals("0"))
		{
			// 불러온 아이디가 있으면 데이터 업데이트 진행
			result = true;
			String bookmark = currentFile.getBookmark();
			// Anything that is not all digits is shown as 0. Example: bookmark "12345" gives
			// formatDuration(12345) + " / " + the stored duration.
			if (bookmark == null || !bookmark.matches("[0-9]+"))
			{
				bookmark = "0";
			}
			String last = MediaUtil.formatDuration(Integer.parseInt(bookmark))
					+ " / " + currentFile.getDuration();
			lastFileItem.setData(currentFile.getId(), currentFile.getName(),
					currentFile.getPath(), last);
			Bitmap thumbnail = ((AraMovieApp) this.getActivity()
					.getApplicationContext()).mFactory.getThumbnail(currentFile
					.getId());
			if (thumbnail != null)
			{
				// bitmap cache hit
				lastFileItem.setThumbnail(thumbnail);
			} else
			{
				// bitmap cache miss
				((AraMovieApp) this.getActivity().getApplicationContext()).mFactory
						.loadThumbnail(currentFile.getId());
			}
			if (!tabletMode && flipper.getDisplayedChild() == 0)
			{
				// 파일 업데이트 후 변경된 위치에 북마크 업데이트
				int count = mainAdapter.getCount();
				for (int k = 0; k < count; k++)
				{
					ItemInfo fileItem = mainAdapter.getItem(k);
					if (fileItem.getId().equals(currentFile.getId()))
					{
						fileItem.setBookmark(currentFile.getBookmark());
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the favorites count; the tablet shows it on its row, and the phone swaps the tab
	 * icon between red and gray, with the gray icon padded 20 on the left because there is no
	 * count text.
	 */
	private int updateFavoritesCount()
	{
		// 즐겨 찾기 카운트를 업데이트 함
		int count = mediaStore.getFavoritesCount();
		if (tabletMode)
		{
			favoriteItem.setData(count);
		} else
		{
			if (count > 0)
			{
				favoriteIcon.setImageResource(R.drawable.red_star);
				favoriteIcon.setPadding(0, 0, 0, 0);
				favoriteCount.setText(String.valueOf(count));
			} else
			{
				favoriteIcon.setImageResource(R.drawable.gray_star);
				favoriteIcon.setPadding(20, 0, 0, 0);
				favoriteCount.setText("");
			}
		}
		return count;
	}

	/**
	 * Same pattern as favorites, using the row count of the current search cursor, or 0 when no
	 * search has run.
	 */
	private int updateSearchCount()
	{
		// 검색 결과 카운트를 업데이트 함
		int count = (searchCursor != null) ? searchCursor.getCount() : 0;
		if (tabletMode)
		{
			searchItem.setSearchCount(searchKeyword, count);
		} else
		{
			if (count > 0)
			{
				searchIcon.setImageResource(R.drawable.red_magnifying_glass);
				searchIcon.setPadding(0, 0, 0, 0);
				searchCount.setText(String.valueOf(count));
			} else
			{
				searchIcon.setImageResource(R.drawable.gray_magnifying_glass);
				searchIcon.setPadding(20, 0, 0, 0);
				searchCount.setText("");
			}
		}
		return count;
	}

	/**
	 * Gathers the checked targets of the visible list into selectionClause, checkedCount,
	 * checkedIds, checkedPaths and currentItemChecked, and returns true only when a clause was
	 * built. Delete and favorite actions call it before showing their dialogs, and onPrepareDialog
	 * reads the counts.
	 */
	private boolean prepareCheckedTargets()
	{
		// 체크된 항목과 그에 있는 파일의 수, 현재 재생 중인 콘텐츠가 포함되었는지 여부를 계산해 저장함
		selectionClause = null;
		boolean result = true;
		checkedCount = 0;
		currentItemChecked = false;
		checkedIds = null;
		checkedPaths.clear();
		if (tabletMode)
		{
			if (detailFragment != null)
			{
				long[] ids = detailFragment.getCheckedItemIds();
				if (ids != null && ids.length > 0)
				{
					// Clauses OR together quoted id matches. Example: ids {5, 9} give "_id = '5'
					// or _id = '9'" and checkedCount 2.
					selectionClause = MediaStore.Video.Media._ID + " = '"
							+ String.valueOf(ids[0]) + "'";
					if (String.valueOf(ids[0]).equals(currentFile.getId()))
					{
						currentItemChecked = true;
					}
					for (int k = 1; k < ids.length; k++)
					{
						selectionClause += " or " + MediaStore.Video.Media._ID
								+ " = '" + String.valueOf(ids[k]) + "'";
						if (String.valueOf(ids[k]).equals(currentFile.getId()))
						{
							currentItemChecked = true;
						}
					}
					checkedCount = ids.length;
				}
			}
		} else
		{
			switch (tabHost.getCurrentTab())
			{
				case 0 :
					// In the top folder list, rows can be folders or files, so the two kinds build
					// separate clauses.
					if (flipper.getDisplayedChild() == 0)
					{
						ArrayList groups = new ArrayList();
						ArrayList items = new ArrayList();
						String currentFolder = null;
						if (currentFile.getId() != null
								&& !currentFile.getId().equals(""))
						{
							// Parent folder of the last file. Example: "/sdcard/Movies/a.mp4"
							// gives "/sdcard/Movies", so checking that folder marks the current
							// item as checked.
							currentFolder = currentFile.getPath()
									.substring(
											0,
											currentFile.getPath().lastIndexOf(
													'/'));
						}
						for (int k = 0, count = mainAdapter.getCount(); k < count; k++)
						{
							ItemInfo data = mainAdapter
									.getItem(k);
							if (mainAdapter.getItem(k).isChecked())
							{
								// 타입 1은 폴더 항목
								if (data.getType() == 1)
								{
									groups.add(data.getId());
									checkedPaths.add(data.getPath());
									checkedCount += data.getCount();
									if (currentFolder != null
											&& data.getPath().equals(
													currentFolder))
									{
										currentItemChecked = true;
									}
								} else
								{
									items.add(data.getId());
									checkedCount++;
									if (data.getId().equals(currentFile.getId()))
									{
										currentItemChecked = true;
									}
								}
							}
						}
						if (groups.size() > 0)
						{
							selectionClause = MediaStore.Video.Media.BUCKET_ID
									+ " = '" + (String) groups.get(0) + "'";
							for (int k = 1; k < groups.size(); k++)
							{
								selectionClause += " or "
										+ MediaStore.Video.Media.BUCKET_ID
										+ " = '" + (String) groups.get(k) + "'";
							}
						}
						if (items.size() > 0)
						{
							// File ids are appended after any folder terms, so a mixed selection
							// reads "bucket_id = 'x' or _id = 'y'".
							if (selectionClause == null)
							{
								selectionClause = MediaStore.Video.Media._ID
										+ " = '" + (String) items.get(0) + "'";
							} else
							{
								selectionClause += " or "
										+ MediaStore.Video.Media._ID + " = '"
										+ (String) items.get(0) + "'";
							}
							for (int k = 1; k < items.size(); k++)
							{
								selectionClause += " or "
										+ MediaStore.Video.Media._ID + " = '"
										+ (String) items.get(k) + "'";
							}
							checkedIds = (String[]) items
									.toArray(new String[items.size()]);
						}
					} else
					{
						long[] ids = subAdapter.getCheckedItemIds();
						if (ids != null && ids.length > 0)
						{
							selectionClause = MediaStore.Video.Media._ID
									+ " = '" + String.valueOf(ids[0]) + "'";
							if (String.valueOf(ids[0]).equals(currentFile.getId()))
							{
								currentItemChecked = true;
							}
							for (int k = 1; k < ids.length; k++)
							{
								selectionClause += " or "
										+ MediaStore.Video.Media._ID + " = '"
										+ String.valueOf(ids[k]) + "'";
								if (String.valueOf(ids[k]).equals(currentFile.getId()))
								{
									currentItemChecked = true;
								}
							}
							checkedCount = ids.length;
						}
					}
					break;
				case 1 :
				case 3 :
					// Tab 1 (favorites) and tab 3 (search) both hold media rows, so they share one
					// branch and only the adapter differs.
					long[] ids = (tabHost.getCurrentTab() == 1) ? fileAdapter
							.getCheckedItemIds()
							: searchAdapter.getCheckedItemIds();
					if (ids != null && ids.length > 0)
					{
						selectionClause = MediaStore.Video.Media._ID + " = '"
								+ String.valueOf(ids[0]) + "'";
						if (String.valueOf(ids[0]).equals(currentFile.getId()))
						{
							currentItemChecked = true;
						}
						for (int k = 1; k < ids.length; k++)
						{
							selectionClause += " or "
									+ MediaStore.Video.Media._ID + " = '"
									+ String.valueOf(ids[k])
									+ "'";
							if (String.valueOf(ids[k]).equals(currentFile.getId()))
							{
								currentItemChecked = true;
							}
						}
						checkedCount = ids.length;
					}
					break;
				case 2 :
					// Streaming rows use an unquoted numeric _id clause, for example "_id = 4 or
					// _id = 7".
					long[] streamingIds = streamingAdapter.getCheckedItemIds();
					if (streamingIds != null && streamingIds.length > 0)
					{
						selectionClause = "_id = "
								+ String.valueOf(streamingIds[0]);
						for (int k = 1; k < streamingIds.length; k++)
						{
							selectionClause += " or _id = "
									+ String.valueOf(streamingIds[k]);
							if (String.valueOf(streamingIds[k]).equals(currentFile.getId()))
							{
								currentItemChecked = true;
							}
						}
						checkedCount = streamingIds.length;
					}
					break;
			}
		}
		return selectionClause != null && result;
	}

	/**
	 * Callers reach this with a non-null searchCursor; search() calls it only when the cursor has
	 * rows.
	 */
	final void showSearchResults()
	{
		if (tabletMode)
		{
			selectItem(-1);
			showMarker(R.id.showsearchitem);
			showDetail(3, "", null);
			searchItem.setSearchCount(searchKeyword, searchCursor.getCount());
		} else
		{
			tabHost.setCurrentTab(3);
			searchAdapter.changeCursor(searchCursor);
			searchAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds four tabs whose order sets the indexes used everywhere else: 0 files, 1 favorites, 2
	 * streamings, 3 search. The indicator views are kept for the count methods.
	 */
	private void setupTabs()
	{
		tabHost.setup();
		View indicator = createTabView(tabHost, "", getResources().getDrawable(
				R.drawable.white_video_file));
		TabHost.TabSpec spec = tabHost.newTabSpec("tab_files").setIndicator(indicator)
				.setContent(R.id.tab_files);
		tabHost.addTab(spec);
		// The files tab shows no count.
		indicator.findViewById(R.id.txtCount).setVisibility(View.INVISIBLE);
		indicator = createTabView(tabHost, "", getResources().getDrawable(
				R.drawable.red_star));
		spec = tabHost.newTabSpec("tabmFavorites").setIndicator(indicator)
				.setContent(R.id.tab_favorites);
		tabHost.addTab(spec);
		favoriteCount = (TextView) indicator.findViewById(R.id.txtCount);
		favoriteIcon = (ImageView) indicator.findViewById(R.id.icon);
		indicator = createTabView(tabHost, "", getResources().getDrawable(
				R.drawable.streamings));
		spec = tabHost.newTabSpec("tab_streamings").setIndicator(indicator)
				.setContent(R.id.tab_streamings);
		tabHost.addTab(spec);
		streamingCount = (TextView) indicator.findViewById(R.id.txtCount);
		streamingIcon = (ImageView) indicator.findViewById(R.id.icon);
		indicator = createTabView(tabHost, "", getResources().getDrawable(
				R.drawable.red_magnifying_glass));
		spec = tabHost.newTabSpec("tab_search").setIndicator(indicator)
				.setContent(R.id.tab_search);
		tabHost.addTab(spec);
		searchCount = (TextView) indicator.findViewById(R.id.txtCount);
		searchIcon = (ImageView) indicator.findViewById(R.id.icon);
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
		{
			// Each indicator is set to a height of 60 pixels.
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;
		}
		tabHost.setOnTabChangedListener(new PadListTabChangeListener(this));
	}

	/**
	 * The "file" data scheme is needed for the media mount and scanner broadcasts to match the
	 * filter. The bookmark receiver stays registered until onDestroy, while mountReceiver is only
	 * created here and registered in onResume.
	 */
	private void registerMediaReceivers()
	{
		mediaFilter = new IntentFilter(
				"android.intent.action.MEDIA_MOUNTED");
		mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
		mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
		mediaFilter.addAction("android.intent.action.MEDIA_NOFS");
		mediaFilter.addAction("android.intent.action.MEDIA_SHARED");
		mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
		mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
		mediaFilter.addDataScheme("file");
		mountReceiver = new PadListMediaReceiver(this);
		bookmarkReceiver = new PadListBookmarkReceiver(this);
		getActivity().registerReceiver(bookmarkReceiver,
				new IntentFilter(Define.ACTION_BOOKMARKUPDATE));
	}

	/**
	 * Entry point for delete. prepareCheckedTargets must run first so onPrepareDialog can use
	 * checkedCount. The streaming tab uses its own dialogs: 8 to confirm and 10 when nothing is
	 * checked; the other lists use 2 and 3.
	 */
	public void deleteFiles()
	{
		// 삭제 기능 실행시 체크된 항목이 있으면 질의,
		// 체크된 항목이 없으면 에러 메시지 표시 하게 함
		int currentTab = getCurrentTabIndex();
		if (prepareCheckedTargets())
		{
			switch (currentTab)
			{
				case 2 :
					getActivity().showDialog(8);
					break;
				default :
					getActivity().showDialog(2);
			}
		} else
		{
			switch (currentTab)
			{
				case 2 :
					getActivity().showDialog(10);
					break;
				default :
					getActivity().showDialog(3);
			}
		}
	}

	/**
	 * In the tablet layout, this is the detail fragment's list type minus one, so a detail
	 * fragment must exist; the phone layout returns the tab index, or 0 before tabs exist.
	 */
	public int getCurrentTabIndex()
	{
		return tabletMode ? detailFragment.getListType() - 1
				: (tabHost == null) ? 0 : tabHost.getCurrentTab();
	}

	public int getDetailItemCount()
	{
		return detailFragment == null ? 0 : detailFragment.getCount();
	}

	/**
	 * Landscape here means only the layout without a TabHost.
	 */
	public boolean isLandscape()
	{
		return tabletMode;
	}

	/**
	 * Fixed rows and the directory data are loaded before restoreState, which maps row indexes
	 * against them. A fresh tablet start opens the default detail pane instead.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		updateFixedItems(4);
		reloadData();
		if (savedInstanceState != null)
		{
			restoreState(savedInstanceState);
		} else if (tabletMode)
		{
			showDefaultDetails();
		}
		if (checkedIndexes != null)
		{
			prepareCheckedTargets();
		}
		// 버전이 바뀌었으면 프로그램 정보 다이얼로그를 표시
		Activity activity = getActivity();
		String curVersion = prefs.getString(Define.KEY_LIST_VERINFO, "");
		String fileVersion = "";
		try
		{
			PackageInfo appInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			fileVersion = appInfo.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		// A stored version name that differs from the installed one, ignoring case (including none
		// stored on first run), shows info dialog 11 once and then stores the new name.
		if (fileVersion.compareToIgnoreCase(curVersion) != 0)
		{
			activity.showDialog(11);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(Define.KEY_LIST_VERINFO, fileVersion);
			editor.commit();
		}
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Builds dialogs for the activity by numeric id: ids above 100 are PopupDialog menus and the
	 * rest are AlertDialogs. onPrepareDialog casts by the same split, so the two must stay in
	 * step. An unknown id, or a call while skipNextDialog is set, returns null.
	 */
	public Dialog onCreateDialog(int id, Bundle args)
	{
		Dialog dialog = null;
		if (skipNextDialog)
		{
			skipNextDialog = false;
		} else
		{
			AlertDialog.Builder b = null;
			PopupDialog p = null;
			// 100 보다 큰 아이디는 팝업 메뉴
			if (id > 100)
			{
				p = new PopupDialog(getActivity());
				p.setSize(Define.POPUP_WIDTH_HD, Define.POPUP_HEIGHT);
			} else
			{
				b = new AlertDialog.Builder(getActivity());
			}
			AraMovieDB db = ((AraMovieApp) getActivity()
					.getApplicationContext()).getOpenedDB();
			switch (id)
			{
				// 다이얼로그 처리
				case 1 :
					b.setTitle(R.string.menu_deletefile);
					// The empty message is replaced in onPrepareDialog with text naming the file.
					b.setMessage("");
					b.setPositiveButton(android.R.string.yes,
							new DeleteFileDialogListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 2 :
					b.setTitle(R.string.remove_action);
					// Filled in onPrepareDialog with the current checkedCount.
					b.setMessage("");
					b.setPositiveButton(android.R.string.yes,
							new PadListDeleteConfirmListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 3 :
					b.setTitle(R.string.remove_action);
					b.setMessage(R.string.select_files_to_delete);
					b.setPositiveButton(android.R.string.ok, null);
					dialog = b.create();
					break;
				case 4 :
					b.setTitle(R.string.favorites_action);
					b.setMessage("");
					b.setPositiveButton(android.R.string.yes,
							new PadListFavoriteConfirmListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 5 :
					b.setTitle(R.string.popup_dialog_uncheckfavorite_title);
					b.setMessage("");
					b.setPositiveButton(android.R.string.yes,
							new UncheckAllDialogListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 6 :
					b.setTitle(R.string.menu_removeallfavorites);
					b.setMessage(R.string.confirm_removeallfavorites);
					b.setPositiveButton(android.R.string.yes,
							new RemoveAllFavoritesDialogListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 7 :
					b.setTitle(R.string.favorites_action);
					b.setMessage(R.string.select_files_to_delete);
					b.setPositiveButton(android.R.string.ok, null);
					dialog = b.create();
					break;
				case 8 :
					b.setTitle(R.string.remove_streaming);
					b.setMessage("");
					b.setPositiveButton(android.R.string.yes,
							new DeleteStreamingDialogListener(this, db));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 9 :
					b.setTitle(R.string.menu_removeallstreamings);
					b.setMessage(R.string.confirm_removeallstreamings);
					b.setPositiveButton(android.R.string.yes,
							new DeleteAllStreamingDialogListener(this, db));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 10 :
					b.setTitle(R.string.dlg_streaming);
					b.setMessage(R.string.select_streamings_to_delete);
					b.setPositiveButton(android.R.string.ok, null);
					dialog = b.create();
					break;
				case 11 :
					// Reads the raw info text as UTF-8 into a string for the dialog; read errors
					// leave whatever text was read before them.
					InputStream rawTxt = getResources().openRawResource(
							R.raw.info);
					String output = null;
					if (rawTxt != null)
					{
						Writer writer = new StringWriter();
						try
						{
							char[] buffer = new char[rawTxt.available()];
							Reader reader = new BufferedReader(
									new InputStreamReader(rawTxt, "UTF-8"));
							int n;
							while ((n = reader.read(buffer)) != -1)
							{
								writer.write(buffer, 0, n);
							}
							rawTxt.close();
						} catch (UnsupportedEncodingException e)
						{
						} catch (IOException e)
						{
						}
						output = writer.toString();
					}
					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View infoView = inflater.inflate(R.layout.dialog_info, null);
					b.setTitle(getString(R.string.menu_information));
					b.setView(infoView);
					TextView textView = (TextView) infoView
							.findViewById(R.id.dialog_info_view);
					textView.setText(output);
					b.setPositiveButton(getString(android.R.string.ok), null);
					// The negative button is used for the rating action, next to OK.
					b.setNegativeButton(R.string.item_info_rate,
							new MarketLinkDialogListener(this));
					dialog = b.create();
					break;
				case 12 :
					b.setTitle(R.string.search_btn);
					b.setMessage(R.string.confirm_resetsearch);
					b.setPositiveButton(android.R.string.yes,
							new SearchResetDialogListener(this));
					b.setNegativeButton(android.R.string.no, null);
					dialog = b.create();
					break;
				case 13 :
					dialog = Common.createEditDialog(getActivity(), "",
							"", 360, true, false);
					break;
				case 101 :
					// Popup 101 gets its contents in onPrepareDialog from currentId.
					dialog = p;
					break;
				case 102 :
					// Items are set in onPrepareDialog because the first label depends on whether
					// contextItem is a favorite.
					p.setMenuSelectListener(new PadListFragmentItemMenu(this));
					dialog = p;
					break;
				case 103 :
					p.setItems(new String[] {
							getString(R.string.context_menu_removefromfavorites),
							getString(R.string.option_menu_file_play) });
					p.setMenuSelectListener(new PadListFragmentFavoriteMenu(this));
					dialog = p;
					break;
				case 104 :
					p.setItems(new String[] { getString(R.string.option_menu_file_play) });
					p.setMenuSelectListener(new PadListFavoritesMenu(this));
					dialog = p;
					break;
				case 105 :
					p.setItems(new String[] { getString(R.string.contextmenu_dellastfile) });
					p.setMenuSelectListener(new PadListLastFileMenu(this));
					dialog = p;
					break;
				case 106 :
					p.setMenuSelectListener(new PadListFragmentStreamMenu(this, db));
					dialog = p;
					break;
				case 107 :
					p.setItems(new String[] { getString(R.string.menu_delete) });
					p.setMenuSelectListener(new PadListStreamingsMenu(this));
					dialog = p;
					break;
				case 109 :
					p.setItems(new String[] { getString(R.string.refresh_action) });
					p.setMenuSelectListener(new PadListSearchMenu(this));
					dialog = p;
					break;
			}
		}
		return dialog;
	}

	/**
	 * The order matters: the TabHost check sets tabletMode before any list is built, and
	 * mediaStore, prefs and currentFile are set before the setup methods and listeners use them.
	 * The image factory is stored on the application so other methods can reach the same cache.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		Activity activity = getActivity();
		PadListThumbnailLoader loader = new PadListThumbnailLoader(
				this, activity);
		final ImageFactory factory = new ImageFactory(50, loader);
		((AraMovieApp) activity.getApplicationContext()).mFactory = factory;
		View view = inflater.inflate(R.layout.media_browser_main, null);
		detailPath = "";
		scrollIdle = true;
		tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		if (tabHost != null)
		{
			setupTabs();
		} else
		{
			this.tabletMode = true;
		}
		mediaStore = ((AraMovieApp) activity.getApplicationContext()).mMediaStore;
		Handler handler = new Handler();
		// The Handler is created on the thread running onCreateView, so observer callbacks are
		// posted to it.
		mediaObserver = new PadListObserver(this, handler);
		contentResolver = activity.getContentResolver();
		contentResolver.registerContentObserver(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
		pendingItems = new ArrayList();
		changeType = 1;
		headerView = view.findViewById(R.id.upper_area);
		// 마지막으로 재생한 파일에 대한 정보
		currentFile = new ItemInfo();
		toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		checkedPaths = new ArrayList();
		setupLastFileItem(view);
		PadListScrollListener scrollListener = new PadListScrollListener(this);
		if (!tabletMode) // 탭 레이아웃은 탭별 리스트를 구성
		{
			flipper = (ViewFlipper) view.findViewById(R.id.flipper);
			setupFileList(view, factory, scrollListener);
			setupStreamingList(view, factory, scrollListener);
			setupSearchList(view, factory, scrollListener);
		} else // 타블렛 레이아웃은 고정 아이템을 구성
		{
			setupFavoriteItem(view);
			setupStreamingItem(view);
			setupSearchItem(view);
			favoriteFooter = (TextView) view
					.findViewById(R.id.footer_favorite);
			streamingFooter = (TextView) view
					.findViewById(R.id.footer_streaming);
			// The streaming footer starts hidden; updateFixedItems shows it only when the
			// streaming row is third or later.
			streamingFooter.setVisibility(View.GONE);
			searchFooter = (TextView) view.findViewById(R.id.footer_search);
		}
		setupMainList(view, factory, scrollListener);
		if (!tabletMode)
		{
			setupSubList(view, factory, scrollListener);
		}
		registerMediaReceivers();
		return view;
	}

	/**
	 * Called once the streaming database is available. If the tablet streaming row is hidden, a
	 * full update lets it appear with the proper backgrounds; otherwise only the counts change.
	 */
	public void onDatabaseOpened()
	{
		if (tabletMode && streamingItem.getVisibility() != View.VISIBLE)
		{
			updateFixedItems(4);
		} else
		{
			updateStreamings();
		}
	}

	@Override
	public void onDestroy()
	{
		// Undoes the registrations made in onCreateView and registerMediaReceivers.
		getActivity().unregisterReceiver(bookmarkReceiver);
		contentResolver.unregisterContentObserver(mediaObserver);
		super.onDestroy();
	}

	/**
	 * Handles only BACK and returns true for it. If finishActionMode reports false, BACK leaves a
	 * phone folder's file list or finishes the activity; otherwise the action mode has just ended,
	 * so select mode is left and the visible list redrawn.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean result = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK :
				if (!((ListActivity) getActivity()).finishActionMode())
				{
					if (tabletMode)
					{
						getActivity().finish();
					} else
					{
						switch (tabHost.getCurrentTab())
						{
							case 0 :
								// The reverse slide of openSubFolder, returning to the folder
								// list.
								if (flipper.getDisplayedChild() == 1)
								{
									flipper.setInAnimation(Common.slideInFromLeft(animDuration));
									flipper.setOutAnimation(Common.slideOutToRight(animDuration));
									flipper.showPrevious();
									mainList.requestFocus();
								} else
								{
									getActivity().finish();
								}
								break;
							default :
								getActivity().finish();
								break;
						}
					}
					System.gc();
				} else
				{
					if (tabletMode)
					{
						if (detailFragment != null)
						{
							detailFragment.setSelectMode(false, true);
						}
					} else
					{
						setSelectModeUi(false, true);
						switch (tabHost.getCurrentTab())
						{
							case 0 :
								if (flipper.getDisplayedChild() == 0)
								{
									mainAdapter.notifyDataSetChanged();
								} else
								{
									subAdapter.notifyDataSetChanged();
								}
								break;
							case 1 :
								fileAdapter.notifyDataSetChanged();
								break;
							case 2 :
								streamingAdapter.notifyDataSetChanged();
								break;
							case 3 :
								searchAdapter.notifyDataSetChanged();
								break;
						}
					}
				}
				result = true;
				break;
		}
		return result;
	}

	/**
	 * Pausing in select mode sets skipNextReload, so the next onResume skips its reload.
	 */
	@Override
	public void onPause()
	{
		// Matches the registration in onResume.
		getActivity().unregisterReceiver(mountReceiver);
		// Pausing in select mode keeps the checks through the next onResume.
		if (selectMode)
		{
			skipNextReload = true;
		}
		super.onPause();
	}

	/**
	 * Fills dialogs before each show, using the same id split as onCreateDialog. Counts come from
	 * the last prepareCheckedTargets call, and a plural string is chosen when checkedCount is
	 * above 1.
	 */
	public void onPrepareDialog(int id, Dialog dialog, Bundle args)
	{
		PopupDialog popup = null;
		AlertDialog alert = null;
		if (id > 100)
		{
			popup = (PopupDialog) dialog;
		} else
		{
			alert = (AlertDialog) dialog;
		}
		switch (id)
		{
			case 1 :
				alert.setMessage(String
						.format(
								getString(R.string.confirm_deletefile),
								lastFilePath == null ? ""
										: lastFilePath.substring(lastFilePath
												.lastIndexOf('/') + 1)));
				break;
			case 2 :
				alert.setMessage(String.format(
						getString(checkedCount > 1 ? R.string.msg_del_format2 : R.string.msg_del_format), checkedCount));
				break;
			case 4 :
				alert.setMessage(String.format(
						getString(checkedCount > 1 ? R.string.set_favorite_confirm_multi
								: R.string.set_favorite_confirm), checkedCount));
				break;
			case 5 :
				alert.setMessage(String.format(getString(
						checkedCount > 1 ? R.string.morethanone_favorite_selected
								: R.string.anyfile_favorite_selected), checkedCount));
				break;
			case 8 :
				alert.setMessage(String.format(getString(R.string.remove_streaming_dialog_message),
						checkedCount));
				break;
			case 13 :
				// Dialog 13 is widened to the display width on each show.
				Common.setDialogWidth(dialog, getActivity().getWindowManager()
						.getDefaultDisplay().getWidth());
				break;
			case 101 :
				popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT6);
				popup.setInfoItems(mediaStore.getFileInfo(currentId));
				break;
			case 102 :
				String[] items = new String[] {
						getString(R.string.add_to_favorites),
						getString(R.string.context_menu_delete),
						getString(R.string.context_menu_share) };
				// The first item toggles between adding and removing, depending on the
				// long-pressed item.
				if (contextItem != null && contextItem.isFavorite())
				{
					items[0] = getString(R.string.context_menu_removefromfavorites);
				}
				popup.setItems(items);
				popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT2);
				break;
			case 103 :
				popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT5);
				break;
			case 104 :
			case 105 :
			case 107 :
			case 109 :
				popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT4);
				break;
			case 106 :
				String[] streamingItems = null;
				// 카카오톡 설치 여부에 따라 메뉴 항목을 달리함
				if (Common.isAppInstalled(getActivity(), "com.kakao.talk"))
				{
					streamingItems = new String[] {
							getActivity().getString(R.string.download_action),
							getActivity().getString(R.string.menu_delete),
							getActivity().getString(R.string.share_title),
							getActivity().getString(R.string.item_info) };
					popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT6);
				} else
				{
					streamingItems = new String[] {
							getActivity().getString(R.string.download_action),
							getActivity().getString(R.string.menu_delete),
							getActivity().getString(R.string.share_title) };
					popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT3);
				}
				popup.setItems(streamingItems);
				popup.setPreSize(Define.POPUP_WIDTH_HD, Define.POPUP_PREHEIGHT5);
				break;
		}
	}

	/**
	 * Registers the mount receiver, then resets the browser with a toast if external storage is
	 * not mounted. Otherwise it reloads everything unless skipNextReload is set, and reapplies
	 * select mode.
	 */
	@Override
	public void onResume()
	{
		getActivity().registerReceiver(mountReceiver, mediaFilter);
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
		{
			resetBrowser();
			toast.setText(R.string.storage_unmounted);
			toast.show();
		} else
		{
			// skipNextReload is consumed here: one reload is skipped, then behavior returns to
			// normal.
			if (!skipNextReload)
			{
				updateFixedItems(4);
				reloadData();
				mainAdapter.notifyDataSetChanged();
				if (!tabletMode)
				{
					streamingAdapter.refresh();
				} else
				{
					// detailFragment is normally created in onActivityCreated, by
					// showDefaultDetails or restoreState.
					detailFragment.refresh();
				}
			} else
			{
				skipNextReload = false;
			}
			if (selectMode)
			{
				// Select mode is reapplied without animation, and the activity's action mode is
				// shown again.
				setSelectModeUi(true, false);
				((ListActivity) getActivity()).showActionMode();
			}
		}
		super.onResume();
	}

	/**
	 * Saves what restoreState reads. The tablet layout stores detailType as the tab and always
	 * stores 1 as flipper_child; the phone layout stores the tab, the flipper child and the shown
	 * path.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if (tabletMode)
		{
			outState.putInt("current_tab", detailType);
			outState.putInt("flipper_child", 1);
			outState.putString("sublist_path", subListPath);
			outState.putBoolean("select_mode", selectMode);
			if (selectMode)
			{
				outState.putIntegerArrayList("checked_items",
						detailFragment.getCheckedItemIndexes());
			}
		} else
		{
			int currentTab = tabHost.getCurrentTab();
			outState.putInt("current_tab", currentTab);
			int flipperChild = flipper.getDisplayedChild();
			outState.putInt("flipper_child", flipperChild);
			// With the folder list showing, the root path is saved; inside a folder, its category
			// is saved.
			outState.putString("sublist_path", (flipperChild == 0) ? rootPath
					: subListPath);
			// The selection in the top folder list is not restored as select mode, so it is saved
			// as false there.
			boolean selectMode = (currentTab != 0 || flipperChild != 0) && this.selectMode;
			// 최상위 폴더 리스트가 보이는 동안은 selectMode 무시
			outState.putBoolean("select_mode", selectMode);
			ArrayList checkedIds = null;
			if (selectMode)
			{
				switch (tabHost.getCurrentTab())
				{
					case 0 :
						checkedIds = (flipper.getDisplayedChild() == 0) ? mainAdapter
								.getCheckedItemIndexes()
								: subAdapter.getCheckedItemIndexes();
						break;
					case 1 :
						checkedIds = fileAdapter.getCheckedItemIndexes();
						break;
					case 2 :
						checkedIds = streamingAdapter.getCheckedItemIndexes();
						break;
					case 3 :
						checkedIds = searchAdapter.getCheckedItemIndexes();
						break;
				}
				outState.putIntegerArrayList("checked_items", checkedIds);
			}
		}
		outState.putInt("selected_index", mainAdapter.getSelectedItem());
		outState.putString("search_keyword", searchKeyword);
		outState.putString("current_id", this.currentId);
		outState.putParcelable("current_item", this.contextItem);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Returns to the folder list, then announces external storage as mounted
	 * (Common.announceStorage) to mountReceiver, registered while the fragment is resumed.
	 */
	public void refresh()
	{
		// Only the phone layout has a flipper; child 1 is a folder's file list.
		if (!tabletMode && flipper.getDisplayedChild() == 1)
		{
			flipper.setInAnimation(Common.slideInFromLeft(animDuration));
			flipper.setOutAnimation(Common.slideOutToRight(animDuration));
			flipper.showPrevious();
			mainList.requestFocus();
		}
		Common.announceStorage(getActivity(), mountReceiver);
	}

	/**
	 * Runs a new search and replaces the cursor. With no rows, it shows a toast, and the tablet
	 * resets its count with a null keyword. The fixed rows and directory data are reloaded in both
	 * cases.
	 */
	public void search(String query)
	{
		searchKeyword = query;
		searchCursor = mediaStore.searchFiles(query);
		if (searchCursor != null && searchCursor.getCount() > 0)
		{
			showSearchResults();
		} else
		{
			if (tabletMode)
			{
				searchItem.setSearchCount(null, 0);
			}
			toast.setText(R.string.nosearch_error);
			toast.show();
		}
		updateFixedItems(4);
		reloadData();
	}

	/**
	 * Toggles between checking and unchecking every item in the list now visible, and returns the
	 * new state. setSelectModeUi(false) resets the toggle, so the first call in a new select
	 * session checks all.
	 */
	public boolean selectAll()
	{
		allSelected = !allSelected;
		if (allSelected)
		{
			if (tabletMode)
			{
				if (detailFragment != null)
				{
					detailFragment.checkAll();
				}
			} else
			{
				switch (tabHost.getCurrentTab())
				{
					case 0 :
						if (flipper.getDisplayedChild() == 0)
						{
							mainAdapter.checkAll();
							mainAdapter.notifyDataSetChanged();
						} else
						{
							subAdapter.checkAll();
							subAdapter.notifyDataSetChanged();
						}
						break;
					case 1 :
						fileAdapter.checkAll();
						fileAdapter.notifyDataSetChanged();
						break;
					case 2 :
						streamingAdapter.checkAll();
						streamingAdapter.notifyDataSetChanged();
						break;
					case 3 :
						searchAdapter.checkAll();
						searchAdapter.notifyDataSetChanged();
						break;
				}
			}
		} else
		{
			if (tabletMode)
			{
				if (detailFragment != null)
				{
					detailFragment.uncheckAll();
				}
			} else
			{
				switch (tabHost.getCurrentTab())
				{
					case 0 :
						if (flipper.getDisplayedChild() == 0)
						{
							mainAdapter.uncheckAll();
							mainAdapter.notifyDataSetChanged();
						} else
						{
							subAdapter.uncheckAll();
							subAdapter.notifyDataSetChanged();
						}
						break;
					case 1 :
						fileAdapter.uncheckAll();
						fileAdapter.notifyDataSetChanged();
						break;
					case 2 :
						streamingAdapter.uncheckAll();
						streamingAdapter.notifyDataSetChanged();
						break;
					case 3 :
						searchAdapter.uncheckAll();
						searchAdapter.notifyDataSetChanged();
						break;
				}
			}
		}
		return allSelected;
	}

	/**
	 * Dialog 5 removes favorites when the favorites list is showing (phone tab 1, or tablet list
	 * type 1), dialog 4 adds them elsewhere, and dialog 7 reports that nothing is checked.
	 */
	public void setFavorites()
	{
		// 즐겨 찾기 기능 실행시 체크된 항목이 있으면 질의, 체크된 항목이 없으면 에러 메시지 표시 하게 함
		if (prepareCheckedTargets())
		{
			if (tabletMode)
			{
				if (detailFragment != null)
				{
					if (detailFragment.getListType() == 1)
					{
						getActivity().showDialog(4);
					} else
					{
						getActivity().showDialog(5);
					}
				}
			} else
			{
				switch (tabHost.getCurrentTab())
				{
					case 1 :
						getActivity().showDialog(5);
						break;
					default :
						getActivity().showDialog(4);
						break;
				}
			}
		} else
		{
			getActivity().showDialog(7);
		}
	}

	/**
	 * Switches select mode with animation and redraws the visible list. The phone layout returns
	 * true only on the favorites tab; the tablet layout returns true when the detail list type is
	 * not 1.
	 */
	public boolean setSelectMode(boolean visible)
	{
		// 목록 선택 모드 전환
		boolean result = false;
		setSelectModeUi(visible, true);
		if (!tabletMode)
		{
			switch (tabHost.getCurrentTab())
			{
				case 0 :
					if (flipper.getDisplayedChild() == 0)
					{
						mainAdapter.notifyDataSetChanged();
					} else
					{
						subAdapter.notifyDataSetChanged();
					}
					break;
				case 1 :
					fileAdapter.notifyDataSetChanged();
					result = true;
					break;
				case 2 :
					streamingAdapter.notifyDataSetChanged();
					break;
				case 3 :
					searchAdapter.notifyDataSetChanged();
					break;
			}
		} else
		{
			if (detailFragment != null)
				result = detailFragment.getListType() != 1;
		}
		return result;
	}

	/**
	 * contextItem must be set before the popup is shown, because onPrepareDialog and the menu
	 * listeners read it.
	 */
	public void showContextMenu(int id, ItemInfo file)
	{
		contextItem = file;
		getActivity().showDialog(id);
	}

	/**
	 * Selects row 0 and opens its folder in the detail pane: rootPath if one exists, else the
	 * first row's id. With neither, subListPath keeps its old value. detailType is reset so a new
	 * fragment is built.
	 */
	public void showDefaultDetails()
	{
		selectItem(0);
		if (rootPath != null)
		{
			subListPath = rootPath;
		} else
		{
			if (mainAdapter.getCount() > 0)
			{
				subListPath = mainAdapter.getItem(0)
						.getId();
			}
		}
		detailType = -1;
		showDetail(0, subListPath, null);
	}

	/**
	 * Applies a loaded bitmap to the last-file item only if it shows the same id, then redraws the
	 * visible list. Phone lists redraw only while scrollIdle, and tab 2 is not redrawn.
	 */
	public void showThumbnail(String id, Bitmap thumbnail)
	{
		if (lastFileItem.getVisibility() == View.VISIBLE)
		{
			// A bitmap loaded for an earlier last file is ignored by this id check.
			if (currentFile != null && currentFile.getId().equals(id))
			{
				lastFileItem.setThumbnail(thumbnail);
			}
		}
		if (tabletMode)
		{
			if (detailFragment != null)
			{
				detailFragment.dataSetChanged();
			}
		} else
		{
			if (scrollIdle)
			{
				switch (tabHost.getCurrentTab())
				{
					case 0 :
						if (flipper.getDisplayedChild() == 0)
						{
							mainAdapter.notifyDataSetChanged();
						} else
						{
							subAdapter.notifyDataSetChanged();
						}
						break;
					case 1 :
						fileAdapter.notifyDataSetChanged();
						break;
					case 3 :
						searchAdapter.notifyDataSetChanged();
						break;
				}
			}
		}
	}

	/**
	 * Only the phone layout has a flipper.
	 */
	public void stopFlipping()
	{
		flipper.stopFlipping();
	}

	/**
	 * Returns the streaming count from the opened database, or 0 without touching the views when
	 * none is open yet; onDatabaseOpened calls it again later. The phone tab icon is styled like
	 * the favorites tab.
	 */
	public int updateStreamings()
	{
		int count = 0;
		AraMovieDB db = ((AraMovieApp) getActivity()
				.getApplicationContext()).getOpenedDB();
		if (db != null)
		{
			count = db.getStreamingsCount();
			if (tabletMode)
			{
				streamingItem.setData(count);
			} else
			{
				if (count > 0)
				{
					streamingIcon.setImageResource(R.drawable.streamings);
					streamingIcon.setPadding(0, 0, 0, 0);
					streamingCount.setText(String.valueOf(count));
				} else
				{
					streamingIcon.setImageResource(R.drawable.gray_streamings);
					streamingIcon.setPadding(20, 0, 0, 0);
					streamingCount.setText("");
				}
			}
		}
		return count;
	}
}
