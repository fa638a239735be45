package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * Pad list typed item long click
 */
class PadListFragmentItemLongClick implements AdapterView.OnItemLongClickListener
{
	final PadListFragment padListFragment;

	PadListFragmentItemLongClick(PadListFragment phoneList0)
	{
		padListFragment = phoneList0;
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
			ItemInfo item = padListFragment.mainAdapter.getItem(pos);
			if (item != null)
			{
				// Only type 0 items get the menu; other types and missing items fall through to
				// false.
				switch (item.getType())
				{
				case 0:
					// show menu dialog
					padListFragment.contextItem = item;
					padListFragment.showDialogById(102);
					return true;
				}
			}
		}

		return false;
	}
}
