/*
 * Runnable that sets the main list adapter's animating flag back to false each time it runs.
 */
package com.sysazo.video;

class MainListAdapterResetTask implements Runnable {
    final MainListAdapter mainListAdapter;

    MainListAdapterResetTask(MainListAdapter adapter) {
	this.mainListAdapter = adapter;
    }

    @Override
    public void run() {
	mainListAdapter.animating = false;
    }

}
