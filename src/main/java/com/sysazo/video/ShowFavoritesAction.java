/*
 * Callback that switches PadListFragment's detail pane to type 1 with an empty path, after marking
 * the favorites entry.
 */
package com.sysazo.video;

class ShowFavoritesAction implements SimpleCallback {

    final PadListFragment fragment;

    ShowFavoritesAction(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
	// Ignored in select mode; otherwise clears the folder selection and shows the favorites.
	if (!fragment.selectMode) {
	    // -1 leaves no folder row selected.
	    fragment.selectItem(-1);
	    fragment.showMarker(R.id.showfavoritesitem);
	    fragment.showDetail(1, "", null);
	}
    }

}
