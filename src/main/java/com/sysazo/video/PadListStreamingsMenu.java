/*
 * Listens for a row picked in a popup menu of PadListFragment; row 0 makes the fragment's activity
 * show managed dialog 9, and any other row does nothing.
 */
package com.sysazo.video;

class PadListStreamingsMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment padListFragment;

	PadListStreamingsMenu(PadListFragment padListFragment0)
	{
		padListFragment = padListFragment0;
	}

	/**
	 * Item selected
	 * @param index item index
	 */
	@Override
	public void onItemSelected(int index)
	{
		switch (index)
		{
		// Only index 0 has an action.
		case 0:
			padListFragment.getActivity().showDialog(9);
			break;
		}
	}
}
