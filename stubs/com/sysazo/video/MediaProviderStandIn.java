package com.sysazo.video;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for Android's media provider (MediaStore, authority "media"), which the host
 * (Robolectric) does not have: the video table in SQLite, filled by scan(folder) as the system's
 * media scanner would fill it. It answers queries, updates and deletes on
 * MediaStore.Video.Media.EXTERNAL_CONTENT_URI and its row URIs, deletes the files of deleted rows,
 * and notifies the observers of the URI. The host registers it; the app does not.
 */
public class MediaProviderStandIn extends ContentProvider {
	private static final String TABLE = "video";
	private static final String[] MIME_TYPES = { "mp4", "video/mp4", "m4v", "video/mp4",
			"3gp", "video/3gpp", "avi", "video/avi", "wmv", "video/x-ms-wmv", "asf", "video/x-ms-asf",
			"mpg", "video/mpeg", "mpeg", "video/mpeg", "mov", "video/quicktime", "flv", "video/x-flv",
			"mkv", "video/x-matroska", "k3g", "video/k3g", "skm", "video/x-skm", "rm", "video/vnd.rn-realmedia",
			"webm", "video/webm" };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (" + Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Media.DATA + " TEXT UNIQUE, " + Media.TITLE + " TEXT, " + Media.DISPLAY_NAME + " TEXT, "
				+ Media.MIME_TYPE + " TEXT, " + Media.SIZE + " INTEGER, " + Media.BUCKET_ID + " INTEGER, "
				+ Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.DATE_ADDED + " INTEGER, "
				+ Media.DATE_MODIFIED + " INTEGER, " + Media.ARTIST + " TEXT, " + Media.DURATION + " INTEGER, "
				+ Media.RESOLUTION + " TEXT, " + Media.BOOKMARK + " INTEGER, " + Media.TAGS + " TEXT)");
		return true;
	}

	/**
	 * Adds the video files under folder (and its subfolders) that the table does not hold yet, and
	 * returns how many were added. Each folder is a bucket.
	 */
	public int scan(File folder) {
		int added = 0;
		File[] files = folder.listFiles();
		if (files == null)
			return 0;
		for (File file : files) {
			if (file.isDirectory()) {
				added += scan(file);
				continue;
			}
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			String mime = dot > 0 ? mimeType(name.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
			if (mime == null)
				continue;
			String parent = file.getParentFile().getAbsolutePath();
			// Unlike the system's media scanner, which reads a video's metadata, scan leaves
			// duration and resolution empty.
			ContentValues values = new ContentValues();
			values.put(Media.DATA, file.getAbsolutePath());
			values.put(Media.TITLE, name.substring(0, dot));
			values.put(Media.DISPLAY_NAME, name);
			values.put(Media.MIME_TYPE, mime);
			values.put(Media.SIZE, file.length());
			values.put(Media.BUCKET_ID, parent.toLowerCase(Locale.ROOT).hashCode());
			values.put(Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
			values.put(Media.DATE_ADDED, System.currentTimeMillis() / 1000);
			values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
			if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1)
				added++;
		}
		if (added > 0)
			notifyChange();
		return added;
	}

	private static String mimeType(String extension) {
		for (int i = 0; i < MIME_TYPES.length; i += 2)
			if (MIME_TYPES[i].equals(extension))
				return MIME_TYPES[i + 1];
		return null;
	}

	/** A row URI (.../media/ID) narrows the selection to that row, whose id args() puts first. */
	private static String where(Uri uri, String selection) {
		if (uri.getPathSegments().size() > 3) {
			String id = Media._ID + " = ?";
			return TextUtils.isEmpty(selection) ? id : id + " AND (" + selection + ")";
		}
		return selection;
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() <= 3)
			return selectionArgs;
		String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
		args[0] = String.valueOf(ContentUris.parseId(uri));
		if (selectionArgs != null)
			System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
		return args;
	}

	private void notifyChange() {
		getContext().getContentResolver().notifyChange(Media.EXTERNAL_CONTENT_URI, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Every URI reaches the one video table whatever its path, while Android's media provider
		// picks the table by URI and rejects unknown ones.
		Cursor cursor = db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null,
				sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Always null, unlike Android's media provider, which gives the MIME type of each of its
		// URIs.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Ignores the values and returns null, while Android's media provider adds the row and
		// returns its URI.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
		if (count > 0)
			notifyChange();
		return count;
	}

	/** Deletes the rows and their files. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String where = where(uri, selection);
		String[] args = args(uri, selectionArgs);
		Cursor cursor = db.query(TABLE, new String[] { Media.DATA }, where, args, null, null, null);
		while (cursor.moveToNext())
			new File(cursor.getString(0)).delete();
		cursor.close();
		int count = db.delete(TABLE, where, args);
		if (count > 0)
			notifyChange();
		return count;
	}
}
