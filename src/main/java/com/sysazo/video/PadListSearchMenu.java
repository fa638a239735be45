/*
 * Menu listener for the search popup of a PadListFragment, passing a choice to the fragment's
 * activity as a dialog request.
 */
package com.sysazo.video;

import com.sysazo.video.PopupDialog.OnMenuSelectListener;

class PadListSearchMenu implements OnMenuSelectListener {

	final PadListFragment fragment;

	PadListSearchMenu(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int itemId) {
		// Only item 0 is handled, by opening activity dialog 12.
		switch (itemId) {
			case 0:
				fragment.getActivity().showDialog(12);
				break;

		}
	}
}
