/*
 * Handles taps in the search results. In select mode a tap toggles that row's check; otherwise it
 * starts MainScreenActivity with all the results.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final PadListFragment fragment;

    SearchItemClickListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	if (fragment.selectMode) {
	    fragment.searchAdapter.setItemChecked(view, position);
	} else {
	    // getItemData fills pendingItems, which is sent as an ItemInfo array with the tapped
	    // position as the start index, so positions must follow pendingItems order.
	    fragment.searchAdapter.getItemData(fragment.pendingItems);
	    Intent intent = new Intent(fragment.getActivity(), MainScreenActivity.class);
	    intent.putExtra(Define.INTENT_INDEX, position);
	    intent.putExtra(Define.INTENT_LIST, (Parcelable[]) fragment.pendingItems.toArray(
			new ItemInfo[fragment.pendingItems.size()]));
	    fragment.startActivity(intent);
	}
    }

}
