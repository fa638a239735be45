/*
 * Carries out a confirmed delete of the checked items: it sets changeType to 1, removes the media
 * records matching selectionClause and, with the delete-subtitle preference on, deletes .smi and
 * .srt files named like each removed video. If any record was removed it also deletes the files in
 * checkedPaths, and it then clears the check marks in the list on screen.
 */
package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

class PadListDeleteConfirmListener implements DialogInterface.OnClickListener {

	final PadListFragment fragment;

	PadListDeleteConfirmListener(PadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.changeType = 1;
		if (fragment.currentItemChecked) {
			fragment.clearLastFile();
		}
		if (!fragment.tabletMode) {
			fragment.subAdapter.deleteCheckedItems();
		}
		String path, currPath;
		File[] subtitleFiles = null;
		File current;
		ArrayList<String> pathList = new ArrayList<String>();
		// Paths are read with the same selectionClause before deleteFiles runs; with the
		// preference off pathList stays empty and no subtitles are touched.
		if (fragment.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false) ==
				false) {
			// Do nothing.
		} else {
			fragment.mediaStore.getFilePath(fragment.selectionClause,
					pathList);
		}
		// Nothing on disk is deleted unless at least one media record was removed, and only then
		// is checkedPaths cleared.
		if (fragment.mediaStore.deleteFiles(fragment.selectionClause) > 0) {
			currPath = "";
			for (int i = 0; i < pathList.size(); i++) {
				path = pathList.get(i);
				// The path is cut at its last slash to get the folder, e.g. /a/b/clip.mp4 gives
				// /a/b.
				path = path.substring(0, path.lastIndexOf('/'));
				current = new File(path);
				// Subtitle files are listed once per folder
				if (path.equals(currPath) == false) {
					// The listing is reused while consecutive paths share a folder, so paths from
					// one folder arriving together avoid relisting it.
					subtitleFiles = current
							.listFiles(new PadListSubtitleFilter(this));
					currPath = path;
				}
				// listFiles returns null when the folder cannot be read, in which case that
				// video's subtitles are skipped.
				if (subtitleFiles != null)
					Common.deleteFilesWithSameName(pathList.get(i), subtitleFiles);
			}
			for (int i = 0; i < fragment.checkedPaths.size(); i++) {
				current = new File(fragment.checkedPaths.get(i));
				current.delete();
			}
			fragment.checkedPaths.clear();
		}
		// In tablet mode the detail fragment clears its checks; otherwise the current tab and
		// flipper page pick the adapter, and any other tab index clears nothing.
		if (fragment.tabletMode) {
			if (fragment.detailFragment != null) fragment.detailFragment.uncheckAll();
		} else {
			switch (fragment.tabHost.getCurrentTab()) {
				case 0:
					if (fragment.flipper.getDisplayedChild() == 0) {
						fragment.mainAdapter.uncheckAll();
					} else {
						fragment.subAdapter.uncheckAll();
					}
					break;
				case 1:
					fragment.fileAdapter.uncheckAll();
					break;
				case 3:
					fragment.searchAdapter.uncheckAll();
					break;
			}
		}
	}
}
