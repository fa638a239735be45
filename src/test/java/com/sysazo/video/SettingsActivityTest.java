/*
 * Opens SettingsActivity with an explicit intent and checks three things: the order of the keyed
 * preference rows, the defaults that opening the screen stores, and that tapping rows writes the
 * preferences. tapRow finds a row by key and clicks it as a finger would, so each tap goes through
 * the preference's own click handling.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Taps the row of the preference with this key, as a finger on the settings list would. */
    static void tapRow(ListView list, String key) {
        // Rows are found by key rather than by position, so added rows without a key do not shift
        // the taps.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // A real row view is passed, as ListView would for a touch, so the click reaches
                // the preference.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        // A missing key fails the test instead of tapping nothing.
        throw new AssertionError("no row " + key);
    }

    @Test
    public void listIntentShowsTheReadSettingsAndRowsWriteThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView list = activity.getListView();
        ArrayList<String> keys = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows without a key are left out, so only stored settings are compared.
            if (item instanceof Preference && ((Preference) item).getKey() != null)
                keys.add(((Preference) item).getKey());
        }
        assertEquals(Arrays.asList(Define.KEY_PLAYER_REPEAT, Define.KEY_PLAYER_SEEK,
                Define.KEY_PLAYER_STREAMING_ASK, Define.KEY_LIST_ROOTFOLDER, Define.KEY_PLAYER_SUBTITLE,
                Define.KEY_LIST_DELETESUBTITLE, Define.KEY_PLAYER_GESTURE, Define.KEY_PLAYER_GESTURE_SWITCH), keys);

        // Opening the screen stores each default; they must be the ones the readers assume.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The value types matter: list preferences store strings such as "10000", and check boxes
        // store Booleans, so an Integer 10000 would not be equal.
        Map<String, Object> defaults = new HashMap<String, Object>();
        defaults.put(Define.KEY_PLAYER_REPEAT, "0");
        defaults.put(Define.KEY_PLAYER_SEEK, "10000");
        defaults.put(Define.KEY_PLAYER_STREAMING_ASK, true);
        defaults.put(Define.KEY_LIST_ROOTFOLDER, false);
        defaults.put(Define.KEY_PLAYER_SUBTITLE, true);
        defaults.put(Define.KEY_LIST_DELETESUBTITLE, false);
        defaults.put(Define.KEY_PLAYER_GESTURE, true);
        defaults.put(Define.KEY_PLAYER_GESTURE_SWITCH, false);
        assertEquals(defaults, prefs.getAll());

        // The check box defaults to false, so one tap stores true.
        tapRow(list, Define.KEY_LIST_DELETESUBTITLE);
        assertTrue(prefs.getBoolean(Define.KEY_LIST_DELETESUBTITLE, false));

        // The repeat list: the third entry is Repeat_mode.NEXT, stored as its ordinal.
        tapRow(list, Define.KEY_PLAYER_REPEAT);
        // Idling lets the list preference's dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 is stored as the string "2". A null view is enough for the dialog's list click.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", prefs.getString(Define.KEY_PLAYER_REPEAT, "0"));
    }
}
