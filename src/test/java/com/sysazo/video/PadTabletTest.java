/*
 * Robolectric tests of the two-pane list under large-screen landscape qualifiers. Each test starts
 * a ListScreen over PadTabsTest.FILES, then taps folders, tiles or menus, reading the pane through
 * detail, pane and paneRows and the tiles through text and markers. The detail fragment's
 * getListType tells what the pane shows: 1 after a folder tap, 2 favorites, 3 streamings, and 4
 * search results. A tile is no longer shown once its list is emptied or reset.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The large-screen list in landscape: PadListFragment in tablet mode, the folders and the tiles on
 * the left, the PadDetailFragment pane on the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class PadTabletTest {

    /** A finger on a tile, once the screen has been laid out. */
    static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListScreen.touch(view);
    }

    static String text(View view) {
        StringBuilder out = new StringBuilder();
        // ListScreen.texts gathers the texts in the view's subtree; tiles read as "Favorites | 2".
        ListScreen.texts(view, out);
        return out.toString();
    }

    private static PadDetailFragment detail(ListScreen s) {
        return PadTabsTest.pad(s).detailFragment;
    }

    private static ListView pane(ListScreen s) {
        // The pane is the detail fragment's root view, cast to ListView.
        return (ListView) detail(s).getView();
    }

    private static List<String> paneRows(ListScreen s) {
        return ListScreen.rows(pane(s));
    }

    private static View tile(ListScreen s, int id) {
        return s.activity.findViewById(id);
    }

    /** Which tiles show the marker of the list in the pane. */
    private static String markers(ListScreen s) {
        String marked = "";
        for (int id : new int[] { R.id.showfavoritesitem, R.id.showstreamingsitem, R.id.showsearchitem })
            marked += tile(s, id).findViewById(R.id.item_check).getVisibility() == View.VISIBLE ? "x" : "-";
        return marked;
    }

    @Test
    public void paneShowsTheFilesOfTheTappedFolder() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(PadTabsTest.FILES));
        s.assertBannerAboveContent();
        // Before any tap the pane lists the first folder, which holds only clip.
        assertEquals(Arrays.asList("clip |    [ 1 KB ]"), paneRows(s));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 1);
        assertEquals(1, detail(s).getListType());
        assertEquals(Arrays.asList("alpha |    [ 1 KB ]", "beta |    [ 1 KB ]"), paneRows(s));
        ListScreen.tap(pane(s), 1);
        // played reads as the tapped index and the list handed to the player: row 1 of alpha and
        // beta.
        assertEquals("1:[alpha, beta]", s.played());
        ListScreen.longPress(pane(s), 1);
        assertEquals(Arrays.asList("Add to favorites", "Delete file", "File information"), ListScreen.popupRows());
    }

    @Test
    public void favoritesTileListsFavoritesThatItsMenusRemove() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(PadTabsTest.FILES));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 1);
        for (int row = 0; row < 2; row++) {
            ListScreen.longPress(pane(s), row);
            // Row 0 of each file's popup is "Add to favorites", so both files become favorites.
            ListScreen.popupRow(0);
        }
        assertEquals("Favorites | 2", text(tile(s, R.id.showfavoritesitem)));

        touch(tile(s, R.id.showfavoritesitem));
        assertEquals(2, detail(s).getListType());
        assertEquals("x--", markers(s));
        assertTrue(paneRows(s).get(0).startsWith("alpha | "));
        ListScreen.longPress(pane(s), 0);
        assertEquals(Arrays.asList("Remove from favorites", "Remove all favorites"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        assertEquals(1, paneRows(s).size());

        // A long press on the tile opens its menu; row 0 with confirmation removes every favorite
        // and hides the tile.
        tile(s, R.id.showfavoritesitem).performLongClick();
        ListScreen.idle();
        ListScreen.popupRow(0);
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, paneRows(s).size());
        assertFalse(tile(s, R.id.showfavoritesitem).isShown());
    }

    @Test
    public void streamingsTileListsStreamingsThatItsMenusDelete() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(PadTabsTest.FILES));
        PadTabsTest.addStreaming(s, "Talk", "http://example.com/talk.mp4");
        // Pausing and resuming makes the list reread the streaming just added.
        s.controller.pause().resume();
        assertEquals("Streamings | 1", text(tile(s, R.id.showstreamingsitem)));

        touch(tile(s, R.id.showstreamingsitem));
        assertEquals(3, detail(s).getListType());
        assertEquals("-x-", markers(s));
        ListScreen.tap(pane(s), 0);
        assertEquals("0:[Talk]", s.played());
        ListScreen.longPress(pane(s), 0);
        assertEquals(Arrays.asList("Delete streaming", "Delete all streamings", "Share the app"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        // With the last streaming gone the pane goes back to the first folder.
        assertEquals(Arrays.asList("clip |    [ 1 KB ]"), paneRows(s));
        assertFalse(tile(s, R.id.showstreamingsitem).isShown());
    }

    @Test
    public void searchTileShowsTheResultsUntilReset() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(PadTabsTest.FILES));
        // Submitting "alp" switches the pane to type 4 and puts the query on the search tile.
        PadTabsTest.module(s).searchView.setQuery("alp", true);
        ListScreen.idle();
        assertEquals(4, detail(s).getListType());
        assertEquals("Search | [ alp ]", text(tile(s, R.id.showsearchitem)));
        assertEquals("--x", markers(s));

        ListScreen.tap(s.view(R.id.maindirectorieslist), 1);
        // After a folder tap, touching the search tile brings the results back.
        touch(tile(s, R.id.showsearchitem));
        assertEquals(4, detail(s).getListType());
        assertTrue(paneRows(s).get(0).startsWith("alpha"));
        ListScreen.longPress(pane(s), 0);
        assertEquals("Add to favorites", ListScreen.popupRows().get(0));
        ListScreen.popupRow(0);

        // Resetting through the tile's menu and confirming hides the tile and returns the pane to
        // the first folder.
        tile(s, R.id.showsearchitem).performLongClick();
        ListScreen.idle();
        assertEquals(Arrays.asList("Reset search results"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(tile(s, R.id.showsearchitem).isShown());
        assertEquals(Arrays.asList("clip |    [ 1 KB ]"), paneRows(s));
    }

    @Test
    public void selectModeChecksThePaneForFavoritesAndDelete() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder(PadTabsTest.FILES));
        ListScreen.tap(s.view(R.id.maindirectorieslist), 1);
        s.menu(R.id.menu_checkmode);
        PadTabsTest.action(s, R.id.menu_checkAll_item);
        PadTabsTest.action(s, R.id.menu_favorites_item);
        // Checking all in the pane's folder selects both files, as the prompt's count of 2 shows.
        assertEquals("Favorites: Add the 2 selected files to favorites?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Favorites | 2", text(tile(s, R.id.showfavoritesitem)));

        PadTabsTest.action(s, R.id.menu_checkAll_item);
        // After checking all again and tapping row 0, the prompt's singular wording shows that
        // exactly one file is selected.
        ListScreen.tap(pane(s), 0);
        PadTabsTest.action(s, R.id.menu_delete_item);
        assertEquals("Delete: Delete the selected file?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        // The selected file is removed from storage and the pane keeps one row.
        assertFalse(new File(s.storage, "Movies/alpha.mp4").exists());
        assertEquals(1, paneRows(s).size());
    }
}
