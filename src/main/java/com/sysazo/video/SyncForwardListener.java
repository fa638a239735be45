package com.sysazo.video;

import android.view.View;

/**
 * Moves the subtitle sync time 500 ms forward, capped at +20000 ms, and shows it in seconds with
 * one decimal.
 */
class SyncForwardListener implements View.OnClickListener
{
	final SubtitleSyncDialog dialog;
	SyncForwardListener( SubtitleSyncDialog dialog )
	{
		this.dialog = dialog;
	}
	public void onClick( View v )
    {
        dialog.mSyncTime += 500;
        if (dialog.mSyncTime >= 20000) {
            dialog.mSyncTime = 20000;
        }

        // e.g. 1500 gives seconds 1 and millis 500, shown as "+ 1.5"; tenths are truncated, so 550
        // would also show .5.
        dialog.seconds = dialog.mSyncTime / 1000;
        dialog.millis = dialog.mSyncTime % 1000;
        
        // The sign comes from mSyncTime: for -500 integer division gives seconds 0, which carries
        // no sign, so the value shows as "- 0.5".
        if (dialog.mSyncTime > 0) {
            dialog.strTime = String.format("+ %d.%d", (int) Math.abs(dialog.seconds),
                    (int) Math.abs(dialog.millis / 100.0f));
        } else if (dialog.mSyncTime < 0) {
            dialog.strTime = String.format("- %d.%d", (int) Math.abs(dialog.seconds),
                    (int) Math.abs(dialog.millis / 100.0f));
        } else {
            dialog.strTime = String.format(" %d.%d", (int) Math.abs(dialog.seconds),
                    (int) Math.abs(dialog.millis / 100.0f));
        }
        dialog.syncTimeView.setText(dialog.strTime);
        dialog.activity.setSubtitleSyncTime(dialog.mSyncTime);
    }
}
