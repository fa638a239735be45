/*
 * Handles the popup menu for a streaming item, keyed by phoneList.currentItem's id. Item 0 deletes
 * its stored info and refreshes the list and badge, 1 opens dialog 9, 2 shares the app, and 3
 * sends the stored URL through a link-sharing helper.
 */
package com.sysazo.video;

class StreamingMenuListener implements PopupDialog.OnMenuSelectListener {
	final ICSPhoneList phoneList;

	StreamingMenuListener(ICSPhoneList phoneList, AraMovieDB movieDB) {
		this.phoneList = phoneList;
		this.movieDB = movieDB;
	}

	private final AraMovieDB movieDB;
	@Override
	public void onItemSelected(int position) {
		switch (position) {
			case 0:
				// Without movieDB this item does nothing, so the list and badge stay as they were.
				if (null != movieDB){
					movieDB.deleteStreamingInfo(Long.valueOf(phoneList.currentItem.getId()));
					phoneList.streamingAdapter.refresh();
					phoneList.updateStreamingBadge();
				}
				break;
			case 1:
				
				phoneList._this.showDialog(9);
				break;
			case 2:
				Common.shareApp(phoneList.activity);
				break;
			case 3:
				// Like case 0, this does nothing without movieDB.
				if (null == movieDB)
					break;
				MediaItem lInfo = movieDB.getStreamingInfo(Long.valueOf(phoneList.currentItem.getId()));
				String link = lInfo.url.toString();
				// Nothing is sent when the stored URL is empty.
				if (link.length() > 0) {
					Common.sendKakaoLink(phoneList.activity, link);
				}
				break;
		}
	}
}
