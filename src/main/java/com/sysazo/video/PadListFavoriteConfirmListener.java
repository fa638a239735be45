/*
 * Carries out a confirmed add to favorites: sets changeType to 2, marks checkedIds in the main
 * adapter only on phones showing the flipper's first page, then adds the records matching
 * selectionClause to the media store favorites.
 */
package com.sysazo.video;

import android.content.DialogInterface;

class PadListFavoriteConfirmListener implements
		DialogInterface.OnClickListener {

	final PadListFragment fragment;

	PadListFavoriteConfirmListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.changeType = 2;
		if (!fragment.tabletMode) {
			if (fragment.flipper.getDisplayedChild() == 0) {
				if (fragment.checkedIds != null) {
					fragment.mainAdapter.setFavorites(fragment.checkedIds);
				}
			}
		}
		fragment.mediaStore.addFavorites(fragment.selectionClause);
	}
}
