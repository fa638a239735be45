/*
 * Keeps a single database object for the process, created in onCreate and registered as its own
 * listener. openDB closes it first when it is already open, stores the caller's callback and opens
 * it again. closeDB closes it and drops that callback. getOpenedDB returns it only while open, and
 * null otherwise. All three expect onCreate to have run first.
 */
package com.sysazo.video;

import android.app.Application;

public class AraMovieApp extends Application {
    AraMovieDB database;
    public MediaStoreQuery mMediaStore;
    public ImageFactory mFactory;
    ListCallback openCallback;

    public void closeDB() {
        if (database.isOpened()) {
            database.close();
        }
        openCallback = null;
    }

    public AraMovieDB getOpenedDB() {
        AraMovieDB db = null;
        if (database.isOpened()) {
            db = database;
        }
        return db;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The same object is passed as both listener and database, so its own open callback is
        // what runs when it opens.
        database = new MovieDBListener(this, this);
        database.setDBListener(database);
    }

    public AraMovieDB openDB(ListCallback callback) {
        if (database.isOpened()) {
            database.close();
        }

        openCallback = callback;

        database.open();

        return database;
    }

}
