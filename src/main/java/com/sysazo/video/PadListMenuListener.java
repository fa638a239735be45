package com.sysazo.video;

/**
 * Handles the popup menu of PadListFragment; only index 0 does anything, every other index is
 * ignored.
 */
class PadListMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment fragment;
	PadListMenuListener( PadListFragment fragment )
	{
		this.fragment = fragment;
	}
	@Override
	public void onItemSelected(int index) {
		switch(index)
		{
		case 0:
			fragment.clearLastFile();
			// The list is redrawn only when updateFixedItems reports a change.
			if(fragment.updateFixedItems( 0 ))
				fragment.mainList.invalidate();
			break;
		}
	}

}
