/*
 * Supplies and reports video thumbnails for the list. getThumbnail fetches the platform's micro
 * thumbnail for a media id. onThumbnailLoaded puts the bitmap on the fixed item view when it
 * belongs to the last item, then redraws the visible tab's adapter once the list has been created.
 */
package com.sysazo.video;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

class ThumbnailLoader implements ImageCache
{
	final PhoneList list;
	ThumbnailLoader( PhoneList list )
	{
		this.list = list;
	}
	@Override
	public Bitmap getThumbnail( String id )
	{
		// The id must parse as a long, otherwise Long.valueOf throws NumberFormatException.
		return MediaStore.Video.Thumbnails.getThumbnail( list._this.getContentResolver(), Long.valueOf( id ),
				MediaStore.Video.Thumbnails.MICRO_KIND, null );		
	}
	
	@Override
	public void onThumbnailLoaded( String id, Bitmap bitmap )
	{
		if( list.fixedItemView.getVisibility() == View.VISIBLE && list.lastItem != null && 
				list.lastItem.getId().equals(id) )	
			list.fixedItemView.setThumbnail(bitmap);
		// Until created is set, only the fixed item view is updated.
		if( list.created )
		{
			switch( list.tabHost.getCurrentTab() )
			{
				case 0:
					if( list.flipper.getDisplayedChild() == 0 )
						list.mainAdapter.notifyDataSetChanged();
					else
						list.subAdapter.notifyDataSetChanged();
					break;
				case 1:
					list.videoAdapter.notifyDataSetChanged();
					break;
				case 3:
					list.searchAdapter.notifyDataSetChanged();
					break;
			}				
		}
	}
}
