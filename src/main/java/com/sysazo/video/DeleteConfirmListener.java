/*
 * Deletes the checked items once the user confirms. It removes them from subAdapter and deletes
 * the media-store entries matched by phoneList.queryClause. If anything was deleted, it passes
 * each path to Common.deleteFilesWithSameName and deletes every file in selectedPaths. It then
 * unchecks the adapter of the current tab.
 */
package com.sysazo.video;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ICSPhoneList phoneList;

	DeleteConfirmListener(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		phoneList.changeType = 1;
		if (phoneList.currentSelected) {
			phoneList.clearLastFile();
		}
		phoneList.subAdapter.deleteCheckedItems();
		ArrayList<String> paths = new ArrayList<String>();
		// Paths are collected before deleteFiles runs with the same queryClause; with the
		// preference off the list stays empty and the per-path loop does nothing.
		if (phoneList.prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false)) {
			phoneList.mMediaStore.getFilePath(phoneList.queryClause, paths);
		}
		// File cleanup runs only when at least one entry was deleted; otherwise selectedPaths is
		// left as it was.
		if (phoneList.mMediaStore.deleteFiles(phoneList.queryClause) > 0) {
			File[] targets = null;
			String prevPath = "";
			for (int i = 0; i < paths.size(); i++) {
				String path = paths.get(i);
				String parentPath = path.substring(0, path.lastIndexOf('/'));
				File temp = new File(parentPath);
				// list the folder only once per run of files in the same folder
				if (!parentPath.equals(prevPath)) {
					targets = temp.listFiles(new DeleteConfirmSubtitleFilter(this));
					prevPath = parentPath;
				}
				// listFiles returns null for a folder it cannot read, so that folder is skipped.
				if (targets != null) Common.deleteFilesWithSameName(path, targets);
			}
			for (int i = 0; i < phoneList.selectedPaths.size(); i++) {
				(new File(phoneList.selectedPaths.get(i))).delete();
			}
			phoneList.selectedPaths.clear();
		}
		// Tab 0 flips between two lists: child 0 uses mainAdapter, any other child uses
		// subAdapter; tab 2 has nothing to uncheck.
		switch (phoneList.tabHost.getCurrentTab()) {
			case 0:
				if (phoneList.contentFlipper.getDisplayedChild() != 0) phoneList.subAdapter.uncheckAll();
				else phoneList.mainAdapter.uncheckAll();
				break;
			case 1:
				phoneList.favoritesAdapter.uncheckAll();
				break;
			case 2:
				break;
			case 3:
				phoneList.searchAdapter.uncheckAll();
				break;
		}
	}
}
