/*
 * Reacts to storage and media scanner broadcasts for the phone list by showing a toast and, where
 * the file set may have changed, rebuilding the folder view. Mounting and a finished scan both
 * update fixed item 4, reload the directory and notify mainAdapter; removal-type actions reset the
 * list to the root.
 */
package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneListMediaReceiver extends BroadcastReceiver
{
	final PhoneList phoneList;

	PhoneListMediaReceiver(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Receiver
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		
		// media card mounted
		if (action.equals(Intent.ACTION_MEDIA_MOUNTED))
		{
			phoneList.toast.setText(R.string.msg_sdcard_mounted);
			phoneList.toast.show();

			// refresh folder
			phoneList.updateFixedItemView(4);
			phoneList.refreshDirectory();
			phoneList.mainAdapter.notifyDataSetChanged();
		}		
		// media scanner started
		else if (action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED))
		{
			// Cancelling first lets the start message replace any toast still on screen.
			phoneList.toast.cancel();
			phoneList.toast.setText(R.string.msg_mediascanner_started);
			phoneList.toast.show();
		}		
		// media scanner finished
		else if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED))
		{
			phoneList.toast.cancel();

			// refresh folder
			phoneList.updateFixedItemView(4);
			phoneList.refreshDirectory();
			phoneList.mainAdapter.notifyDataSetChanged();
		}		
		// media card removed
		else if (action.equals(Intent.ACTION_MEDIA_REMOVED)
				|| action.equals(Intent.ACTION_MEDIA_SHARED)
				|| action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
				|| action.equals(Intent.ACTION_MEDIA_NOFS)
				|| action.equals(Intent.ACTION_MEDIA_EJECT))
		{
			// Removed, shared, unmounted, no-filesystem and eject actions all share this path: the
			// list returns to the root before the message shows.
			phoneList.resetToRoot();
			phoneList.toast.setText(R.string.msg_sdcard_removed);
			phoneList.toast.show();
		}
	}
}
