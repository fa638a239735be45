/*
 * Handles taps on ICSPhoneList's streaming rows. In select mode a tap checks a row; otherwise it
 * starts MainScreenActivity with every streaming row and the tapped index.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class ICSPhoneListStreamingClickListener implements AdapterView.OnItemClickListener {

    final ICSPhoneList phoneList;

    ICSPhoneListStreamingClickListener(ICSPhoneList phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int index, long arg3) {
        // In select mode a tap only toggles the row's check mark and never opens the player.
        if (phoneList.selectMode) {
            phoneList.streamingAdapter.setItemChecked(v, index);

        } else {
            // Refills pendingItems from the whole cursor, so index points at the same row in the
            // array sent to the player.
            phoneList.streamingAdapter.getItemData(phoneList.pendingItems);

            // pendingItems is converted to an ItemInfo[] and sent as a Parcelable[], which
            // MainScreenActivity copies back element by element.
            Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
            intent.putExtra(Define.INTENT_INDEX, index);
            intent.putExtra(Define.INTENT_LIST, (Parcelable[]) phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
            phoneList._this.startActivity(intent);
        }
    }
}
