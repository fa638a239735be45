/*
 * Marks the queried items as favorites in the media store, and also flags the selected ids in the
 * main adapter when its page is showing.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesAddClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	
	FavoritesAddClickListener(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.changeType = 2;
		if (list.contentFlipper.getDisplayedChild() == 0 && list.selectedIds != null) {
			list.mainAdapter.setFavorites(list.selectedIds);
		}
		list.mMediaStore.addFavorites(list.queryClause);
	}
	
}
