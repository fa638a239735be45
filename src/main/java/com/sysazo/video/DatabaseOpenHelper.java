/*
 * Runs the listener's schema setup when SQLite first creates the database, and records in the
 * shared openState whether that setup finished.
 */
package com.sysazo.video;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseOpenHelper extends SQLiteOpenHelper {

	final DKDatabase database;
	
	public DatabaseOpenHelper(DKDatabase database, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.database = database;
	}
	
	private boolean initSchema(SQLiteDatabase db) {
		// Short-circuits, so initial data is inserted only if the DDL step returned true.
		return database.listener.executeDDL(db) && database.listener.insertInitialData(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The state stays STATE_OPENING if there is no listener or a step fails; the open task
		// reads that to discard the new file.
		database.openState = DKDatabase.STATE_OPENING;
		if (database.listener != null) {
			if (initSchema(db))
				database.openState = DKDatabase.STATE_OPENED;
		}
	}

	/**
	 * Does nothing on a version change, so existing tables are left as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
}
