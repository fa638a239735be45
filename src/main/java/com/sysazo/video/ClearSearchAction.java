package com.sysazo.video;

class ClearSearchAction implements SimpleCallback {

    final PadListFragment fragment;

    ClearSearchAction(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
	// Ignored in select mode; otherwise resets the category and reloads the search detail list.
	if (!fragment.selectMode) {
	    fragment.selectCategory(-1);
	    fragment.reloadList(R.id.detail_title_search);
	    fragment.loadFileList(1, "", null);
	}
    }

}
