package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

class SubtitleFileFilter2 implements FilenameFilter {

    final DeleteFileDialogListener listener;

    SubtitleFileFilter2(DeleteFileDialogListener listener) {
	this.listener = listener;
    }

    @Override
    public boolean accept(File f, String name) {
	// Accepts only .smi and .srt names, case-sensitively, so .SRT is skipped.
	return name.endsWith(".smi") || name.endsWith(".srt");
    }

}
