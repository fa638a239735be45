/*
 * Base class for list-screen modules. The constructor stores the owning activity, the
 * application's MediaStoreQuery and the display size in pixels. Every lifecycle, menu, dialog,
 * action-mode and key hook is an empty default, returning false or null where a value is needed,
 * so subclasses override only the hooks they use.
 */
package com.sysazo.video;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class ListModule {
	
	protected MediaStoreQuery mMediaStore = null;
	protected int mWidth;
	protected int mHeight;
	protected ListActivity _this;
	
	ListModule(ListActivity list) {
		_this = list;
    	// The cast requires the application context to be an AraMovieApp; any other type throws
    	// ClassCastException during construction.
    	mMediaStore = ((AraMovieApp)_this.getApplicationContext()).mMediaStore; 

	    DisplayMetrics dm = new DisplayMetrics();
		_this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mHeight = dm.heightPixels;
		mWidth = dm.widthPixels;
	}
	
	void init() {
		
	}

	void onCreate(Bundle savedInstanceState) {
        
    }
	
	void onResume() {
		
	}

	void onPause() {
		
	}
	
	void onDestroy() {
		
	}
	
	/**
	 * Each boolean hook here returns false, reporting the event as not handled.
	 */
	boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}
	
	void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		
	}
	
	boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	void onSaveInstanceState(Bundle outState) {
		
	}
	
    Dialog onCreateDialog(int id, Bundle dialogArgs) {
		return null;
	}
	
    public void stopFlipping() {
		
	}
    
    public void showActionMode() {
    	
    }

    boolean finishActionMode() {
		return false;
    }
    
	boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
