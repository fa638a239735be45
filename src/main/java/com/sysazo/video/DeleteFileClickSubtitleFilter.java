/*
 * Picks the subtitle files out of a folder listing for DeleteFileClickListener, judging by file
 * name only; the directory argument is not consulted.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

class DeleteFileClickSubtitleFilter implements FilenameFilter {

	final DeleteFileClickListener owner;
	
	DeleteFileClickSubtitleFilter(DeleteFileClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		// Matching is case-sensitive, so ".SRT" or ".SMI" files are not accepted.
		return filename.endsWith(".smi") || filename.endsWith(".srt");
	}
	
}
