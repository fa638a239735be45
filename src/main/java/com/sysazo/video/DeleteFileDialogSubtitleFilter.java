/*
 * Narrows a directory listing to subtitle names for DeleteFileDialogListener, which it keeps as
 * listener; f, the directory, is never read.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

class DeleteFileDialogSubtitleFilter implements FilenameFilter {

    final DeleteFileDialogListener listener;

    DeleteFileDialogSubtitleFilter(DeleteFileDialogListener listener) {
	this.listener = listener;
    }

    @Override
    public boolean accept(File f, String name) {
	// Accepts only .smi and .srt names, case-sensitively, so .SRT is skipped.
	return name.endsWith(".smi") || name.endsWith(".srt");
    }

}
