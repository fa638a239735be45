/*
 * Handles the end of playback for VideoView: it marks both the current and the target state as
 * completed, hides the controller, and forwards view.mediaPlayer rather than the argument to the
 * view's own completion listener.
 */
package com.sysazo.video;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	final VideoView view;
	VideoCompletionListener( VideoView view )
	{
		this.view = view;
	}
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		view.currentState = VideoView.STATE_PLAYBACK_COMPLETED;
		view.targetState = VideoView.STATE_PLAYBACK_COMPLETED;
		if( view.mediaController != null )
			view.mediaController.hide();
		if( view.onCompletionListener != null )
			view.onCompletionListener.onCompletion(view.mediaPlayer);
	}
}
