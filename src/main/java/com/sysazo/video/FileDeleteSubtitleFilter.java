/*
 * Lets a listing made for FileDeleteListener keep only subtitle names; the directory argument
 * plays no part, so the name alone decides.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts .smi and .srt names; endsWith is case-sensitive, so .SRT is not matched.
 */
class FileDeleteSubtitleFilter implements FilenameFilter
{
	final FileDeleteListener owner;
	FileDeleteSubtitleFilter( FileDeleteListener owner )
	{
		this.owner = owner;
	}
    @Override
    public boolean accept(File dir, String name) {
        return (name.endsWith(".smi")||
                name.endsWith(".srt"));
    }
}
