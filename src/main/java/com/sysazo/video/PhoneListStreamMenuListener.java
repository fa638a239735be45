package com.sysazo.video;

class PhoneListStreamMenuListener implements PopupDialog.OnMenuSelectListener
{
	final PhoneList phoneList;
	private final AraMovieDB movieDb;

	PhoneListStreamMenuListener(PhoneList phoneList0, AraMovieDB movieDb0)
	{
		phoneList = phoneList0;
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
			// Deletion is skipped without a database. The list and the count are refreshed
			// afterwards so both match it.
			if (movieDb != null)
			{
				movieDb.deleteStreamingInfo(Long.valueOf(phoneList.selectedItem.getId()));
				phoneList.streamingAdapter.refresh();
				phoneList.updateStreamingCount();
			}
			break;
		case 1:
			phoneList._this.showDialog(9);
			break;
		case 2:
			Common.shareApp(phoneList.hostActivity);
			break;
		case 3:
			{
				// The stored URL is sent only when it is non-empty, and only with a database.
				if (movieDb == null)
					break;
				String link = movieDb.getStreamingInfo(Long.valueOf(phoneList.selectedItem.getId())).url.toString();
				if (link.length() > 0)
				{
					Common.sendKakaoLink(phoneList.hostActivity, link);
				}
			}
			break;
		}
	}
}
