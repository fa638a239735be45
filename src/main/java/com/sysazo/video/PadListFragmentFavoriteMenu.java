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
			padListFragment.changeType = 2;

			// In detail mode the flag is cleared in detailFragment, if present; otherwise it is
			// cleared through fileAdapter.
			if (padListFragment.tabletMode)
			{
				if (padListFragment.detailFragment != null)
					padListFragment.detailFragment.setFavorite(padListFragment.contextItem.getId(), false);
			}
			else
			{
				padListFragment.changeType = 2;
				padListFragment.fileAdapter.setFavorite(padListFragment.contextItem.getId(), false);
			}
			break;
		case 1:
			padListFragment.getActivity().showDialog(6);
			break;
		}
	}
}
