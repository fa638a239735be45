/*
 * Reads and writes the external video table of MediaStore through the context's ContentResolver.
 * Folder lists come from a distinct query on bucket ids, with each folder's path and file count
 * taken from a second query per bucket; file lists for one bucket are either handed to cursor
 * adapters or copied into ItemInfo objects. Favorites live in the TAGS column: writing
 * Define.TAG_FAVORITE marks a row and writing an empty string clears it. The COL_ indices address
 * the projections by position, so reordering a projection means changing the matching constants.
 */
package com.sysazo.video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ResourceCursorAdapter;

import java.util.ArrayList;

public class MediaStoreQuery {
	public static final int UPDATE_TYPE_FAILED = 0;

	public static final int UPDATE_TYPE_FILE = 1;

	public static final int UPDATE_TYPE_FAVORITE = 2;

	public static final int UPDATE_TYPE_STREAMING = 3;

	public static final int UPDATE_TYPE_LATEST = 4;

	/**
	 * COL_BUCKET_ indices address bucketProjection; the COL_FILE_ indices below address
	 * fileProjection, where index 9 holds the bucket display name.
	 */
	public static final int COL_BUCKET_ID = 0;

	public static final int COL_BUCKET_NAME = 1;

	public static final int COL_FILE_ID = 0;

	public static final int COL_FILE_TITLE = 1;

	public static final int COL_FILE_DATA = 2;

	public static final int COL_FILE_MIME = 3;

	public static final int COL_FILE_ARTIST = 4;

	public static final int COL_FILE_DURATION = 5;

	public static final int COL_FILE_BOOKMARK = 6;

	public static final int COL_FILE_SIZE = 7;

	public static final int COL_FILE_RESOLUTION = 8;

	public static final int COL_FILE_BUCKET = 9;

	public static final int COL_FILE_TAGS = 10;

	private Context context;

	private String[] fileProjection = new String[] { MediaStore.Video.Media._ID,
			MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
			MediaStore.Video.Media.MIME_TYPE,
			MediaStore.Video.Media.ARTIST,
			MediaStore.Video.Media.DURATION,
			MediaStore.Video.Media.BOOKMARK,
			MediaStore.Video.Media.SIZE,
			MediaStore.Video.Media.RESOLUTION,
			MediaStore.Video.Media.BUCKET_DISPLAY_NAME, 
			MediaStore.Video.Media.TAGS };

	/**
	 * Wrapping BUCKET_ID in distinct() inside the projection yields one row per bucket from a
	 * single query.
	 */
	private String[] bucketProjection = new String[] {
			"distinct("+MediaStore.Video.Media.BUCKET_ID+")",
			MediaStore.Video.Media.BUCKET_DISPLAY_NAME };

	private String[] countProjection = new String[] {
			"count("+MediaStore.Video.Media._ID+")" };

	public MediaStoreQuery(Context context) {
		this.context = context;
	}

	/**
	 * Tags every row matched by the caller's where clause as a favorite, replacing any TAGS value
	 * it had, and returns the number of rows updated; a null clause updates nothing and returns 0.
	 */
	public int addFavorites(String whereCl) {
		if (whereCl == null)
			return 0;

		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.TAGS, Define.TAG_FAVORITE);

		return context.getContentResolver().update(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
				whereCl, null);
	}

	/**
	 * Deletes the row with this id and reports whether at least one row went; a null or empty id
	 * returns false without a query.
	 */
	public boolean deleteFile(String id) {
		if (id == null || id.equals(""))
			return false;

		String whereCl = MediaStore.Video.Media._ID + " = '" + id + "'";
		int delCnt = context.getContentResolver().delete(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, whereCl, null);

		return (delCnt > 0);
	}

	/**
	 * Deletes the rows matched by the caller's where clause and returns how many went; null
	 * returns 0.
	 */
	public int deleteFiles(String whereCl) {
		if (whereCl == null)
			return 0;

		return context.getContentResolver().delete(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, whereCl, null);
	}

	/**
	 * Fills the adapter with one entry per video folder and returns the bucket id chosen as root,
	 * or null when none is found. The root is the bucket whose folder equals rootChain; failing
	 * that, the only bucket, or the shortest-path bucket when all others lie beneath it. The root
	 * is kept out of the folder entries and, with showRootItem set, shown first as "Root [name]".
	 */
	public String getDirectoryData(MainListAdapter adapter, String rootChain,
			boolean showRootItem) {
		String newId = null;
		adapter.clear();

		ContentResolver cr = this.context.getContentResolver();
		Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				bucketProjection, null, null,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME+" COLLATE UNICODE");
		ItemInfo itemInfo = null;
		ItemInfo rootInfo = null;

		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					String bucketId = cursor.getString(COL_BUCKET_ID);
					String bucketTitle = cursor.getString(COL_BUCKET_NAME);

					// get count
					String[] projection = new String[] { MediaStore.Video.Media.DATA };
					String whereCl = MediaStore.Video.Media.BUCKET_ID + " = '"
							+ bucketId + "'";

					Cursor fileCur = cr.query(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							projection, whereCl, null, null);

					// The first file's path, less its file name, stands for the bucket's folder,
					// and this query's row count is the folder's file count.
					if (fileCur != null && fileCur.moveToFirst()) {
						String bucketPath = fileCur.getString(0);

						int lastIdx = bucketPath.lastIndexOf('/');
						// With the last slash at index 0, as in "/clip.mp4", or with no slash at
						// all, the path stays whole.
						if (lastIdx > 0 && lastIdx < bucketPath.length())
							bucketPath = bucketPath.substring(0, lastIdx);

						// If several buckets match rootChain, the last one in cursor order
						// supplies newId and the root entry.
						if (bucketPath.equals(rootChain)) { // root directory
							newId = bucketId;
							if (showRootItem) {
								rootInfo = new ItemInfo();
								rootInfo.setDirectoryInfo(bucketId, String
										.format("Root [%s]", bucketTitle),
										bucketPath, fileCur.getCount());
							}
						} else { // sub directory
							itemInfo = new ItemInfo();
							itemInfo.setDirectoryInfo(bucketId, bucketTitle,
									bucketPath, fileCur.getCount());
							adapter.add(itemInfo);
						}
					}
					fileCur.close();
					
				} while (cursor.moveToNext());

				if (newId == null || newId.equals("")) {
					// there could be an item of which path has main chain.
					// search item has the shortest length of whole items.

					int count = adapter.getCount();
					
					// A single remaining bucket becomes root by default, and the adapter is
					// emptied since its one entry is now the root.
					if (count == 1) {
						ItemInfo item = adapter.getItem(0);
						adapter.clear();
						newId = item.getId();
						
						if (showRootItem) {
							rootInfo = new ItemInfo();
							rootInfo.setDirectoryInfo(item.getId(), String
									.format("Root [%s]", item.getName()), item
									.getPath(), item.getCount());
						}
					} else {
						int idx = 0;
						int j;

						int shortestLen = (adapter.getItem(idx).getPath())
								.length();

						// The strict comparison keeps the first of equally short paths.
						for (int i = 1; i < count; i++)
							if (shortestLen > (adapter.getItem(i).getPath())
									.length()) {
								idx = i;
								shortestLen = (adapter.getItem(i).getPath())
										.length();
							}

						ItemInfo mainItem = adapter.getItem(idx);
						String chainPath = mainItem.getPath();

						// search whether every other item contains the main
						// path.
						for (j = 0; j < count; j++) {
							if (j == idx)
								continue;

							// A parent check: "/sd/Video/Trips" is under "/sd/Video", so with
							// those two buckets "/sd/Video" becomes root; "/sd/Video2" is not.
							if (!adapter.getItem(j).getPath().startsWith(chainPath + "/"))
								break;
						}

						// j reaches count only when no other path failed the parent check;
						// otherwise no root is chosen and every folder stays listed.
						if (j == count) {
							newId = mainItem.getId();

							adapter.remove(mainItem);
							if (showRootItem) {
								rootInfo = new ItemInfo();
								rootInfo.setDirectoryInfo(mainItem.getId(),
										String.format("Root [%s]", mainItem
												.getName()), mainItem.getPath(),
										mainItem.getCount());
							}
						}
					}
				}
				
				// Inserting at 0 after the loop puts the root entry above the folders, which stay
				// in bucket-name order.
				if (showRootItem && rootInfo != null)
					adapter.insert(rootInfo, 0);
			}

			cursor.close();
		}
		
		return newId;
	}

	/**
	 * Hands the adapter a cursor over all favorite-tagged videos sorted by title, replacing its
	 * earlier cursor, and returns true when there is at least one.
	 */
	public boolean getFavorites(ResourceCursorAdapter adapter) {
		String selection = MediaStore.Video.Media.TAGS + " = '"
				+ Define.TAG_FAVORITE + "'";

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileProjection,
				selection, null,
				MediaStore.Video.Media.TITLE+" COLLATE UNICODE");
		
		adapter.changeCursor(cursor);

		return (cursor != null && cursor.getCount() >= 1);
	}

	/**
	 * Returns the value from the count() projection, or 0 when the query gives no cursor or no
	 * row.
	 */
	public int getFavoritesCount() {
		String selection = MediaStore.Video.Media.TAGS + " = '"
				+ Define.TAG_FAVORITE + "'";

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, countProjection,
				selection, null, null);

		int num = 0;
		if (cursor != null && cursor.moveToFirst())
			num = cursor.getInt(0);
		if (cursor != null)
			cursor.close();

		return num;
	}

	/**
	 * Clears items, finds the bucket of videoId, then copies every titled video in that bucket,
	 * sorted by title, into items with the favorite flag false. Returns the position of videoId in
	 * the list, or -1 when the id has no row; for example, with titles A, B, C in the bucket and
	 * videoId being B's id, it returns 1.
	 */
	public int getFileData(String videoId, ArrayList<ItemInfo> items) {
		int cursIdx = -1;
		String[] id_projection = new String[] { MediaStore.Video.Media.BUCKET_ID };

		items.clear();

		String whereCl = MediaStore.Video.Media._ID + " = " + videoId;
		Cursor cr = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id_projection,
				whereCl, null, null);

		if (cr != null && cr.getCount() >= 1 && cr.moveToFirst()) {
			String bucketId = cr.getString(0);
			cr.close();

			whereCl = MediaStore.Video.Media.TITLE + " != '' and "
					+ MediaStore.Video.Media.BUCKET_ID + " = '" + bucketId
					+ "'";
			cr = context.getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					fileProjection, whereCl, null, 
					MediaStore.Video.Media.TITLE+" COLLATE UNICODE");

			if (cr != null && cr.getCount() >= 1 && cr.moveToFirst()) {
				ItemInfo fi;
				int idx = 0;
				String id;

				do {
					id = cr.getString(COL_FILE_ID);
					fi = new ItemInfo();
					fi.setFileInfo(id, cr.getString(COL_FILE_TITLE), cr
							.getString(COL_FILE_DATA), cr
							.getString(COL_FILE_SIZE), cr
							.getString(COL_FILE_DURATION), cr
							.getString(COL_FILE_MIME), cr
							.getString(COL_FILE_BOOKMARK), false);
					items.add(fi);

					if (videoId.equals(id))
						cursIdx = idx;

					idx++;
				} while (cr.moveToNext());
			}
		}
		// cr is the bucket query's cursor, or the id lookup's when that found no row.
		if (cr != null)
			cr.close();

		return cursIdx;
	}

	/**
	 * Hands the adapter a cursor over the bucket's titled videos, sorted by title, and returns
	 * true when at least one exists.
	 */
	public boolean getFileData(String bucketId, SubListAdapter adapter) {
		String whereCl = MediaStore.Video.Media.TITLE + " != '' and "
				+ MediaStore.Video.Media.BUCKET_ID + " = '" + bucketId + "'";

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileProjection,
				whereCl, null, MediaStore.Video.Media.TITLE+" COLLATE UNICODE");

		adapter.changeCursor(cursor);

		return (cursor != null && cursor.getCount() >= 1);
	}

	/**
	 * Builds the lines of a file-details view, each a label resource string followed by a value:
	 * title, artist, type, size, resolution and duration. Returns null for a null or empty id or
	 * when no row matches.
	 */
	public String[] getFileInfo(String id) {
		String[] strArr = null;

		if (id == null || id.equals(""))
			return strArr;

		ArrayList<String> strings = new ArrayList<String>();

		String whereCl = MediaStore.Video.Media._ID + " = '" + id + "'";
		Cursor cr = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileProjection,
				whereCl, null, null);

		if (cr != null && cr.moveToFirst()) {
			strings.add(context.getString(R.string.iteminfo_title_label)
					+ cr.getString(COL_FILE_TITLE));

			String artist = cr.getString(COL_FILE_ARTIST);
			if (artist != null && (!artist.equals("")) && (!artist.equals("<unknown>")))
				strings.add(context.getString(R.string.iteminfo_artist_label)
						+ artist);

			strings.add(context.getString(R.string.iteminfo_type_label)
					+ cr.getString(COL_FILE_MIME));

			String fileSize = cr.getString(COL_FILE_SIZE);
			// Anything that is not all digits counts as 0 bytes, which byteTranslater shows as "1
			// KB".
			if (fileSize == null || !fileSize.matches("[0-9]+"))
				fileSize = "0";

			strings.add(context.getString(R.string.iteminfo_size_label)
					+ MediaUtil.byteTranslater(Long.parseLong(fileSize)));

			String resolution = cr.getString(COL_FILE_RESOLUTION);
			if (resolution != null && (!resolution.equals("")))
				strings.add(context.getString(R.string.iteminfo_resolution_label)
						+ resolution);

			String duration = cr.getString(COL_FILE_DURATION);
			if (duration == null || !duration.matches("[0-9]+"))
				duration = "0";

			strings.add(context.getString(R.string.iteminfo_duration_label)
					+ MediaUtil.formatDuration(Integer.parseInt(duration)));
		}
		if (cr != null)
			cr.close();

		if (strings.size() >= 1)
			strArr = strings.toArray(new String[strings.size()]);

		return strArr;
	}

	/**
	 * Clears paths and fills it with the DATA path of every row the caller's where clause matches,
	 * in path order, returning the count; a null clause returns 0 and leaves paths untouched.
	 */
	public int getFilePath(String whereCl, ArrayList<String> paths) {
		if (whereCl == null) {
			return 0;
		}

		paths.clear();

		String[] projection = { MediaStore.Video.Media.DATA };

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				whereCl, null, MediaStore.Video.Media.DATA);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				paths.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();

		return paths.size();
	}

	/**
	 * Appends, without clearing the adapter, one ItemInfo per titled video of the bucket, sorted
	 * by title, with the favorite flag set when TAGS equals Define.TAG_FAVORITE; returns true when
	 * at least one was added.
	 */
	public boolean getRootFileData(String bucketId, MainListAdapter adapter) {
		String whereCl = MediaStore.Video.Media.TITLE + " != '' and "
				+ MediaStore.Video.Media.BUCKET_ID + " = '" + bucketId + "'";

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileProjection,
				whereCl, null, MediaStore.Video.Media.TITLE+" COLLATE UNICODE");
		boolean result = false;

		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ItemInfo fi = new ItemInfo();

					fi.setFileInfo(cursor.getString(COL_FILE_ID), cursor
							.getString(COL_FILE_TITLE), cursor
							.getString(COL_FILE_DATA), cursor
							.getString(COL_FILE_SIZE), cursor
							.getString(COL_FILE_DURATION), cursor
							.getString(COL_FILE_MIME), cursor
							.getString(COL_FILE_BOOKMARK),
							Define.TAG_FAVORITE.equals(cursor.getString(COL_FILE_TAGS)));

					adapter.add(fi);
				} while (cursor.moveToNext());

				result = true;
			}

			cursor.close();
		}

		return result;
	}

	public int getStreamingsCount() {
		return 0;
	}

	/**
	 * Clears the tag on every favorite row and returns true when at least one row changed.
	 */
	public boolean removeAllFavorites() {
		String selection = MediaStore.Video.Media.TAGS + " = '"
				+ Define.TAG_FAVORITE + "'";
		ContentValues values = new ContentValues();

		values.put(MediaStore.Video.Media.TAGS, "");
		return (context.getContentResolver().update(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, selection,
				null) > 0);
	}

	public boolean removeAllStreamings() {
		return false;
	}

	/**
	 * Clears TAGS on the rows matched by the caller's where clause, favorite or not, and returns
	 * the count updated; null returns 0.
	 */
	public int removeFavorites(String whereCl) {
		if (whereCl == null)
			return 0;

		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.TAGS, "");

		return context.getContentResolver().update(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, whereCl, null);
	}

	public int removeStreamings(String whereCl) {
		if (whereCl == null)
			return 0;
		else
			return 0;
	}

	/**
	 * Matches the keyword anywhere in the file path, ignoring case, with the keyword bound as an
	 * argument; % and _ inside it still act as LIKE wildcards. The caller owns and must close the
	 * returned cursor.
	 */
	public Cursor searchFiles(String keyword) {
		String selection = MediaStore.Video.Media.DATA + " like ? COLLATE NOCASE";
		String[] selectionArgs = new String[] { "%" + keyword + "%" };
		return context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileProjection,
				selection, selectionArgs, MediaStore.Video.Media.TITLE+" COLLATE UNICODE");
	}

	/**
	 * Updates the one row addressed by the id appended to the content URI; the id must parse as a
	 * long, since Long.valueOf throws NumberFormatException otherwise. Returns true when a row
	 * changed.
	 */
	public boolean setFavorite(String videoId, boolean enabled) {
		if (videoId == null || videoId.equals(""))
			return false;

		Uri uri = ContentUris.withAppendedId(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long
						.valueOf(videoId));

		ContentValues values = new ContentValues();
		if (enabled)
			values.put(MediaStore.Video.Media.TAGS, Define.TAG_FAVORITE);
		else
			values.put(MediaStore.Video.Media.TAGS, "");

		return (context.getContentResolver().update(uri, values, null, null) > 0);
	}
}
