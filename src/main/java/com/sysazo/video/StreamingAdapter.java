/*
 * Lists streaming media items from the application's opened AraMovieDB and keeps a checkbox
 * selection over them. refresh reloads the items and getView binds each MediaItem to a row. The
 * selection lives in checkedPositions, a list of row indexes, plus the checkedAll flag, which
 * getView consults first. checkAll, uncheckAll, deleteCheckedItems and setItemChecked change this
 * state, and getCheckedItemIds turns it into item ids. When animation is on, a checkbox change
 * posts refreshRunnable 100 ms later through a Handler created on the constructing thread.
 */
package com.sysazo.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class StreamingAdapter extends ArrayAdapter {

	private int layoutResId;
	/**
	 * Holds Integer row indexes, not item ids, so after a refresh an index refers to whatever item
	 * now sits at that position. refresh itself does not touch this list.
	 */
	private ArrayList checkedPositions;
	private boolean checkBoxesShown;
	private boolean checkedAll;
	boolean animationEnabled;
	private Handler handler;
	/**
	 * Only one delayed post stays pending. Each animated checkbox removes the earlier post before
	 * posting again, so binding many rows in a row schedules a single run 100 ms after the last
	 * one.
	 */
	private Runnable refreshRunnable;
	
    public StreamingAdapter(Context context, int resource) {
        super(context, resource);
        layoutResId = resource;
        checkedPositions = new ArrayList();
        handler = new Handler();
        refreshRunnable = new StreamingResetTask(this);
    }
    
    private int findCheckedIndex(int position) {
    	
    	// Linear search that returns the index inside checkedPositions, not the row position, so
    	// setItemChecked can remove by it. Returns -1 when the row is unchecked.
    	for (int i=0; i<checkedPositions.size(); i++) {
    		if (((Integer) checkedPositions.get(i)).intValue() == position)
    			return i;
    	}
    	
    	return -1;
    }
    
    private void animateCheckBox(ImageView checkView, boolean checked) {
    	
		// Stops any animation still running on this view, which may be a recycled row, before
		// choosing what to show.
		checkView.clearAnimation();
		if (checkBoxesShown) {
			checkView.setVisibility(View.VISIBLE);
			if (animationEnabled) {
				handler.removeCallbacks(refreshRunnable);		
				checkView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
				handler.postDelayed(refreshRunnable, 100);
			}

			if (checked)
				checkView.setImageResource(R.drawable.android_checked);
			else
				checkView.setImageResource(R.drawable.android_unchecked);
		} 
		else {
			checkView.setVisibility(View.GONE);
			if (animationEnabled) {
				handler.removeCallbacks(refreshRunnable);
				checkView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
				handler.postDelayed(refreshRunnable, 100);
			}
		}
    }
	
	public void checkAll() {
		
		// While checkedAll is set, getView draws every row checked. The list is also filled with
		// 0..count-1 so that getCheckedItemIds returns every id; a toggled row or a deletion clears
		// the flag, and the list alone decides again.
		checkedAll = true;
		checkedPositions.clear();
		
		// Example: with 3 items the list becomes [0, 1, 2].
		final int count = this.getCount();
		for (int i=0; i<count; i++) {
			checkedPositions.add(new Integer(i));
		}
	}

	/**
	 * Only the selection is cleared. The items themselves stay.
	 */
	public void deleteCheckedItems() {
		checkedPositions.clear();
		checkedAll = false;
	}

	public long[] getCheckedItemIds() {
		// Stays null when nothing is checked, so callers get null rather than an empty array.
		// Every stored index must be in range, because getItem is called for it.
		long checkedIds[] = null;
		
		if (checkedPositions.size() >= 1) {
			checkedIds = new long[checkedPositions.size()];
			for (int i=0; i<checkedPositions.size(); i++) {
				MediaItem item = (MediaItem) getItem(((Integer) checkedPositions.get(i)).intValue());
				checkedIds[i] = item.id;
			}	
		}
		
		return checkedIds;	
	}

	public ArrayList getCheckedItemIndexes() {
		// Returns the live list, so any change the caller makes to it changes the adapter's
		// selection.
		return checkedPositions;
	}

	public long getIdByPosition(int position) {
		
		// An out-of-range position gives 0 instead of an exception.
		if (position >= 0 && position < getCount()) {
			MediaItem item = (MediaItem) getItem(position);
			return item.id ;
		}
		
		return 0;
		
	}
	
	public void getItemData(int position, ItemInfo fileInfo) {
		
		// When the position is out of range, fileInfo is left as it was.
		if (position >= 0 && position < getCount()) {
			MediaItem item = (MediaItem) getItem(position) ;
			fileInfo.setStreamingInfo(String.valueOf(item.id), item.title, item.url, item.resolution, item.bookmark, item.favorite);
		}
	}
	
	public void getItemData(ArrayList itemList) {
		
		// The list is cleared first, so its old content is replaced by one ItemInfo per item, in
		// adapter order.
		itemList.clear();
		
		final int count = getCount();
		
		for (int i=0; i<count; i++) {
			
			MediaItem item = (MediaItem) getItem(i) ;
			ItemInfo fileInfo = new ItemInfo();
			fileInfo.setStreamingInfo(String.valueOf(item.id), item.title, item.url, item.resolution, item.bookmark, item.favorite);
			itemList.add(fileInfo);
		}
	}
	    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        View v = convertView;
        
        // Reuses the recycled row when the list passes one. Otherwise it inflates layoutResId
        // without attaching it to parent.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutResId, null);
        }
        
        // Even rows get the first background and odd rows the second, so the rows alternate.
        if (position%2 == 0)
        	v.setBackgroundResource(R.drawable.bg_album_item1) ;
        else
        	v.setBackgroundResource(R.drawable.bg_album_item2) ;
        
        ImageView thumbView = (ImageView) v.findViewById(R.id.browser_item_thumb);
        ImageView typeView  = (ImageView) v.findViewById(R.id.browser_item_type);
        TextView  nameView  = (TextView)  v.findViewById(R.id.browser_item_name);
        TextView  infoView  = (TextView)  v.findViewById(R.id.browser_item_info);
        ImageView checkView = (ImageView) v.findViewById(R.id.browser_item_check);
        TextView  countView = (TextView)  v.findViewById(R.id.browser_item_count);
        TextView  favoriteView = (TextView) v.findViewById(R.id.browser_item_favorite);
        View      sepView   = v.findViewById(R.id.browser_seperator) ;
        
        sepView.setVisibility(View.INVISIBLE) ;
        countView.setVisibility(View.GONE) ;
        favoriteView.setVisibility(View.GONE) ;
        
    	// Set check state of clicked item
        if (checkedAll) {
        	// All : Checked on
        	animateCheckBox(checkView, true);
        } 
        else {
        	int foundIndex = findCheckedIndex(position);
 	    	// Specific : Check on
        	if (foundIndex >= 0) {
        		animateCheckBox(checkView, true);
            } 
        	else {
        		animateCheckBox(checkView, false);
            }
        }

        MediaItem item = (MediaItem) getItem(position);
        // Set thumbnail image
        thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        AraMovieDB db = ((AraMovieApp) getContext().getApplicationContext()).getOpenedDB();
        Bitmap bitmap;
   		
        // A thumbnail stored in the database is used first. Otherwise a YouTube item with a
        // non-empty videoId starts a YTThumbnailThread for that id, and the row shows the
        // unknown-thumbnail image for this bind.
        if (db != null && (bitmap = db.getThumbnail(item.id)) != null) {
            thumbView.setImageBitmap(bitmap);
        } 
        else {
        	// Load YouTube thumbnail if it is a YouTube item
        	if (item.site.equals("youtube") && item.videoId != null && !item.videoId.equals("")) {
        		YTThumbnailThread thumbThread = new YTThumbnailThread(getContext(), item.videoId, db, false);
        		thumbThread.start();
        	}
            thumbView.setImageResource(R.drawable.thumb_unknown);
        }	    	
        
    	// The type icon appears only for YouTube items. For others it is set INVISIBLE, so it
    	// still takes up its space in the row.
    	typeView.setVisibility(View.VISIBLE);   
    	
    	// Set media type icon
        if (item.site.equals("youtube")) {
        	typeView.setImageResource(R.drawable.websit_youtube) ;
        }
        else {
        	typeView.setVisibility(View.INVISIBLE) ;
        }     	
        
        // Set media name
        nameView.setText(item.title);
        
        // Set date
        infoView.setText(DateFormat.format("yyyy-MM-dd", item.date.getTime()).toString());
        
        return v;
    }
    
	public void refresh() {
		
		clear();
		
		AraMovieDB db = ((AraMovieApp) getContext().getApplicationContext()).getOpenedDB();
		
		// With no open database the adapter ends up empty.
		if (db != null) {
			MediaItem items[] = db.getStreamingList() ;
			for (int i=0; i<items.length; i++)
				add(items[i]);
		}
		
		notifyDataSetChanged(); 
	}
	
	public void setCheckedItemIndexes(ArrayList positions) {
		// Keeps the caller's list by reference, so later changes made on either side are shared.
		this.checkedPositions = positions;
	}
	
	public void setItemChecked(View view, int position) {
		
		if (position >= 0 && position < getCount()) {
			int foundIndex = findCheckedIndex(position);
			boolean checked;
			// Example: after checkAll, 3 items give [0, 1, 2]; toggling row 1 leaves [0, 2], and
			// row 1 is drawn unchecked.
			checkedAll = false;
			
	    	// Check toggled
			if (foundIndex >= 0) {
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
	
	public void showCheckBox(boolean show, boolean animation) {
		
		// Only the flags change here, and rows pick them up when they are redrawn. With animation
		// on, one run of refreshRunnable is also posted after 100 ms.
		checkBoxesShown = show;
		animationEnabled = animation;
		
		if (animationEnabled)
			handler.postDelayed(refreshRunnable, 100);
	}
	
	/**
	 * Clears the selection and checkedAll, as deleteCheckedItems does.
	 */
	public void uncheckAll() {
		checkedPositions.clear();
		checkedAll = false;
	}
}
