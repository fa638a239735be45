package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only names ending in .smi or .srt, and the match is case-sensitive.
 */
class SubtitleFileFilter implements FilenameFilter {
    final DeleteConfirmListener owner;

    SubtitleFileFilter(DeleteConfirmListener listener) {
        owner = listener;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".smi") || name.endsWith(".srt");
    }
}
