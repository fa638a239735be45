/*
 * Stores streaming video entries and their thumbnails in SQLite, and keeps an in-memory list that
 * mirrors the Streaming table. The list is filled from the table when the database opens and again
 * after each filtered delete, and inserts put new entries at its front. Field updates write a
 * modified copy to the row first and change the cached item only after the write succeeds, so a
 * failed write leaves list and table in step. Lookups by id, URL, or site and video id read only
 * the list, never the table. SQL text comes from string resources.
 */
package com.sysazo.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;

public abstract class AraMovieDB extends DKDatabase implements DKDatabaseListener {

    public static final String COL_NAME_ID = "_id";
    public static final String COL_NAME_URI = "uri";
    public static final String COL_NAME_TITLE = "title";
    public static final String COL_NAME_TYPE = "type";
    public static final String COL_NAME_BOOKMARK = "bookmark";
    public static final String COL_NAME_FAVORITE = "favorite";
    public static final String COL_NAME_DATE = "insert_date";

    /**
     * Positions in the result of query_select_streamings; columns 7, 8 and 9 of that result are
     * read by number in reloadStreamingList.
     */
    public static final int COL_INDEX_ID = 0;
    public static final int COL_INDEX_URI = 1;
    public static final int COL_INDEX_TITLE = 2;
    public static final int COL_INDEX_SITE = 3;
    public static final int COL_INDEX_VIDEO_ID = 4;
    public static final int COL_INDEX_RESOLUTION = 5;
    public static final int COL_INDEX_BOOKMARK = 6;

    public static final String SERVICE_YOUTUBE = "youtube";

    public static final int STREAMING_INFO_MAX = 10;

    private static final String DB_PACKAGE = "com.sysazo.video";
    private static final String DB_NAME = "movie.db";
    private static final int DB_VERSION = 1;

    /**
     * Cached MediaItem entries in table order after a reload, with later inserts put at index 0.
     */
    private ArrayList streamingList;

    public AraMovieDB(Context context) {
        super(context);

        initialize(DB_PACKAGE, DB_NAME, DB_VERSION, null);
        mContext = context;
        streamingList = new ArrayList();
    }

    /**
     * Linear scan by id that returns the first matching position, or -1 when the id is not cached.
     */
    private int findStreamingIndex(long id) {
        int index = -1;

        for (int i = 0; i < streamingList.size(); i++) {
            MediaItem streaming = (MediaItem) streamingList.get(i);
            if (streaming.id == id) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Writes title, resolution, bookmark and bucket_id for the row whose _id matches. It succeeds
     * only when at least one row changed, so an id missing from the table also gives false. The
     * cache is never touched here.
     */
    private boolean saveStreamingRow(MediaItem item) {
        boolean success = true;
        try {
            ContentValues updated = new ContentValues();
            updated.put(COL_NAME_TITLE, item.title);
            updated.put("resolution", item.resolution);
            updated.put(COL_NAME_BOOKMARK, item.bookmark);
            updated.put("bucket_id", item.bucketId);
            success = mDB.update("Streaming", updated, COL_NAME_ID + " = ?", new String[]{String.valueOf(item.id)}) > 0;
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Rebuilds the list from scratch. If rawQuery returns null the list stays empty, and an empty
     * result leaves it empty too.
     */
    private void reloadStreamingList() {
        streamingList.clear();

        String query = mContext.getString(R.string.query_select_streamings);
        Cursor c = mDB.rawQuery(query, null);

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    // Column 7 becomes a boolean (any nonzero value is true), and column 9 is read
                    // as epoch milliseconds for the Date.
                    streamingList.add(new MediaItem(c.getLong(COL_INDEX_ID), c
                            .getString(COL_INDEX_URI), c
                            .getString(COL_INDEX_TITLE), c
                            .getString(COL_INDEX_SITE), c
                            .getString(COL_INDEX_VIDEO_ID), c
                            .getInt(COL_INDEX_RESOLUTION), c
                            .getString(COL_INDEX_BOOKMARK), c
                            .getInt(7) != 0, c
                            .getInt(8), new Date(c.getLong(9))));

                } while (c.moveToNext());
            }
            c.close();
        }
    }

    /**
     * Runs the unfiltered delete statement and empties the cache only after it succeeds. The
     * result is false only when the statement throws.
     */
    public boolean deleteAllStreamingInfo() {
        boolean success = true;
        String sql = mContext.getString(R.string.delete_all_streamings);
        try {
            mDB.execSQL(sql);
            streamingList.clear();
        } catch (SQLException e) {
            success = false;
        }
        return success;
    }

    /**
     * Only ids present in the cache are deleted. An uncached id returns false without running SQL;
     * id 42 becomes the clause "_id = 42".
     */
    public boolean deleteStreamingInfo(long id) {
        boolean success = false;
        if (getStreamingInfo(id) != null) {
            String where = String.format("%s = %d", COL_NAME_ID, id);
            success = deleteStreamingInfo(where);
        }
        return success;
    }

    /**
     * Appends " where " and the clause to the delete-all statement. A null or empty clause returns
     * false before any SQL runs, so this overload can never delete every row.
     */
    public boolean deleteStreamingInfo(String where) {
        boolean success = true;

        if (where == null || where.equals("")) {
            return false;
        }

        String query = mContext.getString(R.string.delete_all_streamings);
        query += " where " + where;

        String sql = String.format(query);

        try {
            mDB.execSQL(sql);
            // A clause can match any number of rows, so the cache is rebuilt from the table
            // instead of edited entry by entry.
            reloadStreamingList();
        } catch (SQLException e) {
            success = false;
        }
        return success;
    }

    /**
     * Runs the create_db_statements array in order. The first SQLException stops the loop and
     * returns false, with earlier statements already applied; a null array also returns false.
     */
    public boolean executeDDL(SQLiteDatabase db) {
        String[] queries = mContext.getResources().getStringArray(
                R.array.create_db_statements);

        if (queries != null) {
            try {
                for (int i = 0; i < queries.length; i++) {
                    db.execSQL(queries[i]);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against cached URLs; the first match wins and 0 means no match.
     */
    public long getStreamingId(String url) {
        long id = 0;
        for (int i = 0; i < streamingList.size(); i++) {
            MediaItem temp = (MediaItem) streamingList.get(i);
            if (temp.url.equals(url)) {
                id = temp.id;
                break;
            }
        }
        return id;
    }

    /**
     * Null or empty arguments return 0 without scanning; otherwise both site and video id must
     * match exactly.
     */
    public long getStreamingId(String site, String videoId) {

        if (site == null || videoId == null || site.equals("") || videoId.equals("")) {
            return 0;
        }

        for (int i = 0; i < streamingList.size(); i++) {
            MediaItem temp = (MediaItem) streamingList.get(i);
            if (temp.site.equals(site) && temp.videoId.equals(videoId)) {
                return temp.id;
            }
        }
        return 0;
    }

    public MediaItem getStreamingInfo(long id) {
        int index = findStreamingIndex(id);
        return (index == -1 ? null : (MediaItem) streamingList.get(index));
    }

    /**
     * Each call returns a new array, but its elements are the cached objects themselves. Changing
     * one changes the cache without touching the table.
     */
    public MediaItem[] getStreamingList() {
        return (MediaItem[]) streamingList.toArray(new MediaItem[streamingList
                .size()]);
    }

    public int getStreamingsCount() {
        return (this.streamingList == null ? 0 : this.streamingList.size());
    }

    /**
     * Formats the thumbnail query with the id and decodes the first column of the first row. It
     * returns null when there is no row or the blob is null.
     */
    public Bitmap getThumbnail(long id) {
        byte[] thumbnail = null;
        String query = String.format(mContext.getString(R.string.query_select_thumbnail), id);
        Cursor c = mDB.rawQuery(query, null);
        if (c != null) {
            if (c.moveToFirst()) {
                thumbnail = c.getBlob(0);
            }
            c.close();
        }
        return (thumbnail != null ? BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length) : null);
    }

    /**
     * Seeds no rows and always reports success.
     */
    public boolean insertInitialData(SQLiteDatabase db) {
        return true;
    }

    /**
     * Returns the new row id, or 0 both for a URL that is already cached and for any insert
     * failure.
     */
    public long insertStreamingInfo(String url, String title, String site, String videoId, int type) {

        // The duplicate check looks only at the cache, not the table.
        if (getStreamingId(url) != 0) {
            return 0;
        }

        String query = mContext.getString(R.string.query_select_favorite_max);

        Cursor c = mDB.rawQuery(query, null);
        // Defaults to 0 when the query gives no row. The pre-decrement below then writes one less
        // than the value read: 5 becomes 4, and no row becomes -1.
        int index = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                index = c.getInt(0);
                Log.d(">>>>>", "insertStreamingInfo : index = " + index);
            }
            c.close();
        }

        Log.d(">>>>>", "insertStreamingInfo : query1 = " + query);


        Date now = new Date();
        // The format call fills the statement's value slots, and positions 1 to 4 are then bound
        // as url, site, video id and title. The resource statement's placeholders must appear in
        // that order.
        String sql = String.format(mContext
                .getString(R.string.sql_insert_streaming), url, site, videoId, type, --index, 0, now.getTime());
        Log.d(">>>>>", "insertStreamingInfo : query2 = " + sql);

        long newId = 0;
        try {
            SQLiteStatement stmt = mDB.compileStatement(sql);
            stmt.bindString(1, url);
            stmt.bindString(2, site);
            stmt.bindString(3, videoId);
            stmt.bindString(4, title);
            newId = stmt.executeInsert();
            stmt.close();
            // executeInsert reports failure as -1; mapping it to 0 leaves callers a single failure
            // value.
            if (newId == -1) {
                newId = 0;
            }
        } catch (SQLException e) {
            newId = 0;
            e.printStackTrace();
        }

        if ( newId != 0 ) {
            // The cached entry starts with an empty bookmark, not marked favourite, 0 in its ninth
            // field and the same timestamp written to the row. It goes to the front of the list.
            streamingList.add(0, new MediaItem(newId, url, title, site, videoId, type, "", false, 0, now));
        }



        return newId;
    }

    /**
     * Called once the database is open, so the cache is filled before any lookup can use it.
     */
    public void onDatabaseOpened() {
        reloadStreamingList();
    }

    /**
     * Sets the bookmark on a copy and saves that. The cached item changes only if saveStreamingRow
     * succeeds; an uncached id returns false.
     */
    public boolean saveStreamingBookmark(long id, String bookmark) {
        boolean success = false;
        MediaItem item = getStreamingInfo(id);
        if (item != null) {
            MediaItem temp = new MediaItem(item);
            temp.bookmark = bookmark;
            if (saveStreamingRow(temp)) {
                item.bookmark = bookmark;
                success = true;
            }
        }
        return success;
    }

    /**
     * The bitmap is compressed as JPEG at quality 100 before the try block. The id and the bytes
     * are bound to placeholder positions 1 and 2.
     */
    public boolean saveThumbnail(long id, Bitmap bm) {
        boolean success = true;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(CompressFormat.JPEG, 100, stream);
        try {
            String query = mContext.getString(R.string.sql_insert_thumbnail);
            SQLiteStatement stmt = mDB.compileStatement(query);
            stmt.bindLong(1, id);
            stmt.bindBlob(2, stream.toByteArray());
            stmt.execute();
            stmt.close();
        } catch (SQLException e) {
            success = false;
        }
        return success;
    }

    /**
     * Returns false without SQL when the id is not cached or is already in the requested state.
     * Otherwise it writes 1 for select true and 0 for false, and updates the cache only after the
     * statement succeeds.
     */
    public boolean setStreamingAsFavorite(long id, boolean select) {
        boolean success = true;
        MediaItem item = getStreamingInfo(id);
        if (item != null && item.favorite != select) {
            String sql = String.format(mContext
                    .getString(R.string.sql_update_streaming_selection), (select ? 1
                    : 0), id);
            try {
                mDB.execSQL(sql);
                item.favorite = select;
            } catch (SQLException e) {
                success = false;
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Same copy-then-save pattern as saveStreamingBookmark, applied to the bucket index.
     */
    public boolean updateStreamingBucketId(long id, int index) {
        boolean success = false;
        MediaItem item = getStreamingInfo(id);
        if (item != null) {
            MediaItem temp = new MediaItem(item);
            temp.bucketId = index;
            if (saveStreamingRow(temp)) {
                item.bucketId = index;
                success = true;
            }
        }
        return success;
    }

    /**
     * Writes only the table; the cached item keeps no order value, so the list is unchanged until
     * the next reload.
     */
    public boolean updateStreamingOrder(long id, int order) {
        boolean success = true;
        MediaItem item = getStreamingInfo(id);
        if (item != null) {
            String sql = String.format(mContext
                    .getString(R.string.sql_update_streaming_order), order, id);
            try {
                mDB.execSQL(sql);
            } catch (SQLException e) {
                success = false;
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Same copy-then-save pattern, applied to the resolution.
     */
    public boolean updateStreamingResolution(long id, int resolution) {
        boolean success = false;
        MediaItem item = getStreamingInfo(id);
        if (item != null) {
            MediaItem temp = new MediaItem(item);
            temp.resolution = resolution;
            if (saveStreamingRow(temp)) {
                item.resolution = resolution;
                success = true;
            }
        }
        return success;
    }

    /**
     * Same copy-then-save pattern, applied to the title.
     */
    public boolean updateStreamingTitle(long id, String name) {
        boolean success = false;
        MediaItem item = getStreamingInfo(id);
        if (item != null) {
            MediaItem temp = new MediaItem(item);
            temp.title = name;
            if (saveStreamingRow(temp)) {
                item.title = name;
                success = true;
            }
        }
        return success;
    }
}
