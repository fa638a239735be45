/*
 * Applies a choice from the resolution list. The position indexes keyList, that key picks the url
 * in urlsByKey for the video view, and message 9 asks for playback to start.
 */
package com.sysazo.video;

import android.net.Uri;

class StreamSelectListener implements PopupDialog.OnMenuSelectListener {
	final MainScreenActivity activity;
	
	StreamSelectListener(MainScreenActivity mainscreenactivity) {
		activity = mainscreenactivity;
	}
	
    @Override
    public void onItemSelected(int position) {
        activity.selectedKey = activity.keyList.get(position);

        activity.playbackHandler.sendEmptyMessage(9);
        Uri uri = Uri.parse(activity.urlsByKey.get(activity.selectedKey));
        activity.videoView.setVideoURI(uri);
    }
}
