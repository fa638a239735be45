package com.sysazo.video;

import android.util.Log;
import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final VideoView videoView;
	
	VideoSurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		videoView.surfaceWidth = w;
		videoView.surfaceHeight = h;
		boolean isValidState = (videoView.targetState == VideoView.STATE_PLAYING);
		boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
		// Playback starts only if a player exists, the target state is STATE_PLAYING, and the new
		// surface size exactly matches the video size.
		if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
							
			// A pending seek of 0 means there is none; any other value is applied before start.
			if (videoView.seekWhenPrepared != 0) {
				videoView.seekTo(videoView.seekWhenPrepared);
			}
			Log.d("DK LOG", Integer.toString(videoView.getStatus()));
			videoView.start();
			// The flag suppresses the controller for one start only and is cleared here.
			if (videoView.fromGesture) {
				videoView.fromGesture = false;
			}
			else if (videoView.mediaController != null) {
				if (videoView.mediaControllerShown)
					videoView.mediaController.show();
			}
			
		}
			
	}

	@Override
	public void surfaceCreated(SurfaceHolder mSurfaceHolder) {
		videoView.mSurfaceHolder = mSurfaceHolder;
		// A player in STATE_RELEASED with target STATE_WAITING gets the new surface and resumes. Any
		// other case reopens the video.
		if (videoView.mediaPlayer != null && videoView.currentState == VideoView.STATE_RELEASED
					&& videoView.targetState == VideoView.STATE_WAITING) {
			videoView.mediaPlayer.setDisplay(videoView.mSurfaceHolder);
			videoView.resume();
		}
		else {
			videoView.openVideo();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		videoView.mSurfaceHolder = null;
		if (videoView.mediaController != null) videoView.mediaController.hide();
		// A player in STATE_RELEASED survives losing the surface so it can resume later. Any other
		// state releases it.
		if (videoView.currentState != VideoView.STATE_RELEASED) {
			Log.d("DK LOG", "mCurrentState = " + Integer.toString(videoView.currentState));
			videoView.release(true);
		}
	}
	
}
