/*
 * Runnable that clears the adapter's animateCheckBoxes flag when it runs, ending checkbox
 * animation.
 */
package com.sysazo.video;

class ListAdapterResetTask implements Runnable {
    final ListAdapter listAdapter;

    ListAdapterResetTask(ListAdapter adapter) {
	this.listAdapter = adapter;
    }

    @Override
    public void run() {
	listAdapter.animateCheckBoxes = false;
    }

}
