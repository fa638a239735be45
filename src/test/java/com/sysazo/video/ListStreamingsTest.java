/*
 * Tests the streaming tab of the phone list. The add helper enters each address through the update
 * menu's dialog. The tests then open tab 2 and play addresses, delete them one at a time, by check
 * or all at once, and share from the long-press popup. The tab's badge counts the saved addresses
 * and is read from the tab bar after each change.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Saved streaming addresses on the phone list: add, play, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class ListStreamingsTest {

    /**
     * Fills the title and URL fields and presses the positive button of whichever dialog the menu
     * item opened last.
     */
    private static void add(ListScreen s, String title, String url) {
        s.menu(R.id.toolsUpdate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edit_dialog_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListScreen.idle();
    }

    @Test
    public void anAddressIsAddedOnlyWithATitleAndUrlThenPlaysAndIsDeleted() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4"));
        // An empty title is refused with a toast, and the dialog stays open rather than closing.
        add(s, "", "http://example.com/trailer.mp4");
        assertEquals("Enter both a title and a URL.", ListScreen.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        add(s, "Trailer", "http://example.com/trailer.mp4");
        // A URL holding a space and an apostrophe is saved too; it is one of the two the badge
        // counts.
        add(s, "News", "http://example.com/today's news.mp4");
        // This entry reuses Trailer's URL, so it adds no row and the badge still counts two.
        add(s, "Again", "http://example.com/trailer.mp4");
        // The badge counts them (a URL saved once) once the list starts again and its database is open.
        s.rotate();
        assertEquals("2", s.badge(2));

        s.tab(2);
        ListView streams = s.view(R.id.lv_streaminglist);
        assertEquals(2, ListScreen.rows(streams).size());
        // Rows sort by title, News then Trailer. Row 1 plays Trailer with the whole list at index
        // 1.
        ListScreen.tap(streams, 1);
        assertEquals("1:[News, Trailer]", s.played());
        // Row 0 is News, and popup row 0 deletes only that entry, so the badge drops to one.
        ListScreen.longPress(streams, 0);
        assertEquals(Arrays.asList("Delete streaming", "Delete all streamings", "Share the app"), ListScreen.popupRows());
        ListScreen.popupRow(0);
        assertEquals(1, ListScreen.rows(streams).size());
        assertEquals("1", s.badge(2));
    }

    @Test
    public void checkedAndAllAreDeletedAndTheLinkIsSent() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4"));
        add(s, "A", "http://example.com/a.mp4");
        add(s, "B", "http://example.com/b.mp4");
        add(s, "C", "http://example.com/c.mp4");
        s.tab(2);
        ListView streams = s.view(R.id.lv_streaminglist);
        s.menu(R.id.toolsSelection);
        // In streaming select mode the bar's menu_delete is hidden. menu_play is the delete action
        // there, and with nothing checked it only shows a notice.
        assertFalse(s.list.actionMode.getMenu().findItem(R.id.menu_delete).isVisible());
        s.action(R.id.menu_play);
        assertEquals("Delete streamings: No streaming is checked.", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        s.action(R.id.menu_checkall);
        // Check all followed by a tap on B leaves A and C checked, so the delete removes two
        // entries and keeps B.
        ListScreen.tap(streams, 1);
        assertEquals("x-x", ListScreen.checks(streams, R.id.browser_item_check, R.drawable.android_checked));
        s.action(R.id.menu_play);
        assertEquals("Delete streamings: Delete the 2 selected streamings?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ListScreen.rows(streams).size());
        s.list.finishActionMode();

        ListScreen.longPress(streams, 0);
        ListScreen.popupRow(2);
        // The share row starts a chooser wrapping a send intent, whose text begins with the app's
        // invite line.
        Intent chooser = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch videos with AraMovie: "));

        // With KakaoTalk installed the popup offers it, and it sends the address there.
        ComponentName kakao = new ComponentName("com.kakao.talk", "com.kakao.talk.Link");
        // Registering an activity with a link filter under that package makes the popup add a
        // fourth row. That row sends the remaining address, b.mp4, in the started intent's data.
        shadowOf(s.activity.getPackageManager()).addActivityIfNotPresent(kakao);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addDataScheme("kakaolink");
        shadowOf(s.activity.getPackageManager()).addIntentFilterForActivity(kakao, links);
        ListScreen.longPress(streams, 0);
        assertEquals("Send with KakaoTalk", ListScreen.popupRows().get(3));
        ListScreen.popupRow(3);
        assertTrue(shadowOf(s.activity).getNextStartedActivity().getDataString().contains("b.mp4"));

        ListScreen.longPress(streams, 0);
        // Row 1 asks to delete every saved address. After confirming, both the list and the badge
        // are empty.
        ListScreen.popupRow(1);
        assertEquals("Delete all streamings: Delete every saved streaming?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ListScreen.rows(streams).size());
        assertEquals("", s.badge(2));
    }
}
