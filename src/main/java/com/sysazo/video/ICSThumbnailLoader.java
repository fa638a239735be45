/*
 * Fetches micro video thumbnails from the system media store by id and, once one loads, updates
 * the pinned last-item view and redraws the adapter now on screen.
 */
package com.sysazo.video;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

class ICSThumbnailLoader implements ImageCache {

	final ICSPhoneList list;
	
	ICSThumbnailLoader(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public Bitmap getThumbnail(String key) {
		ContentResolver cr = list._this.getContentResolver();
		// The key must be a numeric media id, because Long.valueOf throws NumberFormatException
		// otherwise.
		return MediaStore.Video.Thumbnails.getThumbnail(cr, Long.valueOf(key).longValue(), 
				MediaStore.Video.Thumbnails.MICRO_KIND, null);
	}

	@Override
	public void onThumbnailLoaded(String key, Bitmap bitmap) {
		if (list.fixedItemView.getVisibility() == View.VISIBLE) {
			// Only the bitmap whose key matches the last item's id goes to the fixed view.
			if (list.lastItem != null && list.lastItem.getId().equals(key)) {
				list.fixedItemView.setThumbnail(bitmap);
			}
		}
		// Adapters are redrawn only after initialization, and tab 2 has no case.
		if (list.initialized) {
			switch (list.tabHost.getCurrentTab()) {
				case 0:
					if (list.contentFlipper.getDisplayedChild() == 0) {
						list.mainAdapter.notifyDataSetChanged();
					}
					else {
						list.subAdapter.notifyDataSetChanged();
					}
					break;
				case 1:
					list.favoritesAdapter.notifyDataSetChanged();
					break;
				case 3:
					list.searchAdapter.notifyDataSetChanged();
					break;
			}
		}
	}
	
}
