/*
 * Accepts file names ending in .smi or .srt, compared case-sensitively and regardless of
 * directory.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

class PadListSubtitleFilter implements FilenameFilter {

	final PadListDeleteConfirmListener owner;

	PadListSubtitleFilter(PadListDeleteConfirmListener outerClassInstance) {
		this.owner = outerClassInstance;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".smi") || filename.endsWith(".srt");
	}
}
