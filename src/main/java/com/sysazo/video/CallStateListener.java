/*
 * Mirrors telephony call state into the activity's mRinging flag, which is set during ringing or
 * off-hook and cleared on idle.
 */
package com.sysazo.video;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class CallStateListener extends PhoneStateListener {

    final MainScreenActivity activity;

    CallStateListener(MainScreenActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
	switch (state) {
	    case TelephonyManager.CALL_STATE_RINGING:
	    // Off-hook falls through to the ringing case, so an answered or placed call also keeps the
	    // flag set.
	    case TelephonyManager.CALL_STATE_OFFHOOK:
		activity.mRinging = true;
		Log.d("VIDEO LOG", "CALL_STATE_RINGING");
		break;
	    case TelephonyManager.CALL_STATE_IDLE:
		activity.mRinging = false;
		break;
	}
    }

}
