/*
 * Broadcast receiver bound to one PadListFragment; it marks the fragment's changeType when a
 * bookmark update arrives.
 */
package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Does not reload anything; it only sets changeType 4, so the next content change refreshes the
 * last-file item.
 */
class PadListBookmarkReceiver extends BroadcastReceiver
{
	final PadListFragment fragment;
	PadListBookmarkReceiver( PadListFragment fragment )
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered here is ignored.
		if(intent.getAction().equals(Define.ACTION_BOOKMARKUPDATE)){
			// Replaces whatever changeType value was set before.
			fragment.changeType = 4;
		}
	}

}
