/*
 * Routes a menu bar selection by id to the activity: subtitle cycling, the closed caption dialog,
 * the stream url dialog, or the settings screen. Handled cases and unknown ids end with
 * applyChange, which gets true only when the subtitle actually changed. The subtitle and closed
 * caption cases return early, skipping applyChange, when the menu bar reports no subtitle.
 */
package com.sysazo.video;

import android.content.Intent;
import android.widget.TextView;

class MenuSelectListener implements MenuButton.OnMenuSelectListener {
    final MainScreenActivity activity;

    MenuSelectListener(MainScreenActivity mainscreenactivity) {
        activity = mainscreenactivity;
    }

    @Override
    public void onSelected(int id) {
        boolean changed = false;
        switch (id) {
        default:
            break;

        case R.id.subtitle:
            if (activity.menuBar.haveSubtitle())
            {
                if (activity.changeSubtitle()) {
                    changed = true;
                    // After a successful change, the subtitle button's label is rewritten as the
                    // subtitle string, a dash, and the activity's subtitleLabel.
                    MenuButton view = (MenuButton) activity.menuBar.findViewById(R.id.subtitle);
                    TextView label = (TextView) view.findViewById(R.id.menu_text);
                    label.setText(activity.getString(R.string.subtitle)
                      + " - " + activity.subtitleLabel);
                }
            }
            else
                return;
            break;
            
        case R.id.closedCaption:
            if (activity.menuBar.haveSubtitle())
            {
            	// The dialog opens only when at least one caption language is listed. Otherwise
            	// nothing appears, but applyChange still runs with false.
            	if (activity.arLangCC.size() > 0) {
            		activity.showDialog(R.id.closedCaption);
            	}
            }
            else
                return;
            break;
            
        case R.id.streaming:
        	// With a streaming item or currentVideoId -1 the request is ignored, and applyChange is skipped.
        	if(activity.playState == ItemInfo.TYPE_STREAMING || 
        		activity.currentVideoId == -1) 
        		return;
        	
            // Playback pauses only when DIALOG_STREAM_URL is actually shown.
            if (activity.currentItem != null) {
            	activity.videoView.pause();
            	activity.showDialog(MainScreenActivity.DIALOG_STREAM_URL);
            }
            break;
        	
        case R.id.setting:
        	Intent intent = new Intent(activity, SettingsActivity.class);
    		intent.putExtra("wrong_subtitle", activity.wrongSubtitle);
    		// Passes wrongSubtitle to the settings screen. 1000 is the request code that comes
    		// back with the activity result.
    		activity.startActivityForResult(intent, 1000);
        	break;
        }
        activity.applyChange(changed);
    }
}
