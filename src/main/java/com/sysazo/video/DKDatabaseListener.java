/*
 * Callbacks a database owner supplies: schema and seed-data steps that report success, plus
 * notices for open, delete and failed open.
 */
package com.sysazo.video;

import android.database.sqlite.SQLiteDatabase;

interface DKDatabaseListener {

	public boolean executeDDL(SQLiteDatabase sqLiteDatabase);
	public boolean insertInitialData(SQLiteDatabase sqLiteDatabase);
	public void onDatabaseOpened();
	public void onDatabaseDeleted();
	public void onOpenFailed();
	
}
