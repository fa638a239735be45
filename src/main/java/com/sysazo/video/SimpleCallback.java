/*
 * Single-method callback signalled when some piece of work completes.
 */
package com.sysazo.video;

interface SimpleCallback {

	public void onCompleted();
	
}
