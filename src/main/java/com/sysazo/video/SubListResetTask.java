/*
 * Runnable that switches off row animation on the given sub list adapter when it runs.
 */
package com.sysazo.video;

class SubListResetTask implements Runnable
{
	final SubListAdapter adapter;
	SubListResetTask( SubListAdapter adapter )
	{
		this.adapter = adapter;
	}
	@Override
	public void run()
	{
		adapter.animationEnabled = false;		
	}
}
