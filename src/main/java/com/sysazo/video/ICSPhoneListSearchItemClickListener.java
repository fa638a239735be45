/*
 * Handles taps on ICSPhoneList's search results. In select mode a tap checks a row; otherwise the
 * whole result set is copied into pendingItems and MainScreenActivity is started on the tapped
 * row.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class ICSPhoneListSearchItemClickListener implements AdapterView.OnItemClickListener {

    final ICSPhoneList phoneList;

    ICSPhoneListSearchItemClickListener(ICSPhoneList phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int index, long arg3) {
        // Same flow as the phone list, but against the search adapter: in select mode a tap only
        // toggles the check mark.
        if (phoneList.selectMode) {
            phoneList.searchAdapter.setItemChecked(v, index);

        } else {
            // Refills pendingItems from the whole search cursor, so index points at the same row
            // in the array sent to the player.
            phoneList.searchAdapter.getItemData(phoneList.pendingItems);

            // The array goes as a Parcelable[] extra under INTENT_LIST and the index under
            // INTENT_INDEX; MainScreenActivity ends at once if the index falls outside the array.
            Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
            intent.putExtra(Define.INTENT_INDEX, index);
            intent.putExtra(Define.INTENT_LIST, (Parcelable[]) phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
            phoneList._this.startActivity(intent);
        }
    }
}
