package com.sysazo.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneListBookmarkReceiver extends BroadcastReceiver
{
	final PhoneList phoneList;

	PhoneListBookmarkReceiver(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * bookmark updated
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		// Only the bookmark-update action sets changeType to 4; every other action is ignored.
		if (action.equals(Define.ACTION_BOOKMARKUPDATE))
			phoneList.changeType = 4;
	}
}
