/*
 * Handles the prepared event for VideoView. It marks the view prepared and seekable, notifies the
 * view's listener, enables the controller, records the video size and applies any pending seek. It
 * then starts playback and shows the controller only when the target state is STATE_PLAYING.
 */
package com.sysazo.video;

import android.media.MediaPlayer;
import android.util.Log;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final VideoView view;
	VideoPreparedListener( VideoView view )
	{
		this.view = view;
	}
	@Override
	public void onPrepared(MediaPlayer mp)
	{
		view.currentState = VideoView.STATE_PREPARED;
		view.canSeekForward = view.canSeekBackward = view.canPause = true;

		if( view.onPreparedListener != null )
			view.onPreparedListener.onPrepared( view.mediaPlayer );
		if( view.mediaController != null )
			view.mediaController.setEnabled(true);	 
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();

		// A nonzero seekWhenPrepared is applied here, before playback may start below.
		int seekToPosition = view.seekWhenPrepared;
		if( seekToPosition != 0 )
			view.seekTo( seekToPosition );    

		// A zero width or height skips resizing the surface holder, and playback then starts only
		// if the target state is STATE_PLAYING.
		if (view.videoWidth != 0 && view.videoHeight != 0)
		{
			Log.d("DK LOG","video size: "+view.videoWidth+"/"+view.videoHeight);
			view.getHolder().setFixedSize( view.videoWidth, view.videoHeight );
			// Whether or not the surface already matches the video size, playback starts only when
			// targetState is STATE_PLAYING.
			if( view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight )
			{
				if( view.targetState == VideoView.STATE_PLAYING )
				{
					view.start();
					if( view.mediaController != null && view.mediaControllerShown )
						view.mediaController.show();
				}
				else if( !view.isPlaying() && (seekToPosition != 0 || view.getCurrentPosition() > 0) )
				{
					if( view.mediaController != null )
						view.mediaController.show(0);
				}
			}
			else
			{
				Log.d("DK LOG","mTargetState = "+Integer.toString(view.targetState));
				Log.d("DK LOG","video size: "+view.surfaceWidth+"/"+view.surfaceHeight);
				if( view.targetState == VideoView.STATE_PLAYING )
				{
					view.start();
					if( view.mediaController != null && view.mediaControllerShown )
						view.mediaController.show();
				}
			}
		}
		else if( view.targetState == VideoView.STATE_PLAYING )
		{
			view.start();
			if( view.mediaController != null && view.mediaControllerShown )
				view.mediaController.show();
		}
	}
}
