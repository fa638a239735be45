/*
 * Keeps the phone list in step with storage broadcasts. A mount, or a finished media scan,
 * refreshes fixed item 4, the directory listing and the adapter. A scan start shows a notice.
 * Removal, sharing, unmount, no-filesystem and eject send the list back to its root and show an
 * ejected toast.
 */
package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaStateReceiver extends BroadcastReceiver {
    final ICSPhoneList phoneList;

    MediaStateReceiver(ICSPhoneList icsphonelist) {
        super();
        phoneList = icsphonelist;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            phoneList.toast.setText(R.string.sdcard_inserted);
            phoneList.toast.show();
            phoneList.updateFixedItemView(4);
            phoneList.refreshDirectory();
            // The adapter is notified after refreshDirectory, so the list redraws from the new
            // directory data.
            phoneList.mainAdapter.notifyDataSetChanged();
        } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
            // The shared toast is cancelled before it is reused, so the scan notice replaces any
            // message already showing.
            phoneList.toast.cancel();
            phoneList.toast.setText(R.string.media_scan);
            phoneList.toast.show();
        } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            phoneList.toast.cancel();
            // This branch shows no toast of its own; it only clears the scan notice before
            // rebuilding the list.
            phoneList.updateFixedItemView(4);
            phoneList.refreshDirectory();
            phoneList.mainAdapter.notifyDataSetChanged();
        } else if (action.equals(Intent.ACTION_MEDIA_REMOVED) 
        		|| action.equals(Intent.ACTION_MEDIA_SHARED)
        		|| action.equals(Intent.ACTION_MEDIA_UNMOUNTED) 
        		|| action.equals(Intent.ACTION_MEDIA_NOFS) 
        		|| action.equals(Intent.ACTION_MEDIA_EJECT)) {
            phoneList.resetToRoot();
            phoneList.toast.setText(R.string.sdcard_ejected);
            phoneList.toast.show();
        }
    }
}
