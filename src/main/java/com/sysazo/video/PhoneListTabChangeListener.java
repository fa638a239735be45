/*
 * Listens for tab switches in PhoneList. It always leaves select mode and closes whichever menu is
 * open. It then refreshes the tab now shown: the directory for files, favorites (unchecking them
 * when they changed), streamings, or, for search, clearing the checks and selecting the search box
 * text.
 */
package com.sysazo.video;

import android.widget.EditText;
import android.widget.TabHost;

/**
 * Resets selection state on every tab change and refreshes only the tab that became visible.
 */
class PhoneListTabChangeListener implements TabHost.OnTabChangeListener
{
	final PhoneList list;
	PhoneListTabChangeListener( PhoneList list )
	{
		this.list = list;
	}
	public void onTabChanged(String tabId)
	{
		// Select mode is left and the open menu closed first; the main menu is closed only if the
		// sub menu was not the one open.
		list.setSelectMode( false, false );
		if( !list.toggleMenu( list.subMenu, false ) )
			list.toggleMenu( list.mainMenu, false );
		
		// These ids must match the ids the tabs were created with; an unknown id gets only the
		// reset above.
		if( tabId.equals("tab_files") )
		{
			// refreshDirectory runs before the adapter is notified, so the redraw sees the new
			// directory.
			list.refreshDirectory();
			list.mainAdapter.notifyDataSetChanged();
		}
		else if( tabId.equals("tabmFavorites") )
		{
			// Checks are cleared only when refreshFavorites reports a change.
			if( list.videoAdapter.refreshFavorites() )
				list.videoAdapter.uncheckAll();
		}
		else if( tabId.equals("tab_streamings") )
		{
			list.streamingAdapter.refresh();	
		}
		else if( tabId.equals("tab_search") )
		{
			list.searchAdapter.uncheckAll();
			// notifyDataSetChanged redraws the rows after uncheckAll, so no stale check icon stays
			// visible.
			list.searchAdapter.notifyDataSetChanged();
		    ((EditText)list._this.findViewById(R.id.search_edit)).selectAll();
		}
	}
}
