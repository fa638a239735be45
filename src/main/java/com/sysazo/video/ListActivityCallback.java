/*
 * Connects list callbacks to ListActivity: finish and cancel both close the activity, and a data
 * change reruns listModule.init.
 */
package com.sysazo.video;

class ListActivityCallback implements ListCallback {
    final ListActivity activity;

    ListActivityCallback(ListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onFinish() {
	activity.finish();
    }

    @Override
    public void onDataChanged(AraMovieDB database) {
	activity.listModule.init();
    }

    @Override
    public void onCancel() {
	activity.finish();
    }

}
