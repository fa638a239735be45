/*
 * After confirmation, deletes the fragment's current file through the media store. When the
 * delete-subtitle preference is on, it also removes the files in that folder that pass the
 * subtitle filter and share the file's name.
 */
package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileDialogListener implements DialogInterface.OnClickListener {

    final PadListFragment fragment;

    DeleteFileDialogListener(PadListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// changeType 1 makes the content observer reload files after the delete.
	fragment.changeType = 1;
	// When the deleted file is currentFile, clearLastFile runs before the delete.
	if (fragment.currentId.equals(fragment.currentFile.getId())) {
	    fragment.clearLastFile();
	}
	boolean r = fragment.mediaStore.deleteFile(fragment.currentId);
	boolean deleteSubtitleFile = fragment.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false);
	if (r && deleteSubtitleFile) {
	    // The folder is the part of lastFilePath before the last occurrence of the character given
	    // to lastIndexOf; its listing is then filtered by DeleteFileDialogSubtitleFilter.
	    File f = new File(fragment.lastFilePath.substring(0, fragment.lastFilePath.lastIndexOf(47)));
	    File[] fileList = f.listFiles(new DeleteFileDialogSubtitleFilter(this));
	    if (fileList != null) {
		Common.deleteFilesWithSameName(fragment.lastFilePath, fileList);
	    }
	}
    }

}
