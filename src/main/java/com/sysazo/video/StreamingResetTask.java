/*
 * Runnable that switches off row animation on the given streaming adapter when it runs.
 */
package com.sysazo.video;

class StreamingResetTask implements Runnable
{
	final StreamingAdapter adapter;
	StreamingResetTask( StreamingAdapter adapter )
	{
		this.adapter = adapter;
	}
	@Override
	public void run()
	{
		adapter.animationEnabled = false;		
	}
}
