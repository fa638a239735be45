/*
 * Outside select mode, loads the long-pressed ICSPhoneList streaming row into currentItem and then
 * opens the streaming context menu, which acts on that item.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class ICSPhoneListStreamingLongClickListener implements AdapterView.OnItemLongClickListener {

    final ICSPhoneList phoneList;

    ICSPhoneListStreamingLongClickListener(ICSPhoneList phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        boolean consumeEvent;

        // In select mode the long press is left unconsumed and no menu is shown.
        if (phoneList.selectMode) {
            consumeEvent = false;
        } else {
            // A fresh ItemInfo is used so the streaming menu reads the pressed row, not one kept
            // from an earlier press.
            phoneList.currentItem = new ItemInfo();
            phoneList.streamingAdapter.getItemData(position, phoneList.currentItem);

            //
            // Show menu
            //
            phoneList.showDialogIndex(ListActivity.CONTEXTMENU_STREAMING);
            // Returning true consumes the press, so the list does not also treat it as a click.
            consumeEvent = true;
        }

        return consumeEvent;
    }
}
