/*
 * Filename filter that accepts names ending in .smi or .srt, for use with File.list or
 * File.listFiles.
 */
package com.sysazo.video;

import java.io.File;
import java.io.FilenameFilter;

class PhoneListDeleteConfirmSubtitleFilter implements FilenameFilter
{
	final PhoneListDeleteConfirmListener deleteListener;

	PhoneListDeleteConfirmSubtitleFilter(PhoneListDeleteConfirmListener deleteListener0)
	{
		deleteListener = deleteListener0;
	}

	/**
	 * A bare name such as ".srt" is accepted as well.
	 */
	@Override
	public boolean accept(File dir, String name)
	{
		// The suffix match is case-sensitive, so ".SMI" is not accepted. The directory is not
		// consulted.
		return (name.endsWith(".smi") || (name.endsWith(".srt")));
	}
}
