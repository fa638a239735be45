/*
 * Drives the large-screen list in portrait through the ListScreen helper and checks rows, tab
 * badges, dialogs, toasts and what gets played. Every test starts a list over the three files in
 * FILES. Most tests then reach into the activity's listModule, cast to HoneyCombList, and its
 * PadListFragment for the tab host, the flipper and the select-mode action bar. Each helper that
 * taps ends with ListScreen.idle, so that queued UI work runs before the next assertion. In the
 * assertions, played() gives the position within the list that was handed to the player, then the
 * names in that list; for example, "1:[alpha, beta]" is beta played from its folder.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The large-screen list in portrait: ListActivity runs HoneyCombList, whose PadListFragment shows
 * its tabs (files, favorites, streamings, search).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-port")
public class PadTabsTest {
    /**
     * Listed out of order on purpose: the assertions expect the folder's files sorted as alpha,
     * beta, not in this order.
     */
    static final String[] FILES = { "clip.mp4", "Movies/beta.avi", "Movies/alpha.mp4" };

    /**
     * The cast holds only under the sw600dp qualifier set on the class; another list module would
     * throw ClassCastException here.
     */
    static HoneyCombList module(ListScreen s) {
        return (HoneyCombList) s.activity.listModule;
    }

    static PadListFragment pad(ListScreen s) {
        return module(s).fragment;
    }

    /** Taps an item of the select mode's action bar. */
    static void action(ListScreen s, int id) {
        // Running the item through the action mode's menu reaches the same handler as a tap, so
        // select mode must already be on, through s.menu(R.id.menu_checkmode).
        module(s).actionMode.getMenu().performIdentifierAction(id, 0);
        ListScreen.idle();
    }

    /** Adds a streaming as the user does: options menu, then the title and URL dialog. */
    static void addStreaming(ListScreen s, String title, String url) {
        s.menu(R.id.menu_play_item);
        // The options item has just opened this dialog. Its fields must be filled before the
        // positive button, which reads them on confirm.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_dialog_title)).setText(title);
        ((EditText) d.findViewById(R.id.edit_dialog_url)).setText(url);
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void tab(ListScreen s, int index) {
        // Clicking the indicator view goes through the tab host's own listener, as a finger would,
        // rather than calling setCurrentTab.
        pad(s).tabHost.getTabWidget().getChildTabViewAt(index).performClick();
        ListScreen.idle();
    }

    /** The counts on the favorites, streamings and search tabs. */
    private static String badges(ListScreen s) {
        // Index 0, the files tab, has no count and is skipped. An empty count shows as "[]", so
        // "[1][][]" means one favorite and nothing else.
        String text = "";
        for (int tab = 1; tab < 4; tab++)
            text += "[" + ((TextView) pad(s).tabHost.getTabWidget().getChildTabViewAt(tab)
                    .findViewById(R.id.txtCount)).getText() + "]";
        return text;
    }

    @Test
    public void foldersOpenAndTheirFilesPlay() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        s.assertBannerAboveContent();
        ListView main = s.view(R.id.maindirectorieslist);
        // One row for the Movies folder, which comes first, and one for the root file clip.mp4.
        assertEquals(2, ListScreen.rows(main).size());
        assertTrue(ListScreen.rows(main).get(0).startsWith("Movies | "));
        // Row 1 is clip.mp4. It plays alone, at position 0 of a one-name list.
        ListScreen.tap(main, 1);
        assertEquals("0:[clip]", s.played());

        ListScreen.tap(main, 0);
        ListView files = s.view(R.id.folderfileslist);
        // Opening a folder flips the fragment's flipper to child 1, where folderfileslist lives.
        assertEquals(1, pad(s).flipper.getDisplayedChild());
        // Extensions are dropped from the names, and alpha sorts before beta although FILES lists
        // beta first.
        assertEquals(Arrays.asList("alpha |    [ 1 KB ]", "beta |    [ 1 KB ]"), ListScreen.rows(files));
        ListScreen.tap(files, 1);
        assertEquals("1:[alpha, beta]", s.played());

        // With a folder open, Back returns the flipper to the folders list instead of finishing
        // the activity.
        s.activity.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals(0, pad(s).flipper.getDisplayedChild());
        assertFalse(s.activity.isFinishing());
    }

    @Test
    public void fileMenuSetsAFavoriteThatItsTabRemoves() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 0);
        // Row 0 of the open Movies folder is alpha.
        ListScreen.longPress(s.view(R.id.folderfileslist), 0);
        assertEquals(Arrays.asList("Add to favorites", "Delete file", "File information"), ListScreen.popupRows());
        // Row 0 of the popup is "Add to favorites", so the favorites badge goes to 1.
        ListScreen.popupRow(0);
        assertEquals("[1][][]", badges(s));

        // Tab 1 is favorites.
        tab(s, 1);
        ListView favorites = s.view(R.id.fileslist);
        assertTrue(ListScreen.rows(favorites).get(0).contains("alpha"));
        ListScreen.longPress(favorites, 0);
        assertEquals(Arrays.asList("Remove from favorites", "Remove all favorites"), ListScreen.popupRows());
        // Removing the only favorite empties both the list and its badge.
        ListScreen.popupRow(0);
        assertEquals(0, ListScreen.rows(favorites).size());
        assertEquals("[][][]", badges(s));
    }

    @Test
    public void fileMenuShowsInfoAndDeletesTheFile() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 0);
        ListView files = s.view(R.id.folderfileslist);
        // Row 1 is beta.avi; popup row 2 is "File information", and its first row is the title.
        ListScreen.longPress(files, 1);
        ListScreen.popupRow(2);
        assertEquals("Title |  beta", ListScreen.popupRows().get(0));
        ShadowDialog.getLatestDialog().dismiss();

        ListScreen.longPress(files, 1);
        // Popup row 1 is "Delete file". Confirming removes the file from storage and from the
        // list, leaving only alpha.
        ListScreen.popupRow(1);
        assertEquals("Delete file: Delete beta.avi?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(s.storage, "Movies/beta.avi").exists());
        assertEquals(1, ListScreen.rows(files).size());
    }

    @Test
    public void selectModeSetsFavoritesAndDeletesOnTheFavoritesTab() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 0);
        s.menu(R.id.menu_checkmode);
        // Check all covers both files of the folder, which is why the confirmation counts 2.
        action(s, R.id.menu_checkAll_item);
        action(s, R.id.menu_favorites_item);
        assertEquals("Favorites: Add the 2 selected files to favorites?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[2][][]", badges(s));

        // On the favorites tab select mode turns the favorites action into "remove".
        tab(s, 1);
        s.menu(R.id.menu_checkmode);
        action(s, R.id.menu_checkAll_item);
        // After check all, tapping row 1 (beta) unchecks it, so only alpha stays checked and the
        // prompt speaks of one file.
        ListScreen.tap(s.view(R.id.fileslist), 1);
        action(s, R.id.menu_delete_item);
        assertEquals("Delete: Delete the selected file?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(s.storage, "Movies/alpha.mp4").exists());
        assertTrue(new File(s.storage, "Movies/beta.avi").exists());
        // The deleted row's check went with it.
        action(s, R.id.menu_delete_item);
        assertEquals("Delete: No file is selected.", ListScreen.alertText());
    }

    @Test
    public void streamingIsAddedPlayedAndDeleted() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        addStreaming(s, "Talk", "http://example.com/talk.mp4");
        // Tab 2 is streamings. The added streaming plays alone under its title.
        tab(s, 2);
        ListView streamings = s.view(R.id.streamingslist);
        assertTrue(ListScreen.rows(streamings).get(0).startsWith("Talk"));
        ListScreen.tap(streamings, 0);
        assertEquals("0:[Talk]", s.played());

        ListScreen.longPress(streamings, 0);
        assertEquals(Arrays.asList("Delete streaming", "Delete all streamings", "Share the app"), ListScreen.popupRows());
        // Popup row 1 is "Delete all streamings", which asks first and clears the list once
        // confirmed.
        ListScreen.popupRow(1);
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ListScreen.rows(streamings).size());
    }

    @Test
    public void searchShowsItsTabOrSaysNothingMatched() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        // Submitting the query switches to tab 3, the search tab, and its badge shows the number
        // of matches.
        module(s).searchView.setQuery("alp", true);
        ListScreen.idle();
        assertEquals(3, pad(s).tabHost.getCurrentTab());
        assertTrue(ListScreen.rows(s.view(R.id.searchlist)).get(0).startsWith("alpha"));
        assertEquals("[][][1]", badges(s));

        module(s).searchView.setQuery("zzz", true);
        ListScreen.idle();
        // A query with no match shows a toast instead.
        assertEquals("No video matches the search.", ListScreen.toast());
    }

    @Test
    public void latestPlayedTilePlaysAndIsCleared() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        // What the player writes, then the list comes back.
        android.preference.PreferenceManager.getDefaultSharedPreferences(s.activity).edit()
                .putString(Define.PREF_LASTFILE_ID, s.id("Movies/beta.avi"))
                .putString(Define.PREF_LASTFILE_PATH, new File(s.storage, "Movies/beta.avi").getPath())
                .putString(Define.PREF_LASTFILE_DURATION, "01:40").putString(Define.PREF_LASTFILE_BOOKMARK, "65000").commit();
        // Pausing and resuming makes the activity read the last-played preferences written above
        // and show the tile.
        s.controller.pause().resume();
        ListScreen.idle();
        FixedItemView tile = (FixedItemView) s.activity.findViewById(R.id.lastfileitem);
        assertTrue(tile.isShown());
        assertTrue(PadTabletTest.text(tile).contains("beta"));
        PadTabletTest.touch(tile);
        // Touching the tile plays beta inside its folder list, as a tap on the folder row would.
        assertEquals("1:[alpha, beta]", s.played());

        tile.performLongClick();
        ListScreen.idle();
        // Popup row 0 of the tile's long-press menu clears the tile, which is then hidden.
        ListScreen.popupRow(0);
        assertFalse(tile.isShown());
    }

    @Test
    public void refreshListsNewFolders() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(FILES));
        // The file sits in a new folder, so only a refresh can list it.
        ListScreen.write(new File(s.storage, "Shows/gamma.mp4"));
        s.menu(R.id.menu_refresh);
        java.util.List<Intent> sent = shadowOf(s.activity.getApplication()).getBroadcastIntents();
        // The refresh sends a media-scanner broadcast for the storage as its latest broadcast. The
        // list then shows Shows after Movies.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals("The storage is ready.", ListScreen.toast());
        assertTrue(ListScreen.rows(s.view(R.id.maindirectorieslist)).get(1).startsWith("Shows | "));
    }

    @Test
    public void whatsNewOnAFirstStartAndTheSettingsAndInfoMenus() throws Exception {
        // Started with launch, the screen shows the what's-new dialog of a first start.
        ListScreen s = ListScreen.launch(ListScreen.folder(FILES));
        TextView text = (TextView) ListScreen.alert().findViewById(R.id.dialog_info_view);
        assertTrue(text.getText().toString().startsWith("What is new"));
        // The negative button opens the store details page through a market intent.
        ListScreen.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.sysazo.aramoviepro", shadowOf(s.activity).getNextStartedActivity().getDataString());

        // The settings and info menu items each start their own activity.
        s.menu(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(s.activity).getNextStartedActivity().getComponent().getClassName());
        s.menu(R.id.menu_info);
        Intent info = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
    }
}
