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
		videoView.mSurfaceWidth = w;
		videoView.mSurfaceHeight = h;
		boolean isValidState = (videoView.mTargetState == 3);
		boolean hasValidSize = (videoView.mVideoWidth == w && videoView.mVideoHeight == h);
		// Playback starts only if a player exists, the target state is 3, and the new surface size
		// exactly matches the video size.
		if (videoView.mMediaPlayer != null && isValidState && hasValidSize) {
							
			// A pending seek of 0 means there is none; any other value is applied before start.
			if (videoView.mSeekWhenPrepared != 0) {
				videoView.seekTo(videoView.mSeekWhenPrepared);
			}
			Log.d("DK LOG", Integer.toString(videoView.getStatus()));
			videoView.start();
			// The flag suppresses the controller for one start only and is cleared here.
			if (videoView.mSkipControllerShow) {
				videoView.mSkipControllerShow = false;
			}
			else if (videoView.mMediaController != null) {
				if (videoView.mControllerEnabled)
					videoView.mMediaController.show();
			}
			
		}
			
	}

	@Override
	public void surfaceCreated(SurfaceHolder mSurfaceHolder) {
		videoView.mSurfaceHolder = mSurfaceHolder;
		// A player in state 6 with target 7 gets the new surface and resumes. Any other case
		// reopens the video.
		if (videoView.mMediaPlayer != null && videoView.mCurrentState == 6
					&& videoView.mTargetState == 7) {
			videoView.mMediaPlayer.setDisplay(videoView.mSurfaceHolder);
			videoView.resume();
		}
		else {
			videoView.openVideo();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		videoView.mSurfaceHolder = null;
		if (videoView.mMediaController != null) videoView.mMediaController.hide();
		// A player in state 6 survives losing the surface so it can resume later. Any other state
		// releases it.
		if (videoView.mCurrentState != 6) {
			Log.d("DK LOG", "mCurrentState = " + Integer.toString(videoView.mCurrentState));
			videoView.release(true);
		}
	}
	
}
