/*
 * Handles long presses on PadListFragment's sub list. Outside select mode it stores the pressed
 * row's data in the fragment's contextItem and asks the fragment to show dialog 102, consuming the
 * press.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

class PadListSubItemLongClick implements AdapterView.OnItemLongClickListener
{
	final PadListFragment padListFragment;

	PadListSubItemLongClick(PadListFragment padListFragment0)
	{
		padListFragment = padListFragment0;
	}

	/**
	 * Item click
	 * @param adp adapter
	 * @param view view
	 * @param pos position
	 * @param id id
	 * @return true/false
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// Select mode leaves the long press unconsumed.
		if (padListFragment.selectMode)
			return false;
		else
		{
			// A new ItemInfo is filled from the cell at pos before the dialog is shown.
			padListFragment.contextItem = new ItemInfo();
			padListFragment.subAdapter.getItemData(pos, padListFragment.contextItem);
			padListFragment.showDialogById(102);
			// Returning true consumes the press, so it is not also delivered as a click.
			return true;
		}
	}
}
