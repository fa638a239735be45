/*
 * Turns a list of ItemInfo rows into striped row views and tracks each row's check and favorite
 * flags and one selected row. getView fills a row from its ItemInfo: type 1 rows show a folder
 * image, path and count, and type 0 rows show a thumbnail from the ImageFactory, a mime icon, a
 * bookmark time and a favorite mark. Check boxes follow showCheckBox. When animating, a Handler
 * posts refreshTask 100 ms later. refreshFiles reloads the rows through the MediaStoreQuery and
 * notifies the list only when that reports a change.
 */
package com.sysazo.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends ArrayAdapter<ItemInfo>
{
	/**
	 * Set by showCheckBox. While it is true, every check view that gets bound plays a fade-in or
	 * slide-out animation.
	 */
	boolean animating;
	
	private int itemLayoutId;
	private MediaStoreQuery mediaStore;
	private ImageFactory imageFactory;
	private boolean checkBoxVisible;
	private int selectedItem;
	private boolean selectionEnabled;
	
	/**
	 * Added to the position before the even/odd background test, so the stripes can start on
	 * either colour.
	 */
	private int fixedCount;
	
	/**
	 * Row whose favorite mark animates on its next bind, or -1 for none. It is cleared after the
	 * animation plays once.
	 */
	private int favoriteAnimIndex;
	
	private Handler handler;
	/**
	 * Any pending post is removed before each new one, so at most one run is queued at a time.
	 */
	private Runnable refreshTask;
	
	public MainListAdapter(Context context, int itemLayoutId, List<ItemInfo> items, MediaStoreQuery mediaStore, boolean selectionEnabled)
	{
		super(context, itemLayoutId, items);
		
		this.mediaStore = mediaStore;
		
		favoriteAnimIndex = -1;
		fixedCount = 0;
		selectedItem = -1;
		
		this.itemLayoutId = itemLayoutId;
		this.selectionEnabled = selectionEnabled;
		
		// The no-argument Handler binds to the constructing thread's Looper, so the adapter must
		// be built on a thread that has one, normally the UI thread.
		handler = new Handler();
		refreshTask = new MainListAdapterResetTask(this);
	}
	
	/**
	 * Clears any old animation first, because a recycled row view may still carry one. Shown boxes
	 * fade in and hidden boxes slide out right, but only while animating is set.
	 */
	private void animateCheck(ImageView imageView, boolean check) {
		imageView.clearAnimation();
		
		if (checkBoxVisible) {
			imageView.setVisibility(View.VISIBLE);
			
			if (animating) {
				handler.removeCallbacks(refreshTask);
				imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.android_like_fade_in));
				handler.postDelayed(refreshTask, 100);
			}
			
			if (check) {
				imageView.setImageResource(R.drawable.checkbox);
			} else {
				imageView.setImageResource(R.drawable.checkbox_off_background);
			}
		} else {
			imageView.setVisibility(View.GONE);
			
			if (animating) {
				handler.removeCallbacks(refreshTask);
				imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
				handler.postDelayed(refreshTask, 100);
			}
		}
	}
	
	public void checkAll() {
		int length = getCount();
		
		for (int k = 0; k < length; k++) {
			getItem(k).setCheck(true);
		}
	}
	
	/**
	 * Returns the checked positions in ascending order as boxed Integers.
	 */
	public ArrayList getCheckedItemIndexes() {
		ArrayList indexes = new ArrayList();
		
		int length = getCount();
		
		for (int k = 0; k < length; k++) {
			if (getItem(k).isChecked()) {
				indexes.add(new Integer(k));
			}
		}
		
		// When no row is checked the method returns null, not an empty list, so callers must test
		// for null.
		if (indexes.size() == 0) {
			indexes = null;
		}
		
		return indexes;
	}
	
	public int getFixedCount() {
		return fixedCount;
	}
	
	/**
	 * Copies only type 0 rows into returnData. It returns targetId's index within that filtered
	 * list, not within the adapter. Example: rows [type 1, type 0 "a", type 0 "b"] with targetId
	 * "b" give returnData [a, b] and return 1. The result is -1 if nothing matches; if several
	 * rows match, the last one wins.
	 */
	public int getItemData(ArrayList returnData, String targetId)
	{
		returnData.clear();
				
		int length = getCount();
		
		int targetIndex = -1;
		
		int dataIndex = 0;
		
		for (int k = 0; k < length; k++) {
			ItemInfo itemInfo = getItem(k);
			
			if (itemInfo.getType() == 0) {
				if (itemInfo.getId().equals(targetId)) {
					targetIndex = dataIndex;
				}
				
				returnData.add(itemInfo);
				
				dataIndex++;
			}
		}
		
		return targetIndex;
	}

	
	public int getSelectedItem() {
		return selectedItem;
	}
	
	@Override
	public View getView(int pos, View inView, ViewGroup parent) {
		
		View v = inView;
		
		Context context = getContext();
		
		// Inflates a new row only when there is no recycled view. A recycled view keeps whatever
		// visibility and image state it was last given.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			v = vi.inflate(itemLayoutId, null);
		}
		
		// Example: with fixedCount 0, position 0 gets list_item_back_1; with fixedCount 1,
		// position 0 gets list_item_back_2.
		if ((pos + fixedCount) % 2 == 0) {
			v.setBackgroundResource(R.drawable.list_item_back_1);
		} else {
			v.setBackgroundResource(R.drawable.list_item_back_2);
		}
		
		ItemInfo itemInfo = getItem(pos);
		
		if (itemInfo != null) {
			int type = itemInfo.getType();
			
			ImageView thumbnail = (ImageView)v.findViewById(R.id.thumbnail_image);
			ImageView mimeIcon = (ImageView)v.findViewById(R.id.mime_icon);
			TextView titleView = (TextView)v.findViewById(R.id.title);
			TextView infoView = (TextView)v.findViewById(R.id.info);
			TextView itemCountView = (TextView)v.findViewById(R.id.item_count);
			TextView durationView = (TextView)v.findViewById(R.id.duration);
			ImageView checkView = (ImageView)v.findViewById(R.id.check);
	        TextView favoriteView = (TextView)v.findViewById(R.id.favorite);
	        
			titleView.setText(itemInfo.getName());
			
			animateCheck(checkView, itemInfo.isChecked());
			
			// The playing icon is looked up only when selection is enabled. It shows only on the
			// row whose position equals selectedItem.
			if (selectionEnabled) {
				ImageView playIcon = (ImageView)v.findViewById(R.id.playing_icon);
				
				if (pos == selectedItem) {
					playIcon.setVisibility(View.VISIBLE);
				} else {
					playIcon.setVisibility(View.INVISIBLE);
				}
			}
			
			switch (type) {
			case 1:
				thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.thumbnail_folder));
				mimeIcon.setVisibility(View.GONE);
				infoView.setText(itemInfo.getPath());
				itemCountView.setVisibility(View.VISIBLE);
				itemCountView.setText(String.valueOf(itemInfo.getCount()));
				durationView.setVisibility(View.GONE);
				favoriteView.setVisibility(View.GONE);
				break;
			case 0:
				thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
				
				// A cached thumbnail is drawn directly. On a miss, a load is requested and the
				// thumbnail_none placeholder is shown instead. imageFactory must already have been
				// set by setImageFactory.
				Bitmap thumb = imageFactory.getThumbnail(itemInfo.getId());
				if (thumb != null) {
					thumbnail.setImageBitmap(thumb);
				} else {
					imageFactory.loadThumbnail(itemInfo.getId());
					thumbnail.setImageResource(R.drawable.thumbnail_none);
				}	
				
				int mimeIconId = Common.getMimeIcon(itemInfo.getMimeType());
				mimeIcon.setVisibility(View.VISIBLE);			
				mimeIcon.setImageDrawable(context.getResources().getDrawable(mimeIconId));
				
				String bookmark = itemInfo.getBookmark();
				// The time shows only for an all-digit, nonzero bookmark. For example, "90000" is
				// shown as its formatted duration followed by " /". A null bookmark, "0" or "12a"
				// hides the duration view.
				if (bookmark != null && bookmark.matches("[0-9]+")) {
					if (Integer.parseInt(bookmark) != 0) {
						durationView.setText(MediaUtil.formatDuration(Integer.parseInt(bookmark)) + " /");
		        	    durationView.setVisibility(View.VISIBLE);
					} else {
						durationView.setVisibility(View.GONE);
					}
				} else {
					durationView.setVisibility(View.GONE);
				}
				
				infoView.setText(itemInfo.getInfo());
				// INVISIBLE, unlike GONE, keeps the count view's space in the row layout.
				itemCountView.setVisibility(View.INVISIBLE);
				
				if (itemInfo.isFavorite()) {
		        	favoriteView.setVisibility(View.VISIBLE);
		        	
		        	// Plays favorite_on or favorite_off only on the row that setFavorite marked,
		        	// then resets the index so later redraws do not replay it.
		        	if (pos == favoriteAnimIndex) {
		        		favoriteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.favorite_on));
		        		favoriteAnimIndex = -1;
		        	}
		        } else {
		        	favoriteView.setVisibility(View.GONE);
		        	
		        	if (pos == favoriteAnimIndex) {
		        		favoriteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.favorite_off));
		        		favoriteAnimIndex = -1;
		        	}
		        }
				
				break;
			}
		}
		
		return v;
	}
	
	/**
	 * Hands this adapter and targetId to mediaStore.getRootFileData. The list is notified, and
	 * true returned, only when that call reports a change.
	 */
	public boolean refreshFiles(String targetId)
	{
		boolean needRefresh;
		
		needRefresh = mediaStore.getRootFileData(targetId, this);

		if (needRefresh)
		{
			notifyDataSetChanged();
			return true;
		}
			
		return false;
	}
	
	/**
	 * Only sets checks: rows not listed keep their state, and out-of-range indexes are skipped.
	 * The list must not be null, such as the null that getCheckedItemIndexes returns when nothing
	 * is checked.
	 */
	public void setCheckedItemIndexes(ArrayList indexes) {
		int length = indexes.size();
		
		for (int k = 0; k < length; k++) {
			int index = ((Integer)indexes.get(k)).intValue();
			
			if (index >= 0 && index < getCount()) {
				getItem(index).setCheck(true);
			}
		}
	}
	
	/**
	 * Acts only on the first row with this id. It stores the flag in memory and through
	 * mediaStore, and marks the row so the animation plays on its next getView. Nothing changes if
	 * no row matches.
	 */
	public void setFavorite(String id, boolean favorite) {
		int count = getCount();
		
		for (int k = 0; k < count; k++) {		
			if (getItem(k).getId().equals(id)) {
				getItem(k).setFavorite(favorite);
				
				mediaStore.setFavorite(id, favorite);
				
				favoriteAnimIndex = k;
				
				break;
			}
		}
	}
	
	/**
	 * Changes only the in-memory flags of every row. Unlike setFavorite, it neither writes to
	 * mediaStore nor animates.
	 */
	public void setFavorites(boolean favorite) {
		int count = getCount();
		
		for (int k = 0; k < count; k++) {		
			getItem(k).setFavorite(favorite);
		}
	}
	
	/**
	 * Only marks rows as favorites and never clears any. Each id stops at its first matching row,
	 * so the cost grows as ids times rows.
	 */
	public void setFavorites(String[] favoriteIds) {
		int count = favoriteIds.length;
		
		for (int i = 0; i < count; i++) {
			int size = getCount();
			
			for (int k = 0; k < size; k++) {
				if (favoriteIds[i].equals(getItem(k).getId())) {
					getItem(k).setFavorite(true);
					break;
				}
			}
		}
	}
	
	public void setFixedCount(int fixedCount) {
		this.fixedCount = fixedCount;
	}
	
	public void setImageFactory(ImageFactory imageFactory) {
		this.imageFactory = imageFactory;
	}
	
	/**
	 * Updates both the item and the given row view at once, without waiting for getView. The view
	 * must be the row shown at that position.
	 */
	public void setItemChecked(View view, int position, boolean check) {
		if (position >= 0 && position < getCount()) {
			getItem(position).setCheck(check);
			
			animateCheck((ImageView)view.findViewById(R.id.check), check);
		}
	}
	
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}
	
	/**
	 * Stores the mode for the rows bound from now on. When animating, it also posts refreshTask
	 * 100 ms later.
	 */
	public void showCheckBox(boolean show, boolean animating) {
		checkBoxVisible = show;		
		this.animating = animating;
		
		if (this.animating) {
			handler.postDelayed(refreshTask, 100);
		}
	}
	
	public void uncheckAll() {
		int length = getCount();
		
		for (int k = 0; k < length; k++) {
			getItem(k).setCheck(false);
		}
	}
}
