package com.sysazo.video;

class PadListFragmentFavoriteMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment padListFragment;

	PadListFragmentFavoriteMenu(PadListFragment padListFragment0)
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
		case 0:
			padListFragment.defaultTab = 2;

			// In detail mode the flag is cleared in detailAdapter, if present; otherwise it is
			// cleared through videoAdapter.
			if (padListFragment.detailMode)
			{
				if (padListFragment.detailAdapter != null)
					padListFragment.detailAdapter.setFavorite(padListFragment.selectedItem.getId(), false);
			}
			else
			{
				padListFragment.defaultTab = 2;
				padListFragment.videoAdapter.setFavorite(padListFragment.selectedItem.getId(), false);
			}
			break;
		case 1:
			padListFragment.getActivity().showDialog(6);
			break;
		}
	}
}
