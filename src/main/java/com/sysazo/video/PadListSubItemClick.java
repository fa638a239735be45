/*
 * Handles taps on PadListFragment's sub list. In select mode a tap toggles the tapped row's check.
 * Otherwise every adapter row is copied into the fragment's shared pendingItems, and
 * MainScreenActivity starts with that array and the tapped position as its start index.
 */
package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class PadListSubItemClick implements AdapterView.OnItemClickListener
{
	final PadListFragment padListFragment;

	PadListSubItemClick(PadListFragment padListFragment0)
	{
		padListFragment = padListFragment0;
	}

	/**
	 * Item click
	 * @param adp adapter
	 * @param view view
	 * @param pos position
	 * @param id id
	 */
	@Override
	public void onItemClick(AdapterView<?> adp, View view, int pos, long id)
	{
		// In select mode a tap only toggles the row's check state.
		if (padListFragment.selectMode)
			padListFragment.subAdapter.setItemChecked(view, pos);
		else
		{
			// Get file list
			padListFragment.subAdapter.getItemData(padListFragment.pendingItems);

			// Start main screen
			Intent intent = new Intent(padListFragment.getActivity(), MainScreenActivity.class);
			// pos is used directly as the index into the array, so the array must follow the row
			// order of the list.
			intent.putExtra(Define.INTENT_INDEX, pos);
			intent.putExtra(Define.INTENT_LIST, (Parcelable[])padListFragment.pendingItems.toArray(new ItemInfo[padListFragment.pendingItems.size()]));
			padListFragment.startActivity(intent);
		}
	}
}
