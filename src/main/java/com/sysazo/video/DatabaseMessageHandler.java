/*
 * Turns the status codes posted by the open task into listener calls on the handler's thread: 0
 * means opened, 1 failed, 2 deleted.
 */
package com.sysazo.video;

import android.os.Handler;
import android.os.Message;

class DatabaseMessageHandler extends Handler {

	final DKDatabase database;
	
	DatabaseMessageHandler(DKDatabase database) {
		this.database = database;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Unknown codes are ignored, and so is every code while no listener is set.
		switch(msg.what) {
		case 0:
			if (database.listener != null) database.listener.onDatabaseOpened();
			break;
		case 1:
			if (database.listener != null) database.listener.onOpenFailed();
			break;
		case 2:
			if (database.listener != null) database.listener.onDatabaseDeleted();
			break;
		}
		super.handleMessage(msg);
	}
	
}
