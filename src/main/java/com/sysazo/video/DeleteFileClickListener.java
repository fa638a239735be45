/*
 * Deletes the chosen media file through the media store and, when the subtitle preference is on,
 * the sibling subtitle files sharing its name.
 */
package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;
import java.io.FilenameFilter;

class DeleteFileClickListener implements DialogInterface.OnClickListener {

	final ICSPhoneList list;
	
	DeleteFileClickListener(ICSPhoneList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.changeType = 1;
		// Clears the last-played record first if it points at the file being removed.
		if (list.currentId.equals(list.lastItem.getId())) {
			list.clearLastFile();
		}
		if (list.mMediaStore.deleteFile(list.currentId)
				&& list.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false)) {
			FilenameFilter filter = new DeleteFileClickSubtitleFilter(this);
			// Lists the file's directory, taken as the path up to its last slash.
			File[] subFiles = new File(list.currentPath.substring(0, list.currentPath.lastIndexOf('/'))).listFiles(filter);
			if (subFiles != null) Common.deleteFilesWithSameName(list.currentPath, subFiles);
		}
	}
	
}
