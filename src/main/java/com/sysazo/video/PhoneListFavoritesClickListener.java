/*
 * Handles taps on PhoneList's favorites list. In select mode the row's check toggles. Otherwise
 * the main menu closes, pendingItems is reloaded from videoAdapter, and MainScreenActivity starts
 * with the whole list and the tapped position.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PhoneListFavoritesClickListener implements OnItemClickListener {

	final PhoneList list;

	PhoneListFavoritesClickListener(PhoneList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (list.selectMode) {
			list.videoAdapter.setItemChecked(view, position);
		} else {
			// The main menu is closed before the player is launched.
			list.toggleMenu(list.mainMenu, false);
			// pendingItems is refreshed from the adapter so position indexes the array sent to the
			// player.
			list.videoAdapter.getItemData(list.pendingItems);
			// The intent is built and started through list._this; the clicked view's own context
			// is not used.
			Intent intent = new Intent(list._this,
					MainScreenActivity.class);
			intent.putExtra(Define.INTENT_INDEX, position);
			intent.putExtra(Define.INTENT_LIST, (Parcelable[]) list.pendingItems
					.toArray(new ItemInfo[list.pendingItems.size()]));
			list._this.startActivity(intent);
		}
	}
}
