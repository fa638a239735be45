/*
 * Shows one of PadListFragment's lists in a ListView, choosing between two adapters by listMode:
 * streamingAdapter for mode 2 and listAdapter for every other mode. create builds both adapters
 * and fills the chosen one before any view exists. refresh, the select and check methods, getCount
 * and dataSetChanged all route through adapter() or the same mode test. Checked indexes passed to
 * create restore an earlier selection into the matching adapter.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Detail pane of PadListFragment in tablet mode. listMode is the list type given to create: 0 the
 * files of the folder (bucket id) in path, 1 favorites, 2 streamings, 3 the search cursor, -1
 * nothing. Streamings are held by streamingAdapter.
 */
public class PadDetailFragment extends Fragment
{
	/**
	 * Set by setSelectMode to match whether the checkboxes are shown.
	 */
	boolean selectMode;
	/**
	 * With -1, refresh does nothing, adapter() returns listAdapter and getListType returns 0.
	 */
	int listMode = -1;
	SubListAdapter listAdapter;
	StreamingAdapter streamingAdapter;
	// The list handed to the player
	ArrayList items = new ArrayList();
	PadListFragment owner;
	private String path;
	/**
	 * Read only by refresh in mode 3.
	 */
	private Cursor searchCursor;

	/**
	 * The adapters are built and filled here, so the pane can be refreshed and counted before its
	 * view exists. The search cursor stays owned by PadListFragment.
	 */
	static PadDetailFragment create(PadListFragment owner, int listType,
			String path, Cursor searchCursor, ArrayList checkedItemIndexes)
	{
		PadDetailFragment detail = new PadDetailFragment();
		Activity activity = owner.getActivity();
		detail.owner = owner;
		detail.listMode = listType;
		detail.path = path;
		detail.searchCursor = searchCursor;
		// Built with a null cursor; in mode 3, refresh later hands it the search cursor.
		detail.listAdapter = new SubListAdapter(activity,
				R.layout.media_list_browser_item, null, owner.mediaStore, true);
		detail.listAdapter.setImageFactory(((AraMovieApp) activity
				.getApplicationContext()).mFactory);
		detail.streamingAdapter = new StreamingAdapter(activity,
				R.layout.media_list_browser_item);
		detail.refresh();
		if (checkedItemIndexes != null)
		{
			// Same split as adapter(): only mode 2 uses the streaming adapter.
			if (listType == 2)
				detail.streamingAdapter.setCheckedItemIndexes(checkedItemIndexes);
			else
				detail.listAdapter.setCheckedItemIndexes(checkedItemIndexes);
		}
		return detail;
	}

	private BaseAdapter adapter()
	{
		return listMode == 2 ? streamingAdapter : listAdapter;
	}

	public void refresh()
	{
		// Modes outside 0..3, including -1, leave both adapters unchanged.
		switch (listMode)
		{
			case 0 :
				listAdapter.refreshFiles(path);
				break;
			case 1 :
				listAdapter.refreshFavorites();
				break;
			case 2 :
				streamingAdapter.refresh();
				break;
			case 3 :
				// Search results reuse the file adapter: its cursor is swapped and its type set to
				// files.
				listAdapter.changeCursor(searchCursor);
				listAdapter.setListType(SubListAdapter.TYPE_FILES);
				break;
		}
	}

	public void setSelectMode(boolean show, boolean animate)
	{
		selectMode = show;
		if (listMode == 2)
			streamingAdapter.showCheckBox(show, animate);
		else
			listAdapter.showCheckBox(show, animate);
		// Notified after the checkbox change so the visible rows redraw.
		adapter().notifyDataSetChanged();
	}

	public void checkAll()
	{
		if (listMode == 2)
			streamingAdapter.checkAll();
		else
			listAdapter.checkAll();
		adapter().notifyDataSetChanged();
	}

	public void uncheckAll()
	{
		if (listMode == 2)
			streamingAdapter.uncheckAll();
		else
			listAdapter.uncheckAll();
		adapter().notifyDataSetChanged();
	}

	public long[] getCheckedItemIds()
	{
		// Ids come from the adapter of the current mode only.
		return listMode == 2 ? streamingAdapter.getCheckedItemIds()
				: listAdapter.getCheckedItemIds();
	}

	public ArrayList getCheckedItemIndexes()
	{
		return listMode == 2 ? streamingAdapter.getCheckedItemIndexes()
				: listAdapter.getCheckedItemIndexes();
	}

	public int getCount()
	{
		return adapter().getCount();
	}

	public void dataSetChanged()
	{
		adapter().notifyDataSetChanged();
	}

	public void setFavorite(String id, boolean favorite)
	{
		listAdapter.setFavorite(id, favorite);
	}

	/**
	 * 1 folder files, 2 favorites, 3 streamings, 4 search results, 0 empty: PadListFragment's tab
	 * index plus one.
	 */
	public int getListType()
	{
		// E.g. listMode 2 gives 3 (streamings) and -1 gives 0.
		return listMode + 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// A pane that the system restores has no owner; PadListFragment replaces it.
		if (owner == null)
			return null;
		ListView list = new ListView(getActivity());
		// listMode is set only in create in this code, so this adapter matches adapter() for the
		// pane's life.
		list.setAdapter(adapter());
		list.setOnItemClickListener(new PadDetailItemClickListener(this));
		list.setOnItemLongClickListener(new PadDetailItemLongClickListener(this));
		return list;
	}
}
