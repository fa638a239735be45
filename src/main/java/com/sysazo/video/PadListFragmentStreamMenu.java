/*
 * Handles choices from a streaming item's popup menu on the pad list, acting on contextItem, which
 * must be set before a choice arrives. Deleting removes the stored stream, refreshes the detail
 * pane or the stream list, then calls updateStreamings; the other choices open a dialog, share the
 * app or send the stored URL.
 */
package com.sysazo.video;

class PadListFragmentStreamMenu implements PopupDialog.OnMenuSelectListener
{
	final PadListFragment padListFragment;
	private final AraMovieDB movieDb;

	PadListFragmentStreamMenu(PadListFragment padListFragment0, AraMovieDB movieDb0)
	{
		padListFragment = padListFragment0;
		movieDb = movieDb0;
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
			if (movieDb != null)
			{
				movieDb.deleteStreamingInfo(Long.valueOf(padListFragment.contextItem.getId()));

				if (padListFragment.tabletMode)
				{
					if (padListFragment.detailFragment != null)
						padListFragment.detailFragment.refresh();
					// When the last stream is gone in detail mode, fixed item 4 is updated and the
					// default details are shown.
					if (padListFragment.getDetailItemCount() == 0)
					{
						padListFragment.updateFixedItems(4);
						padListFragment.showDefaultDetails();
					}
				}
				else
				{
					padListFragment.streamingAdapter.refresh();
				}
				padListFragment.updateStreamings();
			}
			break;
		case 1:
			padListFragment.getActivity().showDialog(9);
			break;
		case 2:
			Common.shareApp(padListFragment.getActivity());
			break;
		case 3:
			{
				// The stored URL is sent only when it is non-empty, and only with a database.
				if (movieDb == null)
					break;
				String link = movieDb.getStreamingInfo(Long.valueOf(padListFragment.contextItem.getId())).url.toString();
				if (link.length() > 0)
				{
					Common.sendKakaoLink(padListFragment.getActivity(), link);
				}
			}
			break;
		}
	}
}
