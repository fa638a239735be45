/*
 * Binds rows of a media cursor, loaded through MediaStoreQuery, to list views in one of two modes.
 * TYPE_FILES shows duration, file size, a count and a favorite mark, while TYPE_FAVORITES shows
 * each file's folder. refreshFiles and refreshFavorites ask mediaQuery to load data into this
 * adapter, then set the mode that bindView reads. Columns are read by index: 0 is the id, 1 the
 * title, 2 the path, 3 the value passed to getMimeIcon, 5 the duration, 6 the count, 7 the size
 * and 10 the tag. The selection works as in the streaming list: checkedPositions holds cursor
 * positions, and allChecked overrides it while drawing.
 */
package com.sysazo.video;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SubListAdapter extends ResourceCursorAdapter 
{	
	private MediaStoreQuery mediaQuery;
	private Context context;
	private ImageFactory imageFactory;
	/**
	 * The adapter starts in file mode until a refresh switches it.
	 */
	private int listType = TYPE_FILES;
	private ArrayList checkedPositions;
	private boolean checkBoxesShown;
	private boolean allChecked;
	private Handler handler;
	private Runnable refreshRunnable;
	private boolean alternateRowColors;
	/**
	 * Holds the id last passed to setFavorite. The next file-mode bind of that row plays one
	 * favorite animation and then clears the id.
	 */
	private String lastFavoriteId;	
	
	public static final int TYPE_FAVORITES = 1;
	public static final int TYPE_FILES = 2;
	boolean animationEnabled;
	
	public SubListAdapter(Context context, int layout, Cursor c, MediaStoreQuery mediaQuery, boolean alternateRowColors) 
	{
		super(context, layout, c);
		this.context = context;
		this.mediaQuery = mediaQuery;
		this.alternateRowColors = alternateRowColors;
		lastFavoriteId = "";
		checkedPositions = new ArrayList();
		handler = new Handler();
		refreshRunnable = new SubListResetTask(this);
	}

	private int findCheckedIndex(int position) 
	{	
		for (int i=0; i<checkedPositions.size(); i++) 
		{
			if (((Integer) checkedPositions.get(i)).intValue() == position)
				return i;
		}
	
		return -1;
	}

	private void animateCheckBox(ImageView checkView, boolean checked) 
	{	
		checkView.clearAnimation();
		if (checkBoxesShown) 
		{
			checkView.setVisibility(View.VISIBLE);
			if (animationEnabled) 
			{
				// Removing the earlier post before posting again keeps only one delayed run of
				// refreshRunnable pending, however many rows animate.
				handler.removeCallbacks(refreshRunnable);
				checkView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
				handler.postDelayed(refreshRunnable, 100);
			}
	
			if (checked) checkView.setImageResource(R.drawable.android_checked);
			else checkView.setImageResource(R.drawable.android_unchecked);
		} 
		else {
			checkView.setVisibility(View.GONE);
			if (animationEnabled) 
			{
				handler.removeCallbacks(refreshRunnable);
				checkView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
				handler.postDelayed(refreshRunnable, 100);
			}
		}
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) 
	{	
		// The cursor's position is the row index, which is the value checkedPositions stores.
		int position = cursor.getPosition();
		
		// Set background
		if (alternateRowColors) 
		{
			if (position % 2 == 0)
				view.setBackgroundResource(R.drawable.bg_album_item1) ;
			else view.setBackgroundResource(R.drawable.bg_album_item2);
		}
		
		ImageView thumbView = (ImageView) view.findViewById(R.id.browser_item_thumb);
		ImageView typeIcon  = (ImageView) view.findViewById(R.id.browser_item_type);
		TextView  titleView = (TextView)  view.findViewById(R.id.browser_item_name);
		TextView  infoView  = (TextView)  view.findViewById(R.id.browser_item_info);
		ImageView checkView = (ImageView) view.findViewById(R.id.browser_item_check);
		TextView  countView = (TextView)  view.findViewById(R.id.browser_item_count);
		TextView  favoriteView = (TextView) view.findViewById(R.id.browser_item_favorite);
		View sepView = view.findViewById(R.id.browser_seperator) ;
		       
		sepView.setVisibility(View.INVISIBLE) ;
		
		String duration = null ;
		String durationText = null ;
		
		// Get durationText
		duration = cursor.getString(5) ;
		// Only all-digit strings are parsed, so a null or non-numeric duration leaves durationText
		// null.
		if (duration != null && duration.matches("[0-9]+")) 
			durationText = MediaUtil.formatDuration(Integer.parseInt(duration)) ;
			
		if (listType == TYPE_FILES) 
		{
			String size = null ;
			String sizeText = null ;
			
			// Get fileSize
			size = cursor.getString(7) ;
			if (size != null && size.matches("[0-9]+"))
				sizeText = MediaUtil.byteTranslater(Long.parseLong(size)) ;
			
			// Set durationText
			if (durationText == null)
				durationText = "" ;
			// The info line becomes the duration text, three spaces and the bracketed size. When
			// the duration was not numeric, it is just the bracketed size, and with neither value
			// it stays empty.
			if (sizeText != null)
				durationText = durationText + "   [ " + sizeText + " ]" ;
						
			// Set count
			String count = cursor.getString(6) ;
			// The count view appears only for an all-digit, non-zero count; a zero or missing
			// count hides it.
			if (count != null && count.matches("[0-9]+") && Integer.parseInt(count) != 0) 
			{
				countView.setVisibility(View.VISIBLE);
				countView.setText(MediaUtil.formatDuration(Integer.parseInt(count)) + " /") ;
			}
			else 
			{
				countView.setVisibility(View.GONE);
			}
			
			// Set favorite icon	
			String id = cursor.getString(0) ;
			String tag = cursor.getString(10) ;
			// The favorite mark follows column 10. If this row's id is the one last passed to
			// setFavorite, the row also plays view_popup when it is now a favorite, or
			// view_fadeout when it is not. lastFavoriteId is then cleared, so the animation runs
			// on one bind only.
			if (tag != null && tag.equals(Define.TAG_FAVORITE)) 
			{
				favoriteView.setVisibility(View.VISIBLE);
				
				// Play favorite icon animation
				if (lastFavoriteId.equals(id)) 
				{
                    favoriteView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_popup));
                    lastFavoriteId = "";
                }
			}
			else 
			{
				favoriteView.setVisibility(View.GONE);    				    				
				
				// Play favorite icon animation
				if (lastFavoriteId.equals(id)) 
				{
                    favoriteView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.view_fadeout));
                    lastFavoriteId = "";
                }
			}
		}
		else // listType == TYPE_FAVORITES
		{
			// In favorites mode the favorite mark is always shown and the count is hidden.
			countView.setVisibility(View.GONE) ;
			
			// Set path
			favoriteView.setVisibility(View.VISIBLE);
			String path = cursor.getString(2) ;
			int delimiterIndex = path.lastIndexOf('/');
			// Example: the path "/storage/Movies/clip.mp4" gives "/storage/Movies". This expects a
			// non-null path that contains '/'.
			durationText = path.substring(0, delimiterIndex);
		}
		
    	// Set check state of clicked item
        if (allChecked) 
        {
        	// All : Checked on
        	animateCheckBox(checkView, true);
        } 
        else 
        {
 	    	// Specific : Check on
        	if (findCheckedIndex(position) >= 0) 
        		animateCheckBox(checkView, true);
            else 
            	animateCheckBox(checkView, false);
        }
		
		// Set Thumbnail image
		thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
		String id = cursor.getString(0) ;
		// imageFactory must be set through setImageFactory before the first bind. When no
		// thumbnail is available, loadThumbnail is requested for the id and the placeholder is
		// shown in the meantime.
		Bitmap bitmap = imageFactory.getThumbnail(id) ;
   		if (bitmap != null) 
   		{
            thumbView.setImageBitmap(bitmap);
        } 
        else 
        {
        	// Load thumbnail
        	imageFactory.loadThumbnail(id) ;	
        	// Set default image
            thumbView.setImageResource(R.drawable.thumb_unknown);
        }	
		
		// Set type-icon image
		final int resource = Common.getMimeIcon(cursor.getString(3));
		// getMimeIcon turns the column 3 value into a drawable resource id.
		typeIcon.setImageDrawable(this.context.getResources().getDrawable(resource));
		
		// Set title
		titleView.setText(cursor.getString(1));
		
		// Set others(path, duration, filesize)
		infoView.setText(durationText);
	}

	// Set check state to "checked" of all items
	public void checkAll() 
	{	
		// All check on
		allChecked = true;
		checkedPositions.clear();
		
		// With no cursor the list stays empty, but allChecked is still set.
		Cursor cursor = this.getCursor();
		if (cursor != null) 
		{
			final int count = cursor.getCount();
			for (int i=0; i<count; i++) 
			{
				checkedPositions.add(new Integer(i));
			}
		}
	}

	// Clear the checked item list
	public void deleteCheckedItems() 
	{
		checkedPositions.clear();
		allChecked = false;
	}

	// Return array of checked item ids
	public long[] getCheckedItemIds() 
	{	
		// Returns null when nothing is checked. Each lookup moves the cursor's current position,
		// and column 0 must parse as a long.
		if (checkedPositions.size() >= 1) 
		{
			Cursor cursor = getCursor();
			long checkedIds[] = new long[checkedPositions.size()];
			for (int i=0; i<checkedPositions.size(); i++) 
			{
				cursor.moveToPosition(((Integer) checkedPositions.get(i)).intValue());
				checkedIds[i] = Long.valueOf(cursor.getString(0));
			}
			
			return checkedIds;
		}
	
		return null;
	}

	// Return ArrayList of checked item indexs
	public ArrayList getCheckedItemIndexes() 
	{
		return checkedPositions;
	}

	// Return an Id for the item at index a position
	public long getIdByPosition(int position) 
	{
		Cursor cursor = getCursor();
		// Returns 0 when there is no cursor or the position is out of range, because
		// moveToPosition then returns false.
		if (cursor != null && cursor.moveToPosition(position)) 
		{
			return Long.valueOf(cursor.getString(0)).longValue();
		}
	
		return 0;

	}
	
	// Return file information at index a position
	public void getItemData(int position, ItemInfo fileInfo) 
	{
		Cursor cursor = getCursor();
		if (cursor != null) 
		{
			cursor.moveToPosition(position);
			
			// Here the favorite flag comes from column 10, whereas getItemData(ArrayList) sets it
			// to false for every entry.
			fileInfo.setFileInfo(cursor.getString(0),
								 cursor.getString(1),
								 cursor.getString(2),
								 cursor.getString(7),
								 cursor.getString(5),
								 cursor.getString(3),
								 cursor.getString(6),
								 Define.TAG_FAVORITE.equals(cursor.getString(10)));
		}
	}
	
	// Return file information of all items
	public void getItemData(ArrayList list) 
	{	
		list.clear();
		
		Cursor cursor = getCursor();
		// Walks the cursor from its first row, and leaves it positioned after the last row. An
		// empty or absent cursor leaves the list cleared.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
		{
			do 
			{
				ItemInfo fileInfo = new ItemInfo();
				fileInfo.setFileInfo(cursor.getString(0),
						 			 cursor.getString(1),
						 			 cursor.getString(2),
						 			 cursor.getString(7),
						 			 cursor.getString(5),
						 			 cursor.getString(3),
						 			 cursor.getString(6),
						 			 false);
				list.add(fileInfo);
				
			} while (cursor.moveToNext());
		}
	}

	// Get list type
	public int getListType() 
	{
		return listType;
	}

	// Get favorite list and refresh view
	public boolean refreshFavorites() 
	{
		// On success the view is refreshed and the mode switched; on failure listType keeps its
		// previous value.
		if (mediaQuery.getFavorites(this)) 
		{
			notifyDataSetChanged(); 
			setListType(TYPE_FAVORITES);
			return true;
		}

		return false;
	}

	// Get files in a folder and refresh view
	public boolean refreshFiles(String dirPath) 
	{	
		if (mediaQuery.getFileData(dirPath, this)) 
		{
			notifyDataSetChanged(); 
			setListType(TYPE_FILES);
			return true;
		}

		return false;
	}
	
	public void setCheckedItemIndexes(ArrayList positions) 
	{
		checkedPositions = positions;
	}

	// Set favorite flag to an item
	public void setFavorite(String id, boolean favorite) 
	{
		// Recorded before the query call so that the row's next bindView can animate the change.
		lastFavoriteId = id;
		mediaQuery.setFavorite(id, favorite);
	}

	public void setImageFactory(ImageFactory imageFactory) 
	{
		this.imageFactory = imageFactory;
	}
	
	public void setItemChecked(View view, int position) 
	{	
		// Unlike the other cursor reads in this class, this one needs a non-null cursor.
		if (position >= 0 && position < getCursor().getCount()) 
		{
			int foundIndex = findCheckedIndex(position);
			boolean checked;
			// After a toggle the list alone says which rows are checked.
			allChecked = false;
			
	    	// Check toggled
			if (foundIndex >= 0) 
			{
				checkedPositions.remove(foundIndex);
				checked = false;
			}
			else {
				checkedPositions.add(new Integer(position));
				checked = true;
			}
			
			animateCheckBox((ImageView) view.findViewById(R.id.browser_item_check), checked);
		}
	}

	// Set list type
	public void setListType(int listType) 
	{
		this.listType = listType;
	}
	
	// Show check box
	public void showCheckBox(boolean show, boolean animation) 
	{	
		checkBoxesShown = show;
		animationEnabled = animation;
		
		if (animationEnabled) 
			handler.postDelayed(refreshRunnable, 100);
	}
	
	public void uncheckAll() 
	{	
		checkedPositions.clear();
		allChecked = false;
	}
}
