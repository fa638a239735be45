/*
 * Runs playback UI work on the handler's thread, keyed by msg.what. The work covers hiding the
 * title window or seek panel, toggling lock mode, and seeking with a temporary panel. It also
 * covers choosing a stream once urls are resolved, closing the wait dialog and starting playback.
 * Seek messages schedule a what-5 message that hides the panel one second later.
 */
package com.sysazo.video;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlaybackHandler extends Handler {
    final MainScreenActivity activity;

    PlaybackHandler(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;

        case 2: // hide title window
        	activity.showTitleWindow(false);
        	break;
        	
        case 1: // hide seek panel and apply playback rate (arg1 in tenths)
            activity.seekPanel.setVisibility(View.INVISIBLE);
            activity.seekText.setText("");
            // arg1 is in tenths, so an arg1 of 15 gives a rate of 1.5.
            activity.playbackRate = (float) (msg.arg1 * 0.1);
            break;

        case 6: // toggle lock mode
            activity.toggleLockmode();
            break;

        case 3: // seek forward
            activity.seekIcon.setImageResource(R.drawable.ffl);
            // seekOffset is in milliseconds, so 15000 is shown as 15.
            activity.seekText.setText(String.format("%d", Integer.valueOf(activity.seekOffset / 1000)));
            activity.seekPanel.setVisibility(View.VISIBLE);
            Message hmsg2 = activity.playbackHandler.obtainMessage(5);
            // Pending what-5 messages are removed before the new one is sent. This restarts the
            // one-second hide timer, so repeated seeks keep the panel visible until a second after
            // the last seek.
            activity.playbackHandler.removeMessages(5);
            activity.playbackHandler.sendMessageDelayed(hmsg2, 1000L);
            activity.seekForward();
            break;

        case 4: // seek back
            activity.seekIcon.setImageResource(R.drawable.rew);
            activity.seekText.setText(String.format("%d", Integer.valueOf(activity.seekOffset / 1000)));
            activity.seekPanel.setVisibility(View.VISIBLE);
            Message hmsg3 = activity.playbackHandler.obtainMessage(5);
            activity.playbackHandler.removeMessages(5);
            activity.playbackHandler.sendMessageDelayed(hmsg3, 1000L);
            activity.seekRewind();
            break;

        case 7: // streaming urls resolved
            // keyList is rebuilt from the resolver map's keys each time, in that map's iteration
            // order.
            activity.keyList.clear();
            activity.urlsByKey = MainScreenActivity.urlResolver.getUrl();
            // An empty map leaves keyList empty and sets no video uri.
            if (activity.urlsByKey.size() > 0) {
                Object keySet[] = activity.urlsByKey.keySet().toArray();
                for (int i = 0; i < keySet.length; i++) {
                    activity.keyList.add((Integer) keySet[i]);
                }
                // With several resolutions and no default preference, message 8 closes the wait
                // dialog and the user picks from the resolution dialog.
                if ((activity.urlsByKey.size() > 1) && !activity.preferDefault) {
                    activity.playbackHandler.sendEmptyMessage(8);
                    activity.showDialog(MainScreenActivity.DIALOG_RESOLUTION);
                } else {
                	if (activity.urlsByKey.size() == 1) {
                		activity.selectedKey = activity.keyList.get(0);
                		Uri uri = Uri.parse(activity.urlsByKey.get(activity.selectedKey));
                		activity.videoView.setVideoURI(uri);
                		break;
                	} else if (activity.urlsByKey.size() > 1 && activity.preferDefault) {
                		activity.selectedKey = 360;
                		String url = activity.urlsByKey.get(360);
                		Uri uri = url != null ? Uri.parse(url) : null;
                		if (uri == null) {
                    		activity.selectedKey = activity.keyList.get(0);
                			uri = Uri.parse(activity.urlsByKey.get(activity.selectedKey));
                		}
                		activity.videoView.setVideoURI(uri);
                	}
                }
            }
            break;

        case 8: // close progress dialog
            if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                activity.waitDialog.dismiss();
            }
            break;

        case 9: // play selected stream
            activity.startPlayback();
            break;

        case 5: // hide seek panel
            activity.seekPanel.setVisibility(View.INVISIBLE);
            activity.seekText.setText("");
            break;
        }
    }
}
