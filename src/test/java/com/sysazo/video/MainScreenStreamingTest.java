/*
 * Robolectric tests play streaming items in MainScreenActivity, launched with
 * MainScreenActivityTest.start and surface. setUp builds three pages in a cache folder and serves
 * them through YouTubeStandIn on port 80, which tearDown stops: "two" has itags 18 and 22, "one"
 * has 18, and "none" has no stream. Each stream's playback url is registered with
 * ShadowMediaPlayer as 5000 ms media. Items come either from saved, which writes rows to
 * AraMovieDB and reads them back through StreamingAdapter, or from playUrl, which launches the
 * player from a ListScreen and types a url into its dialog. The resolver and database answer on
 * other threads, so until polls while idling the main looper.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Streaming in the player, started as the lists start it, over the YouTube stand-in on port 80. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStreamingTest {
    /**
     * A page address is this prefix followed by a video id, such as "two".
     */
    private static final String WATCH = "http://www.youtube.com/watch?v=";
    private AraMovieApp app;
    private File videos;
    private YouTubeStandIn youtube;
    private ListScreen list;

    @Before
    public void setUp() throws IOException {
        app = (AraMovieApp) RuntimeEnvironment.getApplication();
        videos = new File(app.getCacheDir(), "youtube");
        video("two", "Two streams", "18", "22");
        video("one", "One & only", "18");
        video("none", "Gone");
        youtube = new YouTubeStandIn(videos, 80);
    }

    @After
    public void tearDown() {
        youtube.stop();
    }

    /** A video of the stand-in; the host decodes each of its streams (5 s long). */
    private void video(String id, String title, String... itags) throws IOException {
        File folder = new File(videos, id);
        folder.mkdirs();
        // Each page folder holds its title in title.txt, a 4x3 JPEG thumbnail, and one file per
        // itag.
        write(new File(folder, "title.txt"), title.getBytes("UTF-8"));
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "thumbnail.jpg"));
        for (String itag : itags) {
            File stream = new File(folder, itag + ".mp4");
            write(stream, new byte[1024]);
            // Registering each playback url lets the player prepare that stream at once with a
            // 5000 ms duration.
            source(stream(id, itag));
        }
    }

    private static String stream(String id, String itag) {
        // The playback url expected for a page id and itag; tests compare the playing URI with it.
        return "http://www.youtube.com/videoplayback?v=" + id + "&itag=" + itag;
    }

    private static void source(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    /** Opens the database the way the screens do, and waits for the callback on the main looper. */
    private static AraMovieDB open(AraMovieApp app) throws Exception {
        // A one-element array lets the anonymous callback hand the database back; only
        // onDataChanged fills it.
        final AraMovieDB[] opened = new AraMovieDB[1];
        app.openDB(new ListCallback() {
            public void onFinish() {
            }

            public void onDataChanged(AraMovieDB db) {
                opened[0] = db;
            }

            public void onCancel() {
            }
        });
        until(() -> opened[0] != null);
        return opened[0];
    }

    /** The streaming list's items (StreamingAdapter over the database), urls saved among them (newest first). */
    private ArrayList<ItemInfo> saved(String... urls) throws Exception {
        AraMovieDB db = open(app);
        for (String url : urls)
            db.insertStreamingInfo(url, "Saved", "", "", 360);
        StreamingAdapter list = new StreamingAdapter(app, R.layout.item_list);
        // refresh must come before getItemData, so the items reflect the rows just inserted.
        list.refresh();
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        list.getItemData(items);
        return items;
    }

    /** Runs the main looper until done, while other threads (resolver, database) answer. */
    private static void until(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times with a 10 ms sleep each, about 5 s, then fails through
        // assertTrue if done never became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertTrue(done.call());
    }

    /** Waits while the wait dialog is up: the resolver thread answers, then the stream prepares. */
    private static MainScreenActivity resolved(MainScreenActivity activity) throws Exception {
        until(() -> !activity.waitDialog.isShowing());
        return activity;
    }

    private static String playing(MainScreenActivity activity) {
        assertTrue(activity.videoView.isPlaying());
        // The full URI string is compared, not only its path, because the stream urls differ only
        // in their query.
        return activity.videoView.getVideoURI().toString();
    }

    @Test
    public void aSavedStreamingPlaysItsUrlAndKeepsItsBookmark() throws Exception {
        String url = "http://media.example.com/clip.mp4";
        // A plain media url is registered, so it plays as it is, without a resolver step.
        source(url);
        ActivityController<MainScreenActivity> player = MainScreenActivityTest.start(saved(url), 0);
        MainScreenActivity activity = resolved(MainScreenActivityTest.surface(player));
        assertEquals(url, playing(activity));

        shadowMainLooper().idleFor(Duration.ofMillis(2000));
        player.pause();
        app.closeDB();
        // pause saves the bookmark; closing and reopening the database reads it back from storage,
        // 2000 ms within 100.
        assertEquals(2000, Integer.parseInt(open(app).getStreamingList()[0].bookmark), 100);
    }

    @Test
    public void aYouTubePageWithTwoStreamsAsksAndPlaysTheChosenOne() throws Exception {
        ActivityController<MainScreenActivity> player = MainScreenActivityTest.start(saved(WATCH + "two"), 0);
        MainScreenActivity activity = resolved(MainScreenActivityTest.surface(player));
        Dialog popup = ShadowDialog.getLatestDialog();
        // A page with two streams opens a PopupDialog listing them; its row 1 reads "720p", and
        // picking it plays itag 22.
        assertTrue(popup instanceof PopupDialog && popup.isShowing());
        ListView list = (ListView) popup.findViewById(R.id.list);
        assertEquals("720p", ((TextView) list.getChildAt(1).findViewById(R.id.menuText)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowMainLooper().idle();
        assertEquals(stream("two", "22"), playing(activity));

        // The chosen resolution is kept with the streaming.
        player.pause();
        app.closeDB();
        // The chosen 720 is stored as the streaming's resolution when the player pauses.
        assertEquals(720, open(app).getStreamingList()[0].resolution);
    }

    @Test
    public void withTheAskSettingOff360PlaysWithoutAskingAndAPageWithNoStreamNothing() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Define.KEY_PLAYER_STREAMING_ASK, false).commit();
        MainScreenActivity activity = resolved(MainScreenActivityTest.surface(
                MainScreenActivityTest.start(saved(WATCH + "none", "http://youtube.com/watch?v=one", WATCH + "two"), 0)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopupDialog);
        // With asking off, no PopupDialog appears and the itag 18 stream of "two" plays.
        assertEquals(stream("two", "18"), playing(activity));

        // A page named without "www." resolves too.
        source("http://youtube.com/videoplayback?v=one&itag=18");
        activity.mediaController.findViewById(R.id.btnNext).performClick();
        assertEquals("http://youtube.com/videoplayback?v=one&itag=18", playing(resolved(activity)));

        // The next page has no stream: nothing plays and the wait dialog stays until cancelled.
        activity.mediaController.findViewById(R.id.btnNext).performClick();
        // An empty keyList is taken as the end of resolving the page that has no stream.
        until(() -> activity.keyList.isEmpty());
        assertFalse(activity.videoView.isPlaying());
        assertTrue(activity.waitDialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancelling the wait dialog is what ends the activity here.
        activity.waitDialog.cancel();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Plays a file as the list starts it (the list stays underneath, its database open), then url from
     * dialog 100, opened by the controller's or the menu bar's stream button.
     */
    private MainScreenActivity playUrl(String url, boolean fromMenu) throws Exception {
        // The list stays underneath: tapping row 0 yields the launch intent, the list is paused as
        // if covered, and that intent builds the player.
        list = ListScreen.start(ListScreen.folder("a.mp4"));
        source(new File(list.storage, "a.mp4").getPath());
        source(url);
        ListScreen.tap(list.view(R.id.lv_filelist_main), 0);
        Intent intent = shadowOf(list.activity).getNextStartedActivity();
        list.controller.pause();
        MainScreenActivity activity = MainScreenActivityTest.surface(
                Robolectric.buildActivity(MainScreenActivity.class, intent).setup());
        if (fromMenu) {
            activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            shadowMainLooper().idle();
            View button = activity.menuBar.findViewById(R.id.streaming);
            // The menu bar's stream button is given a raw DOWN and UP at (1,1) rather than a
            // click.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            activity.mediaController.findViewById(R.id.btnStream).performClick();
        }
        // Opening the url dialog pauses playback.
        assertFalse(activity.videoView.isPlaying());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        // A watch page is expected to resolve to page one's itag 18 stream; any other url plays
        // exactly as typed.
        assertEquals(url.contains("youtube") ? stream("one", "18") : url, playing(resolved(activity)));
        // At its end StreamingLimitCallback checks the list's database, which stays open.
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertNotNull(app.getOpenedDB());
        return activity;
    }

    /** The list comes back: the rows of its streamings tab. */
    private List<String> streamings() {
        list.controller.resume();
        list.tab(2);
        return ListScreen.rows(list.view(R.id.lv_streaminglist));
    }

    @Test
    public void aPlayedUrlIsSavedWithThePageTitleAndThumbnailAndTheListShowsIt() throws Exception {
        // An earlier row is inserted, so after the save the list holds two streamings.
        open(app).insertStreamingInfo("http://media.example.com/earlier.mp4", "Earlier", "", "", 0);
        MainScreenActivity activity = playUrl(WATCH + "one", false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = (EditText) dialog.findViewById(R.id.edit_dialog_title);
        assertEquals("One & only", title.getText().toString());
        assertEquals(WATCH + "one", ((EditText) dialog.findViewById(R.id.edit_dialog_url)).getText().toString());
        // An empty title is refused: a streaming_info_needed toast appears and the dialog stays
        // open.
        title.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.streaming_info_needed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        title.setText("Mine");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving with a title finishes the player.
        assertTrue(activity.isFinishing());
        // Saved in the list's database, then the thumbnail thread stores the page's thumbnail.
        AraMovieDB db = app.getOpenedDB();
        // The thumbnail is stored by another thread, so until polls for it under the id of page
        // "one".
        until(() -> db.getThumbnail(db.getStreamingId("youtube", "one")) != null);
        // Index 0 is the newest row, the one just saved.
        MediaItem item = db.getStreamingList()[0];
        assertEquals(WATCH + "one", item.url);
        assertEquals("Mine", item.title);
        assertEquals(360, item.resolution);
        assertEquals(2, streamings().size());
        // The streamings tab's badge shows the count of 2.
        assertEquals("2", list.badge(2));
    }

    @Test
    public void aDuplicateOrAnEleventhUrlIsNotSaved() throws Exception {
        String url = "http://media.example.com/clip.mp4";
        open(app).insertStreamingInfo(url, "Saved", "", "", 0);
        // The url is already saved, so after its playback a streaming_duplicated toast shows and
        // nothing is added.
        assertTrue(playUrl(url, true).isFinishing());
        assertEquals(app.getString(R.string.streaming_duplicated), ShadowToast.getTextOfLatestToast());
        assertEquals(1, streamings().size());

        AraMovieDB db = app.getOpenedDB();
        // Rows 1 to 9 plus the first make 10; an eleventh url is refused with over_streaming_limit
        // for 10, and the count stays 10.
        for (int i = 1; i < 10; i++) {
            db.insertStreamingInfo(url + i, "Saved", "", "", 0);
        }
        assertTrue(playUrl(url + "?new", false).isFinishing());
        assertEquals(app.getString(R.string.over_streaming_limit, 10), ShadowToast.getTextOfLatestToast());
        assertEquals(10, streamings().size());
    }
}
