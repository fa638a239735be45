package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BookmarkUpdateReceiver extends BroadcastReceiver {
    final ICSPhoneList phoneList;

    BookmarkUpdateReceiver(ICSPhoneList icsphonelist) {
        super();
        phoneList = icsphonelist;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the bookmark update action sets changeType to 4, and nothing is refreshed here.
        if (action.equals(Define.ACTION_BOOKMARKUPDATE)) {
            phoneList.changeType = 4;
        }
    }
}
