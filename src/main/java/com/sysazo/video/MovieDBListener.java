/*
 * Turns database lifecycle events into app feedback. Deletion and open failure each show a short
 * toast and then call the app's openCallback, with onFinish and onCancel respectively. A
 * successful open lets the base class run first and then hands app.database to onDataChanged.
 */
package com.sysazo.video;

import android.content.Context;
import android.widget.Toast;

class MovieDBListener extends AraMovieDB {

    final AraMovieApp app;

    MovieDBListener(AraMovieApp araMovieApp, Context context) {
        super(context);
        app = araMovieApp;
    }
	
	@Override
	public void onDatabaseDeleted()
	{
		Toast.makeText(app, R.string.open_db_failed, Toast.LENGTH_SHORT)
            .show();
        if(app.openCallback != null)
            app.openCallback.onFinish();
    }
	
	@Override
	public void onOpenFailed()
	{
		Toast.makeText(app, R.string.recreating_db_failed, Toast.LENGTH_SHORT)
            .show();
        if(app.openCallback != null)
            app.openCallback.onCancel();
    }
	
	@Override
	public void onDatabaseOpened() {
		super.onDatabaseOpened();
		
		if(app.openCallback != null)
            app.openCallback.onDataChanged(app.database);
	}
}
