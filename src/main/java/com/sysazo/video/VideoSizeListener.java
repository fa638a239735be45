/*
 * Records the new video size from the player, fixes the surface holder to it when both sides are
 * nonzero, and copies it into oriWidth and oriHeight.
 */
package com.sysazo.video;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
	final VideoView view;
	VideoSizeListener( VideoView view )
	{
		this.view = view;
	}

	public void onVideoSizeChanged( MediaPlayer mp, int width, int height )
	{
		// The sizes are read from the player rather than from the callback's width and height.
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();

		if( view.videoWidth != 0 && view.videoHeight != 0 )
			view.getHolder().setFixedSize( view.videoWidth, view.videoHeight );

		view.oriWidth = view.videoWidth;
		view.oriHeight = view.videoHeight;
	}        	    	   
}
