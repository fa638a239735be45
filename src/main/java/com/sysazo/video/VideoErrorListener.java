package com.sysazo.video;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Any playback error puts the view into the error state and is always reported to MediaPlayer as
 * handled.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final VideoView videoView;
	
	VideoErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Log.d(videoView.mTag, "Error: " + framework_err + "," + impl_err);
		// Setting both states to -1 means neither surfaceChanged nor surfaceCreated matches its
		// start or resume condition afterward.
		videoView.mCurrentState = -1;
		videoView.mTargetState = -1;
		
		if (videoView.mMediaController != null) {
			videoView.mMediaController.hide();
		}
		
		/* No error handler supplied, or it did not handle the error. */
		if (videoView.mOnErrorListener == null
				|| !videoView.mOnErrorListener.onError(videoView.mMediaPlayer, framework_err, impl_err)) {
			videoView.getWindowToken();
		}
		
		// Returning true stops MediaPlayer from calling its completion listener as well.
		return true;
	}
	
}
