/*
 * Plays videos through MainScreenActivityTest's setup and start, after writing subtitle files
 * beside them. The tests then step the main looper by milliseconds and read subtitleView. They
 * cover SRT timing with the sync offset dialog, the SMI language question, the cycling button and
 * the chooser, and disabled controls when there is no subtitle file. setUp must run first so that
 * player.paths exist.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Subtitle files beside the videos of MainScreenActivityTest, shown by the player the lists start. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    /**
     * A plain instance used as a helper; its setUp is called by hand from this class's setUp.
     */
    private final MainScreenActivityTest player = new MainScreenActivityTest();

    @Before
    public void setUp() throws IOException {
        player.setUp();
    }

    /** Writes the subtitle file of video i with the given extension. */
    private void write(int i, String extension, String charset, String text) throws IOException {
        // The subtitle path is the video path with ".mp4" swapped for the given extension.
        FileOutputStream out = new FileOutputStream(player.paths[i].replace(".mp4", extension));
        // The byte-order mark is part of the text, so it is encoded with the chosen charset too.
        out.write(text.getBytes(charset));
        out.close();
    }

    /** The subtitle shown after ms more of playback (a caption update comes every 200 ms). */
    private static String shown(MainScreenActivity activity, int ms) {
        // idleFor advances the clock, so the posted caption updates run as playback would.
        shadowMainLooper().idleFor(Duration.ofMillis(ms));
        return activity.subtitleView.getText().toString();
    }

    @Test
    public void anSrtEntryShowsInItsTimesAndTheSyncDialogShiftsIt() throws IOException {
        // UTF-32LE with its byte-order mark, which TextFileInfo must tell from UTF-16LE's.
        write(0, ".srt", "UTF-32LE", "\uFEFF1\r\n00:00:01,000 --> 00:00:02,000\r\nOne\r\n\r\n"
                + "2\r\n00:00:03,000 --> 00:00:04,000\r\nTwo\r\n");
        MainScreenActivity activity = MainScreenActivityTest.surface(player.start(0));
        // At 1.5 s, One (1–2 s) shows. At 2.5 s the time falls between the entries, so nothing
        // shows.
        assertEquals("One", shown(activity, 1500));
        assertEquals("", shown(activity, 1000));

        activity.videoView.pause();
        assertTrue(activity.mediaController.findViewById(R.id.sync_button).isEnabled());
        activity.mediaController.findViewById(R.id.sync_button).performClick();
        Dialog sync = ShadowDialog.getLatestDialog();
        // The offset starts at zero, written with a leading space where a minus would go.
        assertEquals(" 0.0", ((TextView) sync.findViewById(R.id.sync_time)).getText().toString());
        sync.findViewById(R.id.sync_forward).performClick();
        sync.findViewById(R.id.sync_forward).performClick();
        // Each press moves the offset 0.5 s. Two forwards make +1.0, so with playback paused near
        // 2.5 s, One shows again. Four backs from there make -1.0, which brings up Two (3–4 s).
        assertEquals("One", shown(activity, 250));
        for (int i = 0; i < 4; i++) {
            sync.findViewById(R.id.sync_back).performClick();
        }
        assertEquals("- 1.0", ((TextView) sync.findViewById(R.id.sync_time)).getText().toString());
        assertEquals("Two", shown(activity, 250));
    }

    private MainScreenActivity smi() throws IOException {
        write(1, ".smi", "UTF-8", "<SAMI><HEAD><STYLE>P { color: white; }</STYLE></HEAD><BODY>\n"
                + "<SYNC Start=1000><P Class=ENCC>Hello\n<SYNC Start=1000><P Class=FRCC>Bonjour\n"
                + "<SYNC Start=3000><P Class=ENCC>&nbsp;\n<P Class=FRCC>&nbsp;\n</BODY></SAMI>\n");
        return MainScreenActivityTest.surface(player.start(1));
    }

    @Test
    public void theSmiLanguagesAreAskedForAndTheSubtitleButtonCyclesThem() throws IOException {
        MainScreenActivity activity = smi();
        // The last language is chosen to show first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("Bonjour", shown(activity, 1500));
        activity.videoView.pause();
        // Each press of the button moves on: English, then both joined by a blank line, then off,
        // then back to French.
        String[] cycle = { "Hello", "Bonjour\n\nHello", "", "Bonjour" };
        for (String text : cycle) {
            activity.mediaController.findViewById(R.id.subtitle_ctrl).performClick();
            assertEquals(text, shown(activity, 250));
        }
        // At 3.5 s both languages hold only the blank entry, so nothing shows.
        activity.videoView.seekTo(3500);
        assertEquals("", shown(activity, 250));
    }

    /** Opens the language chooser with open and picks the language at position. */
    private static void choose(Runnable open, int position) {
        open.run();
        // Idling lets the chooser dialog show before its rows are tapped.
        shadowMainLooper().idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ListView list = (ListView) chooser.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void theLanguageChooserOpensFromTheMenuBarAndTheController() throws IOException {
        MainScreenActivity activity = smi();
        // With the language question left unanswered, the first language, Hello, is the one shown.
        shadowMainLooper().idleFor(Duration.ofMillis(1500));
        activity.videoView.pause();
        assertEquals("Hello", shown(activity, 250));

        // The menu key brings up the menu bar, whose closedCaption button then opens the chooser.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowMainLooper().idle();
        // Row 1 is the second language, French. Row 0 from the controller's button switches back
        // to English.
        choose(() -> MainScreenActivityTest.touch(activity, activity.menuBar.findViewById(R.id.closedCaption), 1, 1, 1, 1), 1);
        assertEquals("Bonjour", shown(activity, 250));
        choose(() -> activity.mediaController.findViewById(R.id.subtitle_button).performClick(), 0);
        assertEquals("Hello", shown(activity, 250));
    }

    @Test
    public void withoutASubtitleFileTheSubtitleControlsStayDisabled() {
        MainScreenActivity activity = MainScreenActivityTest.surface(player.start(0));
        // With no subtitle file, all three subtitle controls stay disabled and the menu bar
        // reports no subtitle.
        for (int id : new int[] { R.id.subtitle_ctrl, R.id.subtitle_button, R.id.sync_button }) {
            assertFalse(activity.mediaController.findViewById(id).isEnabled());
        }
        assertFalse(activity.menuBar.haveSubtitle());
    }
}
