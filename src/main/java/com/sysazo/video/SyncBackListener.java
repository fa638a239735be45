/*
 * Button handler that moves the dialog's subtitle sync offset back by 500 ms with a floor of
 * -20000. It then formats the offset as signed seconds and tenths, shows it and passes it to the
 * activity.
 */
package com.sysazo.video;

import android.view.View;

class SyncBackListener implements View.OnClickListener
{
	final SubtitleSyncDialog dialog;
	SyncBackListener( SubtitleSyncDialog dialog )
	{
		this.dialog = dialog;
	}
	public void onClick( View v )
    {
		dialog.mSyncTime -= 500;
        // The clamp keeps the offset at or above -20000 ms; for example, -19800 would become
        // -20000 rather than -20300.
        if (dialog.mSyncTime <= -20000) {
            dialog.mSyncTime = -20000;
        }
        
        // e.g. -1500 gives seconds -1 and millis -500; the values are made absolute and the sign is
        // prefixed, giving "- 1.5".
        dialog.seconds = dialog.mSyncTime / 1000;
        dialog.millis = dialog.mSyncTime % 1000;

        // The sign is taken from mSyncTime because seconds is 0 for offsets between -999 and 999;
        // an offset of 0 shows a leading space and no sign.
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
