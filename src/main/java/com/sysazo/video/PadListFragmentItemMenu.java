package com.sysazo.video;

/**
 * Every case reads contextItem, which must be set before this menu fires.
 */
class PadListFragmentItemMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment padListFragment;

	PadListFragmentItemMenu(PadListFragment padListFragment0)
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
		case 1:
			padListFragment.currentId = padListFragment.contextItem.getId();
			padListFragment.lastFilePath = padListFragment.contextItem.getPath();
			padListFragment.getActivity().showDialog(1);
			break;
		case 2:
			padListFragment.showFileInfo(padListFragment.contextItem.getId());
			break;
		case 0:
		{
			// Change favorite flag
			boolean favorite = !padListFragment.contextItem.isFavorite();
			padListFragment.changeType = 2;

			// In detail mode the flag goes only to detailFragment, and nothing changes if it is
			// null. Otherwise the visible tab's adapter is used, as in the phone list.
			if (padListFragment.tabletMode)
			{
				if (padListFragment.detailFragment != null)
					padListFragment.detailFragment.setFavorite(padListFragment.contextItem.getId(), favorite);
			}
			else
			{
				switch (padListFragment.tabHost.getCurrentTab())
				{
				case 0:
					if (padListFragment.flipper.getDisplayedChild() == 0)
						padListFragment.mainAdapter.setFavorite(padListFragment.contextItem.getId(), favorite);
					else
						padListFragment.subAdapter.setFavorite(padListFragment.contextItem.getId(), favorite);
					break;
				case 1:
					padListFragment.fileAdapter.setFavorite(padListFragment.contextItem.getId(), favorite);
					break;
				case 3:
					padListFragment.searchAdapter.setFavorite(padListFragment.contextItem.getId(), favorite);
					break;
				}
			}
			break;
		}
		}
	}
}
