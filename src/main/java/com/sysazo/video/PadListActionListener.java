package com.sysazo.video;

class PadListActionListener implements SimpleCallback {

	final PadListFragment fragment;

	PadListActionListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompleted() {
		// Skipped in select mode; otherwise clears to tab -1 and switches look mode.
		if (!fragment.selectMode) {
			fragment.selectItem(-1);
			fragment.showMarker(R.id.showstreamingsitem);
			fragment.showDetail(2, "", null);
		}
	}
}
