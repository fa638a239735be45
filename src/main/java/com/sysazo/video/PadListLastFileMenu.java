/*
 * Clears the remembered last file when the first popup entry is chosen. It then updates the fixed
 * items with code 0 and redraws the main list only when they report a change.
 */
package com.sysazo.video;

/**
 * Handles the popup menu of PadListFragment's last-file item; only index 0 does anything, every
 * other index is ignored.
 */
class PadListLastFileMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment fragment;
	PadListLastFileMenu( PadListFragment fragment )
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
