package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

class PhoneListDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final PhoneList phoneList;

	PhoneListDeleteConfirmListener(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * user response from the delete confirm dialog
	 * @param dialog dialog
	 * @param which pressed button
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String pathName;
		phoneList.changeType = 1;

		// clear the last file record
		if (phoneList.currentChecked)
			phoneList.clearLastFile();

		// removing media info from adapter
		phoneList.subAdapter.deleteCheckedItems();

		// collect the paths for subtitle removal, then delete the files
		ArrayList<String> paths = new ArrayList<String>();
		// Paths are gathered only when subtitle deletion is enabled. An empty list skips the
		// subtitle loop.
		if (phoneList.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false))
			phoneList.mMediaStore.getFilePath(phoneList.selection, paths);

		// Subtitles and listed files are removed only when deleteFiles reports at least one
		// deletion.
		if (phoneList.mMediaStore.deleteFiles(phoneList.selection) > 0)
		{
			// remove corresponding subtitle file
			File[] subtitles = null;
			int i, offset;
			String currentDir = "";

			for (i = 0; i < paths.size(); i++)
			{
				pathName = paths.get(i);
				// Each path must contain '/'. For "/a/x.mp4" the directory is "/a".
				offset = pathName.lastIndexOf('/');
				String d = pathName.substring(0, offset);
				File dir = new File(d);

				// A directory is listed only when it differs from the previous path's. Consecutive
				// "/a/x.mp4" and "/a/y.mp4" share one listing of "/a".
				if (!d.equals(currentDir))
				{
					subtitles = dir.listFiles(new PhoneListDeleteConfirmSubtitleFilter(this));
					currentDir = d;
				}
				// listFiles returns null for an unreadable directory, and that path is skipped.
				if (subtitles != null)
					Common.deleteFilesWithSameName(pathName, subtitles);
			}

			// delete the listed files
			for (i = 0; i < phoneList.selectedPaths.size(); i++)
			{
				File file = new File((String) phoneList.selectedPaths.get(i));
				file.delete();
			}
			phoneList.selectedPaths.clear();
		}

		// The checks are cleared in the visible tab's adapter, whether or not anything was
		// deleted.
		switch (phoneList.tabHost.getCurrentTab())
		{
		case 0:
			if (phoneList.flipper.getDisplayedChild() == 0)
				phoneList.mainAdapter.uncheckAll();
			else
				phoneList.subAdapter.uncheckAll();
			break;
		case 1:
			phoneList.videoAdapter.uncheckAll();
			break;
		case 3:
			phoneList.searchAdapter.uncheckAll();
			break;
		}
	}
}
