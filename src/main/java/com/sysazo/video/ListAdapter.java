/*
 * Binds rows of a media cursor to list row views and tracks multi-selection as a list of checked
 * cursor positions plus an allChecked flag. Columns are read by index: 0 is the id, 1 the name, 2
 * the full path, 3 the MIME type, 10 the favorite tag, and 5, 6 and 7 are passed on to ItemInfo.
 * Thumbnails come from an ImageFactory, which must be set through setImageFactory before the first
 * bind. showCheckBox turns on checkbox display and animation, and a reset task is posted 100 ms
 * after animations start.
 */
package com.sysazo.video;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ResourceCursorAdapter {

    private Context context;
    /**
     * Holds Integer cursor positions, not row ids, in the order they were checked. Nothing here
     * remaps them when the cursor changes.
     */
    private ArrayList checkedIndexes;
    private ImageFactory imageFactory;
    private boolean checkBoxVisible;
    /**
     * While set, every bound row shows as checked whatever the list holds.
     */
    private boolean allChecked;
    private Handler handler;
    private Runnable checkBoxAnimationRunnable;

    boolean animateCheckBoxes;
    private MediaStoreQuery mediaStoreQuery;

    public ListAdapter(Context context, int layout, Cursor cursor, MediaStoreQuery mediaStoreQuery) {
        super(context, layout, cursor);
        this.context = context;
        this.mediaStoreQuery = mediaStoreQuery;
        this.checkedIndexes = new ArrayList();
        this.handler = new Handler();
        this.checkBoxAnimationRunnable = new ListAdapterResetTask(this);
    }

    /**
     * Linear search that returns the index within the list, not the position. For [4, 1, 7],
     * indexOfChecked(7) gives 2 and indexOfChecked(3) gives -1.
     */
    private int indexOfChecked(int index) {
        int i = -1;
        for (int j = 0; ; ) {
            if (j >= checkedIndexes.size()) {
                break;
            }
            if (((Integer) checkedIndexes.get(j)).intValue() == index) {
                i = j;
                break;
            }
            j++;
        }
        return i;
    }

    private void updateCheckBoxView(ImageView view, boolean enableCheck) {
        // Clears any animation left running on a recycled row view before the new state is
        // applied.
        view.clearAnimation();
        if (checkBoxVisible) {
            view.setVisibility(View.VISIBLE);
            if (animateCheckBoxes) {
                // Removing the callback before reposting keeps only one reset pending, so during a
                // bind pass it fires 100 ms after the last row is bound.
                handler.removeCallbacks(checkBoxAnimationRunnable);
                Animation localAnimation = AnimationUtils.loadAnimation(context, R.anim.doorzoomin);
                view.startAnimation(localAnimation);
                handler.postDelayed(checkBoxAnimationRunnable, 100L);

            }

            if (enableCheck) {
                view.setImageResource(R.drawable.btn_check_on);
            } else {
                view.setImageResource(R.drawable.btn_check_off);
            }

        } else {
            view.setVisibility(View.GONE);
            if (animateCheckBoxes) {
                handler.removeCallbacks(checkBoxAnimationRunnable);
                Animation localAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
                view.startAnimation(localAnimation);
                handler.postDelayed(checkBoxAnimationRunnable, 100L);
            }
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        View convertView;
        ImageView ivThumbnail;
        ImageView ivIcon;
        TextView tvFavorite;
        TextView tvName;
        TextView tvPath;
        ImageView ivCheckBox;
        TextView tvPlayTime;

        int position = cursor.getPosition();
        // Rows alternate backgrounds: positions 0 and 2 get the focus drawable, 1 and 3 the
        // pressed drawable.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.list_selector_background_focus);
        } else {
            view.setBackgroundResource(R.drawable.list_selector_background_pressed);
        }

        convertView = view;
        ivThumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
        ivIcon = (ImageView) convertView.findViewById(R.id.icon);
        tvName = (TextView) convertView.findViewById(R.id.name);
        tvPath = (TextView) convertView.findViewById(R.id.path);
        ivCheckBox = (ImageView) convertView.findViewById(R.id.check);
        tvPlayTime = (TextView) convertView.findViewById(R.id.PlayTime);
        tvFavorite = (TextView) convertView.findViewById(R.id.favorite);
        convertView.findViewById(R.id.DDD).setVisibility(View.INVISIBLE);
        tvPlayTime.setVisibility(View.GONE);

        String path = cursor.getString(2);
        // Trims the path to its parent directory, so "/a/b/c.mp4" shows as "/a/b". The path must
        // contain at least one '/', or substring(0, -1) throws.
        path = path.substring(0, path.lastIndexOf('/'));
        // allChecked takes precedence over the checked list.
        if (allChecked) {
            updateCheckBoxView(ivCheckBox, true);
        } else if (indexOfChecked(position) >= 0) {
            updateCheckBoxView(ivCheckBox, true);
        } else {
            updateCheckBoxView(ivCheckBox, false);
        }

        ivThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        String videoID = cursor.getString(0);
        // On a cache miss the factory is asked to load the thumbnail and a placeholder box is
        // shown for now.
        Bitmap bitmap = this.imageFactory.getThumbnail(videoID);
        if (bitmap != null) {
            ivThumbnail.setImageBitmap(bitmap);
        } else {
            imageFactory.loadThumbnail(videoID);
            ivThumbnail.setImageResource(R.drawable.my_box_sub);
        }

        int mimeIcon = Common.getMimeIcon(cursor.getString(3));
        ivIcon.setImageDrawable(this.context.getResources().getDrawable(mimeIcon));
        tvName.setText(cursor.getString(1));
        tvPath.setText(path);

        // Calling equals on the constant lets a null favorite column simply count as not a
        // favorite.
        if (Define.TAG_FAVORITE.equals(cursor.getString(10))) {
            tvFavorite.setVisibility(View.VISIBLE);
        } else {
            tvFavorite.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills every position, so a count of 3 gives [0, 1, 2]. allChecked stays set until a row is
     * toggled, the checked items are deleted, or uncheckAll.
     */
    public void checkAll() {
        allChecked = true;
        checkedIndexes.clear();
        if (getCursor() != null) {
            int count = getCursor().getCount();
            for (int i = 0; i < count; i++) {
                checkedIndexes.add(new Integer(i));
            }
        }
    }

    /**
     * Clears only the selection state; the cursor and stored data are left untouched.
     */
    public void deleteCheckedItems() {
        checkedIndexes.clear();
        allChecked = false;
    }

    /**
     * Returns null, not an empty array, when nothing is checked. Moving the shared cursor leaves
     * it at the last checked row. Ids come back in the order they were checked: [2, 0] gives the
     * ids of row 2 and then row 0.
     */
    public long[] getCheckedItemIds() {
        long[] checkedIds = null;
        if (checkedIndexes.size() >= 1) {
            Cursor localCursor = getCursor();
            checkedIds = new long[checkedIndexes.size()];
            for (int i = 0; i < checkedIndexes.size(); i++) {
                localCursor.moveToPosition(((Integer) checkedIndexes.get(i)).intValue());
                checkedIds[i] = Long.valueOf(localCursor.getString(0)).longValue();
            }
        }
        return checkedIds;
    }

    /**
     * Returns the live list, so changes the caller makes alter this adapter's selection.
     */
    public ArrayList getCheckedItemIndexes() {
        return checkedIndexes;
    }

    /**
     * Returns 0 when there is no cursor or the position cannot be reached.
     */
    public long getIdByPosition(int position) {
        long l = 0L;
        Cursor cursor = getCursor();
        if ((cursor != null) && (cursor.moveToPosition(position))) {
            l = Long.valueOf(cursor.getString(0)).longValue();
        }
        return l;
    }

    public void getItemData(int index, ItemInfo itemInfo) {
        Cursor cursor = getCursor();
        if (cursor != null) {
            // The result of moveToPosition is not checked, and with a null cursor itemInfo is left
            // unchanged.
            cursor.moveToPosition(index);
            itemInfo.setFileInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(7), cursor.getString(5), cursor.getString(3), cursor.getString(6),
                    Define.TAG_FAVORITE.equals(cursor.getString(10)));
        }
    }

    public void getItemData(ArrayList files) {

        // The list is emptied first, so an empty or missing cursor leaves it empty.
        files.clear();
        Cursor cursor = getCursor();

        boolean isFavorite;
        if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
            do {
                ItemInfo itemInfo = new ItemInfo();
                isFavorite = Define.TAG_FAVORITE.equals(cursor.getString(10));
                itemInfo.setFileInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(7), cursor.getString(5), cursor.getString(3), cursor.getString(6), isFavorite);
                files.add(itemInfo);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Redraws rows and reports true only when the favorites query reports success.
     */
    public boolean refreshFavorites() {
        boolean result = false;
        if (mediaStoreQuery.getFavorites(this)) {
            notifyDataSetChanged();
            result = true;
        }
        return result;

    }

    /**
     * Swaps in the caller's list by reference, for example restored state; allChecked is left as
     * it was.
     */
    public void setCheckedItemIndexes(ArrayList checkedIndexes) {
        this.checkedIndexes = checkedIndexes;
    }

    public void setFavorite(String path, boolean isFavorite) {
        mediaStoreQuery.setFavorite(path, isFavorite);
    }

    public void setImageFactory(ImageFactory mFactory) {
        this.imageFactory = mFactory;
    }

    /**
     * Toggles one position and ignores positions outside the cursor; a cursor must be set. It
     * clears allChecked, but the list checkAll filled is kept. With a count of 3, checkAll gives
     * [0, 1, 2], and toggling 1 then leaves [0, 2].
     */
    public void setItemChecked(View view, int position) {
        if (position < 0 || position >= getCursor().getCount()) {
            return;
        }

        boolean newCheckedStatus;
        allChecked = false;
        int index = indexOfChecked(position);
        if (index >= 0) {
            checkedIndexes.remove(index);
            newCheckedStatus = false;
        } else {
            checkedIndexes.add(new Integer(position));
            newCheckedStatus = true;
        }
        updateCheckBoxView((ImageView) view.findViewById(R.id.check), newCheckedStatus);
    }

    /**
     * Only stores the flags; rows show the change when they are next bound.
     */
    public void showCheckBox(boolean checkBoxVisible, boolean animateCheckBoxes) {
        this.checkBoxVisible = checkBoxVisible;
        this.animateCheckBoxes = animateCheckBoxes;
        if (this.animateCheckBoxes) {
            this.handler.postDelayed(checkBoxAnimationRunnable, 100L);
        }
    }

    public void uncheckAll() {
        checkedIndexes.clear();
        allChecked = false;
    }
}
