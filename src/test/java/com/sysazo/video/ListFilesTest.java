/*
 * Drives the files tab of the phone list through ListScreen, which mounts a folder of 1 KB video
 * files as external storage, scans it and starts ListActivity. Each test builds its own folder and
 * acts on the screen with taps, long presses, menu items and dialog buttons. It then checks the
 * rows the list lays out, the intent sent to the player, the files left on disk, and the toasts
 * and dialogs shown. Preferences are written straight into the default shared preferences. Some
 * take effect only when the activity resumes, so those tests pause and resume the controller after
 * writing them.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The files tab of the phone list: folders, a folder's files, playing. */
@RunWith(RobolectricTestRunner.class)
public class ListFilesTest {

    @Test
    public void foldersOpenAndTheirFilesPlay() throws Exception {
        // The storage root holds one file and one folder. The main list shows folders before
        // files, so Movies is row 0 and clip is row 1, and the two Movies files appear only inside
        // the folder.
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4", "Movies/beta.avi", "Movies/alpha.mp4"));
        ListView main = s.view(R.id.lv_filelist_main);
        assertEquals(2, ListScreen.rows(main).size());
        assertTrue(ListScreen.rows(main).get(0).startsWith("Movies | "));
        assertTrue(ListScreen.rows(main).get(1).startsWith("clip | "));
        // Tapping a file sends the player a list holding just that file at index 0, which played()
        // reads back as "0:[clip]".
        ListScreen.tap(main, 1);
        assertEquals("0:[clip]", s.played());

        // Tapping a folder flips contentFlipper to its second child, the sub list. Its rows are
        // sorted by name, whatever order the files were written in.
        ListScreen.tap(main, 0);
        assertEquals(1, s.list.contentFlipper.getDisplayedChild());
        ListView sub = s.view(R.id.lv_filelist_sub);
        assertEquals(Arrays.asList("alpha |    [ 1 KB ]", "beta |    [ 1 KB ]"), ListScreen.rows(sub));
        // Row 1 is beta, so the player gets the whole folder with index 1 and can move between the
        // folder's files.
        ListScreen.tap(sub, 1);
        assertEquals("1:[alpha, beta]", s.played());

        // Back while the sub list is shown returns to the folder list rather than leaving the
        // activity.
        s.activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, s.list.contentFlipper.getDisplayedChild());

        // With the root-folder setting on, the storage's own files are in a folder of their own.
        PreferenceManager.getDefaultSharedPreferences(s.activity).edit().putBoolean(Define.KEY_LIST_ROOTFOLDER, true).commit();
        // The pause and resume make the list read the new setting. The root files then sit in a
        // row named after the storage folder, which folder() always calls "storage". Because clip
        // no longer has a row of its own, the count stays at two.
        s.controller.pause().resume();
        assertEquals(2, ListScreen.rows(main).size());
        assertTrue(ListScreen.rows(main).get(0).startsWith("Root [storage] | "));
        ListScreen.tap(main, 0);
        assertEquals(Arrays.asList("clip |    [ 1 KB ]"), ListScreen.rows(s.view(R.id.lv_filelist_sub)));
    }

    @Test
    public void latestPlayedTileShowsPlaysAndClears() throws Exception {
        // The tile stays hidden while no last played file is stored.
        ListScreen s = ListScreen.start(ListScreen.folder("Movies/alpha.mp4", "Movies/beta.avi"));
        View panel = s.activity.findViewById(R.id.ll_resume_panel);
        assertEquals(View.GONE, panel.getVisibility());
        // The player writes the last file as strings, then the list comes back.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(s.activity);
        // The id is the media id the scan gave beta.avi, so the stored entry matches the scanned
        // file. Duration and bookmark are milliseconds kept as strings.
        prefs.edit().putString(Define.PREF_LASTFILE_ID, s.id("Movies/beta.avi"))
                .putString(Define.PREF_LASTFILE_PATH, new File(s.storage, "Movies/beta.avi").getPath())
                .putString(Define.PREF_LASTFILE_DURATION, "100000").putString(Define.PREF_LASTFILE_BOOKMARK, "65000").commit();
        s.controller.pause().resume();
        // Lets work posted during resume finish before the panel is read.
        ListScreen.idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        StringBuilder tile = new StringBuilder();
        ListScreen.texts(panel, tile);
        assertTrue(tile.toString(), tile.toString().startsWith("beta.avi | "));
        // 65000 ms is 1 min 5 s and 100000 ms is 1 min 40 s, so the tile ends with "01:05 /
        // 01:40".
        assertTrue(tile.toString(), tile.toString().endsWith(" | 01:05 / 01:40"));

        // A short touch on the tile plays the stored file within its folder: beta is index 1 of
        // [alpha, beta].
        ListScreen.touch(s.activity.findViewById(R.id.main_framelayout));
        assertEquals("1:[alpha, beta]", s.played());

        // A long press on the tile opens a one-row popup. Its only row clears the stored file,
        // which hides the panel and leaves the id preference as an empty string.
        s.activity.findViewById(R.id.main_framelayout).performLongClick();
        ListScreen.idle();
        assertEquals(Arrays.asList("Clear the last played file"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", prefs.getString(Define.PREF_LASTFILE_ID, null));
    }

    @Test
    public void deletesOneFileWithItsSubtitlesOnlyWhenTheSettingSaysSo() throws Exception {
        // The folder mixes videos with subtitle files, and only videos get rows. The main list is
        // therefore Movies, clip, other, and row 1 is clip.
        File root = ListScreen.folder("clip.mp4", "clip.smi", "other.mp4", "Movies/alpha.mp4", "Movies/alpha.srt", "Movies/beta.avi");
        ListScreen s = ListScreen.start(root);
        // Committed before the popup opens, so the delete below reads the setting as on.
        PreferenceManager.getDefaultSharedPreferences(s.activity).edit().putBoolean(Define.KEY_LIST_DELETESUBTITLE, true).commit();
        ListView main = s.view(R.id.lv_filelist_main);
        // The long-press popup's rows are favorites, delete and info. Row 1 opens a confirmation
        // that names the file.
        ListScreen.longPress(main, 1);
        assertEquals(Arrays.asList("Add to favorites", "Delete file", "File information"), ListScreen.popupRows());
        ListScreen.popupRow(1);
        assertEquals("Delete file: Delete clip.mp4?", ListScreen.alertText());
        // Confirming removes clip.mp4 and, with the setting on, also clip.smi beside it. The list
        // then reloads to Movies and other.
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(root, "clip.mp4").exists());
        assertFalse(new File(root, "clip.smi").exists());
        assertEquals(2, ListScreen.rows(main).size());
        assertTrue(ListScreen.rows(main).get(1).startsWith("other | "));

        // With the setting off the subtitle stays; the open folder shows what is left.
        PreferenceManager.getDefaultSharedPreferences(s.activity).edit().putBoolean(Define.KEY_LIST_DELETESUBTITLE, false).commit();
        // The setting is read at delete time, so turning it off between the two deletes is enough,
        // with no resume.
        ListScreen.tap(main, 0);
        ListView sub = s.view(R.id.lv_filelist_sub);
        ListScreen.longPress(sub, 0);
        ListScreen.popupRow(1);
        assertEquals("Delete file: Delete alpha.mp4?", ListScreen.alertText());
        // alpha.srt survives, and the open sub list is rebuilt in place, leaving only beta.
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(root, "Movies/alpha.mp4").exists());
        assertTrue(new File(root, "Movies/alpha.srt").exists());
        assertEquals(Arrays.asList("beta |    [ 1 KB ]"), ListScreen.rows(sub));
    }

    @Test
    public void infoPopupShowsTheFile() throws Exception {
        File root = ListScreen.folder("clip.mp4", "Movies/beta.avi");
        // setLength gives the file a length of Integer.MAX_VALUE, 2147483647 bytes, without
        // writing its contents.
        java.io.RandomAccessFile big = new java.io.RandomAccessFile(new File(root, "Movies/big.mp4"), "rw");
        big.setLength(Integer.MAX_VALUE);
        big.close();
        ListScreen s = ListScreen.start(root);
        // Row 1 of the main list is clip. Popup row 2 opens the information popup, whose rows are
        // title, MIME type, size and duration; the duration reads 00:00 for these zero-filled
        // files.
        ListScreen.longPress(s.view(R.id.lv_filelist_main), 1);
        ListScreen.popupRow(2);
        assertEquals(Arrays.asList("Title |  clip", "Type |  video/mp4", "Size |  1 KB", "Duration |  00:00"),
                ListScreen.popupRows());
        // A size just under 2 GiB.
        ListScreen.tap(s.view(R.id.lv_filelist_main), 0);
        // Inside Movies the rows sort as beta then big, so row 1 is big. 2147483647 / 1073741824
        // is 1.99999999..., which the size row rounds to two decimals as "2.00 GB".
        ListScreen.longPress(s.view(R.id.lv_filelist_sub), 1);
        ListScreen.popupRow(2);
        assertEquals("Size |  2.00 GB", ListScreen.popupRows().get(2));
    }

    @Test
    public void selectModeChecksAllAndDeletesTheChecked() throws Exception {
        File root = ListScreen.folder("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4", "clip.mp4");
        ListScreen s = ListScreen.start(root);
        // Row 0 of the main list is Movies, so the selection below works on its three files.
        ListScreen.tap(s.view(R.id.lv_filelist_main), 0);
        ListView sub = s.view(R.id.lv_filelist_sub);
        // toolsSelection starts select mode with its own action bar. On that bar, menu_checkall
        // toggles between every row checked and none.
        s.menu(R.id.toolsSelection);
        s.action(R.id.menu_checkall);
        assertEquals(Arrays.asList(0, 1, 2), s.list.subAdapter.getCheckedItemIndexes());
        // In select mode a tap checks or unchecks a row instead of playing it. Here b is
        // unchecked, and the redrawn checks read "x-x".
        ListScreen.tap(sub, 1);
        assertEquals("x-x", ListScreen.checks(sub, R.id.browser_item_check, R.drawable.android_checked));
        // With some rows checked, check all clears every check rather than filling the gap.
        s.action(R.id.menu_checkall);
        assertEquals(Arrays.asList(), s.list.subAdapter.getCheckedItemIndexes());
        // Leaving select mode after checking all, the next check all checks all again.
        s.action(R.id.menu_checkall);
        // finishActionMode clears both the checks and the toggle. A fresh select mode therefore
        // starts empty, and its first check all checks all three.
        s.list.finishActionMode();
        s.menu(R.id.toolsSelection);
        assertEquals(Arrays.asList(), s.list.subAdapter.getCheckedItemIndexes());
        s.action(R.id.menu_checkall);
        assertEquals(Arrays.asList(0, 1, 2), s.list.subAdapter.getCheckedItemIndexes());
        // Toggles back to nothing checked before the delete below.
        s.action(R.id.menu_checkall);
        // Delete with nothing checked only says so.
        s.action(R.id.menu_play);
        assertEquals("Delete files: Nothing is checked.", ListScreen.alertText());
        // The positive button only dismisses the notice; no file is touched.
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);

        ListScreen.tap(sub, 0);
        ListScreen.tap(sub, 2);
        // On the select action bar, menu_play is the action that asks to delete the checked rows,
        // here a and c.
        s.action(R.id.menu_play);
        assertEquals("Delete files: Delete the 2 checked files?", ListScreen.alertText());
        // Only the checked files leave the disk, and the sub list reloads to b alone.
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertTrue(new File(root, "Movies/b.mp4").exists());
        assertFalse(new File(root, "Movies/c.mp4").exists());
        assertEquals(Arrays.asList("b |    [ 1 KB ]"), ListScreen.rows(sub));
    }

    @Test
    public void refreshFindsNewFilesAndStorageChangesReturnToTheRoot() throws Exception {
        // Row 0 is Movies. Opening it lets the test show that the refresh below returns to the
        // folder list.
        File root = ListScreen.folder("Movies/a.mp4", "clip.mp4");
        ListScreen s = ListScreen.start(root);
        ListView main = s.view(R.id.lv_filelist_main);
        ListScreen.tap(main, 0);
        // Shows/b.mp4 is written after the scan, so it only appears once something scans again.
        ListScreen.write(new File(root, "Shows/b.mp4"));
        // Refresh sends a media scan broadcast, and ListScreen's receiver rescans the storage on
        // it. The list then goes back to the folder list and reloads.
        s.menu(R.id.toolsRefresh);
        // Android refuses the mounted action to apps: the list asks the scanner instead.
        java.util.List<Intent> sent = shadowOf(s.activity.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(0, s.list.contentFlipper.getDisplayedChild());
        assertEquals("The storage is ready.", ListScreen.toast());
        // The rows are Movies, Shows, clip, with the new folder sorted between the two.
        assertEquals(3, ListScreen.rows(main).size());
        assertTrue(ListScreen.rows(main).get(1).startsWith("Shows | "));

        ListScreen.tap(main, 1);
        // Opens the Shows folder and moves to tab 1, so the unmount has both a sub list and a tab
        // to reset.
        s.tab(1);
        // The state changes before the broadcast, so the activity reads unmounted storage when it
        // receives it. The intent carries a file URI, as media broadcasts do.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        s.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(root)));
        ListScreen.idle();
        assertEquals("The storage was removed.", ListScreen.toast());
        // Removal sends the list back to tab 0 and its folder list.
        assertEquals(0, s.list.tabHost.getCurrentTab());
        assertEquals(0, s.list.contentFlipper.getDisplayedChild());
    }

    @Test
    public void rotationKeepsTabFolderChecksAndSearch() throws Exception {
        // Row 0 is Movies. Select mode is entered in its sub list, and b is checked before the
        // turn.
        ListScreen s = ListScreen.start(ListScreen.folder("Movies/a.mp4", "Movies/b.mp4", "clip.mp4"));
        ListScreen.tap(s.view(R.id.lv_filelist_main), 0);
        s.menu(R.id.toolsSelection);
        ListScreen.tap(s.view(R.id.lv_filelist_sub), 1);
        // rotate() saves the state and builds a new activity from it, so s.list is now the new
        // activity's list.
        s.rotate();
        // The new list restores the open folder, the checked row, select mode with its action bar,
        // and the folder's rows.
        assertEquals(1, s.list.contentFlipper.getDisplayedChild());
        assertEquals(Arrays.asList(1), s.list.subAdapter.getCheckedItemIndexes());
        assertTrue(s.list.selectMode);
        assertTrue(s.list.actionMode != null);
        assertEquals(Arrays.asList("a |    [ 1 KB ]", "b |    [ 1 KB ]"), ListScreen.rows(s.view(R.id.lv_filelist_sub)));

        // With select mode closed, a submitted search moves to the results tab, index 3. The next
        // turn keeps that tab and its single hit.
        s.list.finishActionMode();
        s.list.searchView.setQuery("clip", true);
        ListScreen.idle();
        s.rotate();
        assertEquals(3, s.list.tabHost.getCurrentTab());
        assertEquals(1, ListScreen.rows(s.view(R.id.lv_searchlist)).size());
    }

    @Test
    public void aNewVersionShowsWhatsNewWithTheStoreLinkAndAddsTheShortcut() throws Exception {
        // launch() rather than start() leaves the stored version unset, as after an install. The
        // what's-new dialog therefore opens and the shortcut is requested.
        ListScreen s = ListScreen.launch(ListScreen.folder("clip.mp4"));
        AlertDialog dialog = ListScreen.alert();
        assertEquals("What's new", shadowOf(dialog).getTitle());
        TextView text = (TextView) dialog.findViewById(R.id.contents_text);
        assertTrue(text.getText().toString().startsWith("Version 1.0"));
        // The shortcut request is the first broadcast the activity sends.
        Intent shortcut = shadowOf(s.activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("AraMovie", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The negative button of the what's-new dialog opens the app's store page.
        ListScreen.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.sysazo.video", shadowOf(s.activity).getNextStartedActivity().getDataString());

        // The same version starts without it.
        s.controller.pause().stop().destroy();
        // The old activity is torn down and the dialog record cleared, so any dialog seen after
        // the second launch comes from it. The version stored by the first start keeps the dialog
        // from opening.
        ShadowDialog.reset();
        s = ListScreen.launch(s.storage);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsAndInfoOpen() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4"));
        s.menu(R.id.toolsSettings);
        // getNextStartedActivity takes intents in the order they were started, so each menu item's
        // intent is read right after the click.
        assertEquals(SettingsActivity.class.getName(), shadowOf(s.activity).getNextStartedActivity().getComponent().getClassName());
        s.menu(R.id.toolsInformation);
        Intent info = shadowOf(s.activity).getNextStartedActivity();
        // The information screen is built from the very intent the menu started. Its version text
        // keeps a trailing space.
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals("Ver 1.0 ", ((TextView) screen.findViewById(R.id.versionTextView)).getText().toString());
    }
}
