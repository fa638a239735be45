package com.sysazo.video;

import android.content.DialogInterface;

class FavoritesRemoveAllClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	
	FavoritesRemoveAllClickListener(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sets changeType to 2 before the store change, as the other favorites handlers do.
		list.changeType = 2;
		list.mMediaStore.removeAllFavorites();
	}
	
}
