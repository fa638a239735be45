/*
 * Robolectric tests driving PhoneList's favorites through the ListScreen helpers. Long presses
 * open an item popup whose rows are chosen by index, and badge(1) shows the favorites count on the
 * tab. In select mode the action bar's delete item adds on the files tab and removes on the
 * favorites tab, asking for confirmation first.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favorites on the phone list: from a file's popup, from the checked files, and their tab. */
@RunWith(RobolectricTestRunner.class)
public class ListFavoritesTest {

    @Test
    public void aFilesPopupAddsAndRemovesItAndTheTabPlaysIt() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4", "other.mp4", "Movies/a.mp4"));
        ListView main = s.view(R.id.lv_filelist_main);
        // Row 2 later turns up in favorites as "other", so the file rows here start at index 1.
        ListScreen.longPress(main, 1);
        ListScreen.popupRow(0);
        // An empty badge stands for no favorites; zero is never shown.
        assertEquals("1", s.badge(1));
        ListScreen.longPress(main, 1);
        // The popup's first row switches from adding to removing once the file is a favorite,
        // which the second popupRow(0) relies on.
        assertEquals("Remove from favorites", ListScreen.popupRows().get(0));
        ListScreen.popupRow(0);
        assertEquals("", s.badge(1));

        ListScreen.longPress(main, 2);
        ListScreen.popupRow(0);
        s.tab(1);
        ListView favorites = s.view(R.id.lv_favoriteslist);
        assertEquals(1, ListScreen.rows(favorites).size());
        assertTrue(ListScreen.rows(favorites).toString(), ListScreen.rows(favorites).get(0).contains("other"));
        ListScreen.tap(favorites, 0);
        // With one favorite, playback starts at index 0 with a one-name list.
        assertEquals("0:[other]", s.played());
        ListScreen.longPress(favorites, 0);
        // The favorites popup has exactly these two rows, so row 0 removes the single favorite.
        assertEquals(Arrays.asList("Remove from favorites", "Remove all favorites"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        assertEquals(0, ListScreen.rows(favorites).size());
        assertEquals("", s.badge(1));
    }

    @Test
    public void checkedFilesAreAddedAndRemovedAndRemoveAllAsksFirst() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4", "other.mp4", "third.mp4", "Movies/a.mp4"));
        ListView main = s.view(R.id.lv_filelist_main);
        s.menu(R.id.toolsSelection);
        // On the files tab the delete action is titled Favorites and adds instead of deleting.
        assertEquals("Favorites", s.list.actionMode.getMenu().findItem(R.id.menu_delete).getTitle());
        s.action(R.id.menu_delete);
        // With nothing checked, the action shows an alert instead of adding anything.
        assertEquals("Add to favorites: Nothing is checked.", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        ListScreen.tap(main, 1);
        ListScreen.tap(main, 2);
        ListScreen.tap(main, 3);
        s.action(R.id.menu_delete);
        assertEquals("Add to favorites: Add the 3 checked files to favorites?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", s.badge(1));

        s.tab(1);
        ListView favorites = s.view(R.id.lv_favoriteslist);
        s.menu(R.id.toolsSelection);
        s.action(R.id.menu_checkall);
        ListScreen.tap(favorites, 1);
        ListScreen.tap(favorites, 2);
        // Check-all followed by taps on rows 1 and 2 toggles those two off, leaving only row 0
        // checked ("x" checked, "-" unchecked).
        assertEquals("x--", ListScreen.checks(favorites, R.id.check, R.drawable.btn_check_on));
        s.action(R.id.menu_delete);
        assertEquals("Remove from favorites: Remove the checked file from favorites?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        // Removing one of three favorites leaves two rows.
        assertEquals(2, ListScreen.rows(favorites).size());
        // Action mode is ended first, because the favorites long press returns false in select
        // mode and would open no popup.
        s.list.finishActionMode();

        ListScreen.longPress(favorites, 0);
        ListScreen.popupRow(1);
        assertEquals("Remove all favorites: Remove every file from favorites?", ListScreen.alertText());
        // The negative button cancels, so both favorites stay.
        ListScreen.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ListScreen.rows(favorites).size());
        ListScreen.longPress(favorites, 0);
        ListScreen.popupRow(1);
        // Confirming removes every favorite, emptying the list and clearing the badge.
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ListScreen.rows(favorites).size());
        assertEquals("", s.badge(1));
    }
}
