/*
 * Confirms deleting the current file: it sets changeType to 1 for the media observer, forgets the
 * remembered last item if it is this file, deletes through mMediaStore, and on success may delete
 * subtitle files beside it.
 */
package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;

class FileDeleteListener implements DialogInterface.OnClickListener
{
	final PhoneList list;
	FileDeleteListener( PhoneList list )
	{
		this.list = list;
	}
	public void onClick( DialogInterface dialog, int whichButton )
	{
		list.changeType = 1;
		// The comparison runs before the delete, while currentId and lastItem still refer to the
		// same entry.
		if( list.lastItem != null && list.currentId.equals(list.lastItem.getId()) )
			list.clearLastFile();
		// Subtitle cleanup runs only when the delete reports success and the preference is on; the
		// preference defaults to off.
		if( list.mMediaStore.deleteFile( list.currentId ) )
		{
			if( list.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false) )
			{
				// targetPath must contain '/'. The directory is everything before the last one,
				// e.g. /sdcard/a/b.avi gives /sdcard/a.
				File root = new File( list.targetPath.substring( 0, list.targetPath.lastIndexOf('/') ) );
				// listFiles returns null when the directory can't be listed, which is why the
				// result is checked before use.
				File[] files = root.listFiles( new FileDeleteSubtitleFilter( this ) );
				
				if( files != null )
					Common.deleteFilesWithSameName(list.targetPath,files);
			}
		}
	}
}
