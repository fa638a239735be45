/*
 * Records the player's latest buffering percentage, 0 to 100, on the video view for later reads.
 */
package com.sysazo.video;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoView videoView;
	
	VideoBufferingListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;
	}
	
}
