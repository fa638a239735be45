/*
 * Holds an SQLite database handle for an Android context. initialize must run first, since it
 * builds the path, name, version and open helper that open, reset and close use. open then starts
 * the open work on a new thread, so it returns before the database is ready. The open helper, the
 * open task and the message handler are each given this object. isOpened, reset and close act on
 * the shared mDB field.
 */
package com.sysazo.video;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.io.File;

public class DKDatabase {
	static private final int STATE_NONE = 0;
	static final int STATE_OPENING = 0x01;
	static final int STATE_OPENED = 0x02;

	static private final int MODE_NONE = 0;
	static private final int MODE_READ = 0x01;
	static private final int MODE_WRITE = 0x02;

	protected Context mContext;
	protected SQLiteDatabase mDB;
	protected String mDBPath;
	protected String mDBName;
	protected int mDBVersion;
	/**
	 * The %s is filled with the package name in initialize, so package x gives the directory
	 * /data/data/x/databases/.
	 */
	private static String PATH_FORMAT = "/data/data/%s/databases/";
	Handler handler;
	DKDatabaseListener listener;
	int openState;
	DatabaseOpenHelper dbHelper;


	public DKDatabase(Context context) {
		mContext = context;
		handler = new DatabaseMessageHandler(this);
	}

	/*--- Public methods ---*/
	/** 데이터베이스를 닫는다 **/
	public void close() {
		if (mDB != null) mDB.close();
		// dbHelper exists only after initialize, so close must not be called before it.
		dbHelper.close();
	}

	/** 데이터베이스를 초기화 한다 **/
	public void initialize(String dbPackage, String dbName, int dbVersion, DKDatabaseListener listener) {
		this.listener = listener;
		mDBPath = String.format(PATH_FORMAT, dbPackage);
		mDBName = dbName;
		mDBVersion = dbVersion;
		dbHelper = new DatabaseOpenHelper(this, mContext, mDBName, null, mDBVersion);
	}

	/** 데이터베이스가 열려있는 지 테스트한다 **/
	public boolean isOpened() {
		return mDB != null && mDB.isOpen();
	}

	/** 데이터베이스를 연다 **/
	public void open() {
		// openState is cleared before the thread starts, so it never shows a state left over from
		// an earlier open.
		openState = STATE_NONE;
		Thread t = new Thread(new DatabaseOpenTask(this));
		t.start();
	}

	/** 데이터베이스를 리셋한다 **/
	public void reset() {
		// mDB must already be set; the file at mDBPath/mDBName is then deleted and open runs again
		// on a new thread.
		mDB.close();
		mDB = null;
		// DB 파일 삭제
		File f = new File(mDBPath, mDBName);
		f.delete();
		// 데이터베이스를 다시 연다
		open();
	}

	/** DB 리스너를 설정한다 **/
	public void setDBListener(DKDatabaseListener listener) {
		this.listener = listener;
	}
}
