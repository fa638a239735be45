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
		Log.d(videoView.TAG, "Error: " + framework_err + "," + impl_err);
		// Setting both states to STATE_ERROR means neither surfaceChanged nor surfaceCreated matches
		// its start or resume condition afterward.
		videoView.currentState = VideoView.STATE_ERROR;
		videoView.targetState = VideoView.STATE_ERROR;
		
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		
		/* No error handler supplied, or it did not handle the error. */
		if (videoView.onErrorListener == null
				|| !videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
			videoView.getWindowToken();
		}
		
		// Returning true stops MediaPlayer from calling its completion listener as well.
		return true;
	}
	
}
