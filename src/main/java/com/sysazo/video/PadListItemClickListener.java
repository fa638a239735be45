/*
 * Handles taps in the main pad list: in select mode it flips the tapped item's checked state,
 * otherwise it selects the row and acts on the item type, starting the player for type 0 and
 * opening a folder for type 1.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PadListItemClickListener implements OnItemClickListener {

	final PadListFragment fragment;

	PadListItemClickListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long guid) {
		ItemInfo item = fragment.mainAdapter.getItem(position);
		// getItem can return null for a position, and such taps are ignored.
		if (item == null) return;

		if (fragment.selectMode) {
			fragment.mainAdapter.setItemChecked(view, position, !item
					.isChecked());
		} else {
			if (fragment.tabletMode) {
				fragment.showMarker(0);
			}
			fragment.selectItem(position);
			// Item types other than 0 and 1 are selected but trigger nothing further.
			switch (item.getType()) {
				case 0:
					// getItemData fills pendingItems and returns the int that becomes the player's
					// start index for this item's id.
					int index = fragment.mainAdapter.getItemData(
							fragment.pendingItems, item.getId());
					Intent intent = new Intent(fragment.getActivity(),
							MainScreenActivity.class);
					intent.putExtra(Define.INTENT_INDEX, index);
					intent.putExtra(Define.INTENT_LIST,
							(Parcelable[]) fragment.pendingItems
									.toArray(new ItemInfo[fragment.pendingItems
											.size()]));
					fragment.startActivity(intent);
					break;
				// The path is stored first; tablets show it via showDetail, phones toast when
				// openSubFolder returns false.
				case 1:
					fragment.subListPath = item.getId();
					if (fragment.tabletMode) {
						fragment.showDetail(0, fragment.subListPath, null);
					} else {
						if (!fragment.openSubFolder(fragment.subListPath,
								true)) {
							fragment.toast.setText(R.string.toast_disk_empty);
							fragment.toast.show();
						}
					}
					break;
			}
		}
	}
}
