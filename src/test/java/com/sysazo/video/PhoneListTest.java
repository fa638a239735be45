/*
 * Runs the old-device list by faking API 10 before each test and restoring the real values after
 * it. start() builds the screen and casts listModule to PhoneList, whose fields the tests read
 * directly. The tests work through two bottom menus (mainMenu, and subMenu for select mode), the
 * tabs with their text badges, and the search field. The button ids do not match what the buttons
 * do, so the assertions go by the labels read through label().
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The old-device list (PhoneList), started as ListActivity picks it on a device below API 11:
 * createListModule reads SDK_INT 10, and the resources are matched for API 10 (RESOURCES_SDK_INT,
 * applied by a configuration change), so res/layout/main_screen.xml is the screen instead of the
 * phone form in layout-v14/.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneListTest {
    /**
     * Build.VERSION fields are static and shared by every test in the process, so the real values
     * are kept here for restore.
     */
    private int sdk, resourcesSdk;
    private ListScreen screen;
    private PhoneList list;

    @Before
    public void oldDevice() {
        sdk = Build.VERSION.SDK_INT;
        resourcesSdk = Build.VERSION.RESOURCES_SDK_INT;
        // Both are needed: SDK_INT makes the activity pick PhoneList, and RESOURCES_SDK_INT makes
        // resource matching skip the layout-v14 folder.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RESOURCES_SDK_INT", 10);
        // Adding a qualifier causes the configuration change that applies the API 10 resource
        // level.
        RuntimeEnvironment.setQualifiers("+port");
    }

    @After
    public void restore() {
        // Without this, later test classes in the same process would also run as API 10.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RESOURCES_SDK_INT", resourcesSdk);
    }

    private void start() throws Exception {
        screen = ListScreen.start(ListScreen.folder("clip.mp4", "Movies/alpha.mp4", "Movies/beta.avi"));
        list = (PhoneList) screen.activity.listModule;
    }

    /** The menu key: the framework prepares the options menu, which toggles the bottom menu. */
    private void menuKey() {
        // Preparing the options menu toggles the bottom menu, so two calls in a row close it
        // again.
        screen.activity.invalidateOptionsMenu();
        ListScreen.idle();
    }

    /** Opens the bottom menu; on this host the action bar already prepared it once at start. */
    private void openMenu() {
        // Because the menu toggles, it is prepared only while hidden; otherwise this would close a
        // menu that is already open.
        if (list.mainMenu.getVisibility() != View.VISIBLE)
            menuKey();
        assertEquals(View.VISIBLE, list.mainMenu.getVisibility());
    }

    private void button(DKMenu menu, int id) {
        ListScreen.touch(menu.findViewById(id));
    }

    private String label(DKMenu menu, int id) {
        return ((TextView) menu.findViewById(id).findViewById(R.id.menu_text)).getText().toString();
    }

    @Test
    public void bottomMenuHomeRescanAndMore() throws Exception {
        start();
        screen.assertBannerAboveContent();
        // The Movies folder is row 0 and counts its two files.
        assertEquals("Movies", list.mainAdapter.getItem(0).getName());
        assertEquals(2, list.mainAdapter.getItem(0).getCount());
        openMenu();
        // The ids name other features; ButtonAddStreaming carries "Home" and ButtonChangeLayout
        // carries "More".
        assertEquals(Arrays.asList("Home", "Edit", "Rescan", "More"), Arrays.asList(label(list.mainMenu, R.id.ButtonAddStreaming),
                label(list.mainMenu, R.id.ButtonSelect), label(list.mainMenu, R.id.ButtonPlayAll), label(list.mainMenu, R.id.ButtonChangeLayout)));
        // Home only hides the bottom menu.
        button(list.mainMenu, R.id.ButtonAddStreaming);
        assertEquals(View.GONE, list.mainMenu.getVisibility());

        // Rescan announces the storage; the media scanner finds the new file and the list reloads.
        ListScreen.write(new File(screen.storage, "Movies/gamma.mp4"));
        openMenu();
        button(list.mainMenu, R.id.ButtonPlayAll);
        assertEquals("The storage is ready.", ListScreen.toast());
        assertEquals(3, list.mainAdapter.getItem(0).getCount());

        openMenu();
        button(list.mainMenu, R.id.ButtonChangeLayout);
        assertEquals(Arrays.asList("Add streaming", "Settings", "Information"), ListScreen.popupRows());
        // The rows of the More popup are 0 add streaming, 1 settings and 2 information. Each pick
        // closes the bottom menu, which is reopened before the next one.
        ListScreen.popupRow(1);
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        openMenu();
        button(list.mainMenu, R.id.ButtonChangeLayout);
        ListScreen.popupRow(2);
        assertEquals(InfoActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        openMenu();
        button(list.mainMenu, R.id.ButtonChangeLayout);
        ListScreen.popupRow(0);
        // The add-streaming dialog is recognised by its URL field.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_url) != null);
    }

    private String badge(int tab) {
        View indicator = list.tabHost.getTabWidget().getChildTabViewAt(tab);
        // Phone badges live in the indicator's tw_tabindicator text and are empty when there is
        // nothing to count.
        return ((TextView) indicator.findViewById(R.id.tw_tabindicator)).getText().toString();
    }

    private void tab(int index) {
        list.tabHost.getTabWidget().getChildTabViewAt(index).performClick();
        ListScreen.idle();
    }

    @Test
    public void subMenuAddsTheCheckedToFavorites() throws Exception {
        start();
        openMenu();
        // Edit swaps the bottom menu for the select-mode sub menu.
        button(list.mainMenu, R.id.ButtonSelect);
        assertEquals(View.GONE, list.mainMenu.getVisibility());
        assertEquals(View.VISIBLE, list.subMenu.getVisibility());
        assertEquals(Arrays.asList("Add to favorites", "Select all", "Delete"), Arrays.asList(label(list.subMenu, R.id.menu_speed_button),
                label(list.subMenu, R.id.menu_play_mode_button), label(list.subMenu, R.id.menu_folder_mode_button)));

        // "Select all" checks both top-level rows, the Movies folder and clip, and the button then
        // reads "Unselect all".
        button(list.subMenu, R.id.menu_play_mode_button);
        assertTrue(list.mainAdapter.getItem(0).isChecked() && list.mainAdapter.getItem(1).isChecked());
        assertEquals("Unselect all", label(list.subMenu, R.id.menu_play_mode_button));
        button(list.subMenu, R.id.menu_speed_button);
        // A checked folder counts its files: two in Movies plus clip make 3.
        assertEquals("Favorites: Add the 3 selected files to favorites?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", badge(1));
        tab(1);
        // Switching tabs leaves select mode, hiding the sub menu.
        assertEquals(View.GONE, list.subMenu.getVisibility());
        assertEquals(3, ListScreen.rows(screen.view(R.id.list_videos)).size());
    }

    @Test
    public void subMenuDeletesTheCheckedFileOfAFolder() throws Exception {
        start();
        // Row 0 is Movies; opening it flips to child 1, the file list.
        ListScreen.tap(screen.view(R.id.list_filelist), 0);
        assertEquals(1, list.flipper.getDisplayedChild());
        openMenu();
        button(list.mainMenu, R.id.ButtonSelect);
        // In select mode a tap checks the row instead of playing it.
        ListScreen.tap(screen.view(R.id.list_sublist), 0);
        ItemInfo checked = new ItemInfo();
        // The row's path is read before the delete, since the adapter no longer holds it
        // afterwards.
        list.subAdapter.getItemData(0, checked);
        button(list.subMenu, R.id.menu_folder_mode_button);
        assertEquals("Delete files: Delete the selected file?", ListScreen.alertText());
        ListScreen.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!new File(checked.getPath()).exists());
        // Only one of the folder's two files is left.
        assertEquals(1, list.subAdapter.getCount());
    }

    @Test
    public void searchFieldFindsPlaysAndResets() throws Exception {
        start();
        // Tab 3 holds the search field. The btn_clean_edit view runs the search despite its id.
        tab(3);
        EditText field = (EditText) screen.activity.findViewById(R.id.search_edit);
        View search = screen.activity.findViewById(R.id.btn_clean_edit);
        field.setText("alp");
        search.performClick();
        assertEquals("1", badge(3));
        ListScreen.tap(screen.view(R.id.list_search), 0);
        assertEquals("0:[alpha]", screen.played());

        // An empty query clears the results and the badge instead of searching.
        field.setText("");
        search.performClick();
        assertEquals(0, list.searchAdapter.getCount());
        assertEquals("", badge(3));
        field.setText("zzz");
        search.performClick();
        assertEquals("No video matches the search.", ListScreen.toast());
    }

    @Test
    public void firstStartShowsWhatsNewWithTheStoreLink() throws Exception {
        screen = ListScreen.launch(ListScreen.folder("clip.mp4"));
        // A first start shows the what's-new dialog. Its negative button leads to a market intent.
        assertEquals("What's new", shadowOf(ListScreen.alert()).getTitle().toString());
        assertTrue(((TextView) ListScreen.alert().findViewById(R.id.version_text)).getText().toString().startsWith("What's new"));
        ListScreen.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market", shadowOf(screen.activity).getNextStartedActivity().getData().getScheme());
    }
}
