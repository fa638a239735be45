/*
 * Removes favorites matching the query clause, then clears the checkmarks in the adapter that the
 * current tab and flipper page show.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesRemoveClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	
	FavoritesRemoveClickListener(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.changeType = 2;
		list.mMediaStore.removeFavorites(list.queryClause);
		
		// Tab 2 has no case, so nothing is unchecked there.
		switch (list.tabHost.getCurrentTab()) {
			case 0:
				if (list.contentFlipper.getDisplayedChild() == 0) {
					list.mainAdapter.uncheckAll();
				}
				else {
					list.subAdapter.uncheckAll();
				}
				break;
			case 1:
				list.favoritesAdapter.uncheckAll();
				break;
			case 3:
				list.searchAdapter.uncheckAll();
				break;
		}
	}
	
}
