/*
 * Selects subtitle files for DeleteConfirmListener by name alone; dir is ignored, so the result
 * never depends on where the file sits.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only names ending in .smi or .srt, and the match is case-sensitive.
 */
class DeleteConfirmSubtitleFilter implements FilenameFilter {
    final DeleteConfirmListener owner;

    DeleteConfirmSubtitleFilter(DeleteConfirmListener listener) {
        owner = listener;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".smi") || name.endsWith(".srt");
    }
}
