/*
 * Handles taps in the detail list: in select mode the tapped row is passed to the adapter's
 * setItemChecked, otherwise the adapter for the current list mode fills fragment.items and the
 * main screen starts with that list and the tapped position.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PadDetailItemClickListener implements OnItemClickListener {

	final PadDetailFragment fragment;

	PadDetailItemClickListener(PadDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.selectMode) {
			// listMode 2 uses the streaming adapter, any other mode the list adapter.
			if (fragment.listMode != 2) {
				fragment.listAdapter.setItemChecked(view, position);
			} else {
				fragment.streamingAdapter.setItemChecked(view, position);
			}
		} else {
			if (fragment.listMode != 2) {
				// The tapped position is sent as the start index, so it has to line up with the
				// order getItemData writes into items.
				fragment.listAdapter.getItemData(fragment.items);

			} else {
				fragment.streamingAdapter.getItemData(fragment.items);
			}
			Intent intent = new Intent(fragment.getActivity(), MainScreenActivity.class);
			intent.putExtra(Define.INTENT_INDEX, position);
			// The list travels as a Parcelable array, which holds only because ItemInfo implements
			// Parcelable; otherwise the array cast fails at run time.
			intent.putExtra(Define.INTENT_LIST, (Parcelable[]) fragment.items
					.toArray(new ItemInfo[fragment.items.size()]));
			fragment.startActivity(intent);
		}
	}
}
