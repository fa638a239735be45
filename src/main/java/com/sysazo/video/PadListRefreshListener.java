package com.sysazo.video;

class PadListRefreshListener implements SimpleCallback {

	final PadListFragment fragment;

	PadListRefreshListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompleted() {
		// No refresh is done while select mode is on.
		if (!fragment.selectMode) {
			fragment.showSearchResults();
		}
	}
}
