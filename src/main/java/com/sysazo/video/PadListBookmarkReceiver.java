package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Does not reload anything; it only sets the tab the fragment will open on next.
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
			fragment.initialTab = 4;
		}
	}

}
