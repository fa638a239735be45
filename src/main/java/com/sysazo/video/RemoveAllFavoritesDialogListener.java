/*
 * Removes every favorite after confirmation, first setting changeType to 2 so the content observer
 * treats the change as a favorites refresh.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class RemoveAllFavoritesDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;

    RemoveAllFavoritesDialogListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	fragment.changeType = 2;
	fragment.mediaStore.removeAllFavorites();
    }

}
