/*
 * Callback that shows PadListFragment's streamings as detail type 2, after marking the streamings
 * entry and clearing the folder selection.
 */
package com.sysazo.video;

class ShowStreamingsAction implements SimpleCallback {

	final PadListFragment fragment;

	ShowStreamingsAction(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompleted() {
		// Skipped in select mode; otherwise clears the folder selection and shows the streamings.
		if (!fragment.selectMode) {
			fragment.selectItem(-1);
			fragment.showMarker(R.id.showstreamingsitem);
			fragment.showDetail(2, "", null);
		}
	}
}
