/*
 * Renders subtitle text into the activity's subtitleView for messages whose arg1 is 1, taking the
 * playback position in milliseconds from arg2. The position is shifted by syncOffset and looked up
 * in one or both caption lists through getSyncIndex. The matching text is shown as HTML, and every
 * path that finds no caption clears the view.
 */
package com.sysazo.video;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class CaptionHandler extends Handler {

    final MainScreenActivity activity;

    CaptionHandler(MainScreenActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	if (msg.arg1 == 1) {
	    if (activity.subtitleEnabled && activity.subtitleCount > 0) {
		int millisecond = msg.arg2;
		// Subtracting syncOffset moves the lookup time: with arg2 of 5000 and an offset of 300,
		// captions are searched at 4700 ms.
		millisecond = millisecond - (activity.syncOffset);
		int subIdx = -1;

		if (activity.captionSelect == MainScreenActivity.CAPTION_SELECT.ALL.ordinal()) {
		    subIdx = activity.getSyncIndex(millisecond, activity.firstCaptions);
		    int subIdx2 = activity.getSyncIndex(millisecond, activity.secondCaptions);
		    if (subIdx >= 0 && activity.firstCaptions != null) {
			String tmpStr = activity.getCaptionText(subIdx, activity.firstCaptions);
			String tmpStr2 = "";
			if (subIdx2 >= 0 && activity.secondCaptions != null) {
			    tmpStr2 = activity.getCaptionText(subIdx2, activity.secondCaptions);
			}
			// Both tracks are stacked with two line breaks between them. If the second track has
			// no entry at this time, the first text is shown followed by the empty breaks.
			tmpStr = tmpStr + "<br><br>" + tmpStr2;
			activity.subtitleView.setText(Html.fromHtml(tmpStr));
		    } else {
			activity.subtitleView.setText("");
		    }
		} else {
		    if (activity.captionSelect == MainScreenActivity.CAPTION_SELECT.FIRST.ordinal()) {
			subIdx = activity.getSyncIndex(millisecond, activity.firstCaptions);
			// Either list being non-null passes this check. getSubtitle, not getCaptionText,
			// builds the text from the index and the shifted position.
			if (subIdx >= 0 && (activity.firstCaptions != null || activity.secondCaptions != null)) {
			    String tmpStr = activity.getSubtitle(subIdx, millisecond);
			    activity.subtitleView.setText(Html.fromHtml(tmpStr));
			} else {
			    activity.subtitleView.setText("");
			}
		    } else if (activity.captionSelect == MainScreenActivity.CAPTION_SELECT.SECOND.ordinal()) {
			subIdx = activity.getSyncIndex(millisecond, activity.secondCaptions);
			if (subIdx >= 0 && (activity.firstCaptions != null || activity.secondCaptions != null)) {
			    String tmpStr = activity.getSubtitle(subIdx, millisecond);
			    activity.subtitleView.setText(Html.fromHtml(tmpStr));
			} else {
			    activity.subtitleView.setText("");
			}
		    } else if (activity.captionSelect == MainScreenActivity.CAPTION_SELECT.NONE.ordinal()) {
			activity.subtitleView.setText("");
		    }
		}
	    } else {
		activity.subtitleView.setText("");
	    }
	}
    }

}
