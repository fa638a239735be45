/*
 * Turns storage broadcasts into list changes for one PadListFragment. A mount or a finished scan
 * updates the fixed items with code 4, reloads the data and notifies mainAdapter, while a started
 * scan only shows a message. Any removal-type action resets the browser. The fragment's single
 * toast is reused for every message, so new text replaces what is on screen.
 */
package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the fragment's list in step with storage and media-scanner broadcasts, reporting each
 * through the shared toast.
 */
class PadListMediaReceiver extends BroadcastReceiver
{
	final PadListFragment fragment;
	PadListMediaReceiver( PadListFragment fragment )
	{
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		// Actions that match no branch are ignored.
		if( action.equals(Intent.ACTION_MEDIA_MOUNTED) ){
			fragment.toast.setText(R.string.msg_sdcard_mounted);
			fragment.toast.show();
			
			// Fixed items and data are refreshed before notifyDataSetChanged, so the adapter
			// redraws from the new data.
			fragment.updateFixedItems( 4 );
			
			fragment.reloadData();
			fragment.mainAdapter.notifyDataSetChanged();
		}
		else if( action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED) ){
			// The previous message is cancelled before the scan message is set and shown again.
			fragment.toast.cancel();
			fragment.toast.setText(R.string.msg_media_scan_starts);
			fragment.toast.show();
		}
		else if( action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED) ){
			// On scan end the toast is only cancelled; no new message is shown.
			fragment.toast.cancel();
			// Same refresh order as for a mount, without a message.
			fragment.updateFixedItems( 4 );
			
			fragment.reloadData();
			fragment.mainAdapter.notifyDataSetChanged();
		}
		else if( action.equals(Intent.ACTION_MEDIA_REMOVED) || action.equals(Intent.ACTION_MEDIA_SHARED) || 
			action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_NOFS) ||
			action.equals(Intent.ACTION_MEDIA_EJECT) ){
			// All of these removal-type actions are handled the same way: the browser is reset
			// before the toast is shown.
			fragment.resetBrowser();
			fragment.toast.setText(R.string.msg_sdcard_unmounted);
			fragment.toast.show();
		}
	}

}
