/*
 * Menu listener for the favorites popup of a PadListFragment; choosing the first entry opens
 * activity dialog 6 through the fragment's activity.
 */
package com.sysazo.video;

class PadListFavoritesMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment padListFragment;

	PadListFavoritesMenu(PadListFragment padListFragment0)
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
			padListFragment.getActivity().showDialog(6);
			break;
		}
	}
}
