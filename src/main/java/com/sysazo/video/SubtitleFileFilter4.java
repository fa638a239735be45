package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts .smi and .srt names; endsWith is case-sensitive, so .SRT is not matched.
 */
class SubtitleFileFilter4 implements FilenameFilter
{
	final FileDeleteListener owner;
	SubtitleFileFilter4( FileDeleteListener owner )
	{
		this.owner = owner;
	}
    @Override
    public boolean accept(File dir, String name) {
        return (name.endsWith(".smi")||
                name.endsWith(".srt"));
    }
}
