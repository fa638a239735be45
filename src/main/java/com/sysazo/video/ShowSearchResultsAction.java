/*
 * Callback that makes PadListFragment show its search results, unless select mode is on.
 */
package com.sysazo.video;

class ShowSearchResultsAction implements SimpleCallback {

	final PadListFragment fragment;

	ShowSearchResultsAction(PadListFragment fragment) {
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
