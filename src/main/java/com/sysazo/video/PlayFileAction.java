/*
 * Starts playback of the fragment's current file when a callback completes, unless select mode is
 * on or there is no current file.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;

class PlayFileAction implements SimpleCallback {

    final PadListFragment fragment;

    PlayFileAction(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
	if (!fragment.selectMode && fragment.currentFile != null) {
	    // getFileData fills pendingItems and returns the file's index within it. A return of -1
	    // starts nothing.
	    int index = fragment.mediaStore.getFileData(fragment.currentFile.getId(), fragment.pendingItems);
	    if (index != -1) {
		Intent intent = new Intent(fragment.getActivity(), MainScreenActivity.class);
		intent.putExtra(Define.INTENT_INDEX, index);
		intent.putExtra(Define.INTENT_LIST, (Parcelable[]) fragment.pendingItems.toArray(
			    new ItemInfo[fragment.pendingItems.size()]));
		fragment.startActivity(intent);
	    }
	}
    }

}
