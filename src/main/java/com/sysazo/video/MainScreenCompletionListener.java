/*
 * Decides what happens when a video plays to its end: the position is saved first, then the
 * activity's repeat mode and intent mode choose between finishing, replaying, or moving to another
 * item.
 */
package com.sysazo.video;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.sysazo.video.MainScreenActivity.Repeat_mode;

class MainScreenCompletionListener implements OnCompletionListener {

	final MainScreenActivity activity;

	MainScreenCompletionListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.savePosition();
		// A currentVideoId of -1 skips the repeat logic and goes straight to finishPlayback.
		if (activity.currentVideoId == -1) {
			activity.finishPlayback();
		} else {
			// If repeatMode matches none of the four ordinals, no branch runs and the activity
			// stays on the ended video.
			if (activity.repeatMode == Repeat_mode.NONE.ordinal()) {
				activity.finish();
			} else if (activity.repeatMode == Repeat_mode.CURRENT.ordinal()) {
				// Repeating the current item works only outside FILE mode, while NEXT and INFINITE
				// below advance only in FOLDER mode and finish otherwise.
				if (activity.intentMode == MainScreenActivity.INTENT_MODE.FILE
						.ordinal()) {
					activity.finish();
				} else {
					activity.replayCurrent();
				}
			} else if (activity.repeatMode == Repeat_mode.NEXT.ordinal()) {
				if (activity.intentMode == MainScreenActivity.INTENT_MODE.FOLDER
						.ordinal()) {
					activity.playNext();
				} else {
					activity.finish();
				}
			} else if (activity.repeatMode == Repeat_mode.INFINITE.ordinal()) {
				if (activity.intentMode == MainScreenActivity.INTENT_MODE.FOLDER
						.ordinal()) {
					activity.playNextLoop();
				} else {
					activity.finish();
				}
			}
		}
	}
}
