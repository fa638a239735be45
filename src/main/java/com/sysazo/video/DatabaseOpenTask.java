/*
 * Opens the database off the caller's thread and posts the outcome to the handler: 0 on success, 1
 * on SQLiteException, 2 after deleting a database whose first-time setup left it in STATE_OPENING.
 */
package com.sysazo.video;

import android.database.sqlite.SQLiteException;

import java.io.File;

class DatabaseOpenTask implements Runnable {

	final DKDatabase database;
	
	DatabaseOpenTask(DKDatabase database) {
		this.database = database;
	}
	
	@Override
	public void run() {
		boolean success = false;
		try {
			database.mDB = database.dbHelper.getWritableDatabase();
			success = true;
		}
		catch (SQLiteException e) {}
		// Initial setup failed: drop the newly created database file.
		if (database.openState == DKDatabase.STATE_OPENING) {
			database.mDB.close();
			database.mDB = null;
			// The file is located from the stored path and name, so the next open creates it from
			// scratch.
			File oldDBFile = new File(database.mDBPath, database.mDBName);
			oldDBFile.delete();
			database.handler.sendEmptyMessage(2);
		}
		else
			database.handler.sendEmptyMessage(success ? 0 : 1);
	}
	
}
