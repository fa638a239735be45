/*
 * Robolectric tests drive MainScreenActivity the way the file lists launch it, over two videos
 * registered in the media store. setUp writes a.mp4 and b.mp4 into the cache, registers each with
 * ShadowMediaPlayer as 5000 ms media, and lets MediaProviderStandIn scan the folder so that store
 * ids can be read back. start builds the launch intent and round-trips it through a Parcel before
 * setting up the activity. surface then fires the video view's surface callbacks and idles the
 * main looper so that playback begins. Each test then works the controller, menu bar, touches,
 * preferences or call state, and checks the playing path, position, bookmark or finishing.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/** The player as the lists start it, over two videos in the media store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    private Application app;
    /**
     * Filled in setUp in folder order, so paths[0] is a.mp4 and paths[1] is b.mp4, and ids[i] is
     * the store _ID of paths[i].
     */
    final String[] paths = new String[2];
    private final String[] ids = new String[2];

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "videos");
        folder.mkdirs();
        for (int i = 0; i < 2; i++) {
            // The cast of 'a' + i gives 'a' and then 'b', which fixes the two names and their
            // order.
            File file = new File(folder, (char) ('a' + i) + ".mp4");
            FileOutputStream out = new FileOutputStream(file);
            // Writing 1024 zero bytes only makes the file exist with a size; the player's duration
            // comes from the MediaInfo registered for its path below.
            out.write(new byte[1024]);
            out.close();
            paths[i] = file.getPath();
            // The host decodes the video: 5 s long, prepared at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // Registers MediaProviderStandIn under the "media" authority; the scan puts both files in
        // the store before their ids are queried.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media").scan(folder);
        for (int i = 0; i < 2; i++) {
            // The ids are assigned by the store during the scan, so they can only be read back
            // afterwards, by path.
            ids[i] = media(paths[i], MediaStore.Video.Media._ID);
        }
    }

    /**
     * Returns one column of the store row whose DATA equals path; the result of moveToFirst is not
     * checked, so an unknown path fails at getString rather than returning null.
     */
    private String media(String path, String column) {
        Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { column }, MediaStore.Video.Media.DATA + " = ?", new String[] { path }, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /** Starts the player as the lists do, on the folder's files, with the extras sent through a parcel. */
    ActivityController<MainScreenActivity> start(int index) {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        // The list is filled from ids[0]; the tests rely on it holding both files in path order,
        // as the first test shows with index 0 playing paths[0] and Next playing paths[1].
        new MediaStoreQuery(app).getFileData(ids[0], items);
        return start(items, index);
    }

    /** Starts the player as the lists do, on items, with the extras sent through a parcel. */
    static ActivityController<MainScreenActivity> start(ArrayList<ItemInfo> items, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class);
        intent.putExtra(Define.INTENT_INDEX, index);
        intent.putExtra(Define.INTENT_LIST, (Parcelable[]) items.toArray(new ItemInfo[items.size()]));
        // Writing the intent to a Parcel and reading it back sends the ItemInfo array through
        // Parcelable, as a real launch would; without the class loader set below, the unparcelled
        // extras could not rebuild ItemInfo.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        sent.setExtrasClassLoader(ItemInfo.class.getClassLoader());
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainScreenActivity.class, sent).setup();
    }

    /** The host's part: the video view's surface is created, and the player prepares. */
    static MainScreenActivity surface(ActivityController<MainScreenActivity> controller) {
        MainScreenActivity activity = controller.get();
        // Under Robolectric the SurfaceView has no real surface, so the FakeSurfaceHolder's
        // registered callbacks are invoked by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity.videoView))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Idling runs the work that surfaceCreated posted, including preparing the source, which
        // ShadowMediaPlayer completes using the 5000 ms info.
        shadowMainLooper().idle();
        return activity;
    }

    private void repeat(String mode) {
        // commit writes synchronously, so an activity started or reread right afterwards sees the
        // new mode.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Define.KEY_PLAYER_REPEAT, mode).commit();
    }

    /**
     * Asserts that the view is playing before returning the URI path, so a caller comparing paths
     * also proves that playback is running.
     */
    private static String playing(MainScreenActivity activity) {
        assertTrue(activity.videoView.isPlaying());
        return activity.videoView.getVideoURI().getPath();
    }

    @Test
    public void playsTheChosenVideoAndNextMovesToTheFollowingOne() {
        MainScreenActivity activity = surface(start(0));
        assertEquals(paths[0], playing(activity));

        // Each button press needs a looper idle before the new source is prepared and playing.
        activity.mediaController.findViewById(R.id.btnNext).performClick();
        shadowMainLooper().idle();
        assertEquals(paths[1], playing(activity));
        activity.mediaController.findViewById(R.id.btnPrev).performClick();
        shadowMainLooper().idle();
        assertEquals(paths[0], playing(activity));
    }

    /** Each button under view is at least as wide as its label (drawn with native graphics). */
    private static void labelsShow(View view) {
        if (view instanceof Button) {
            Button button = (Button) view;
            // A button passes when its width is at least its left and right padding plus the
            // measured width of its label; on failure the message carries the label and the width.
            assertTrue(button.getText() + " " + button.getWidth(), button.getWidth() >= button.getPaddingLeft()
                    + button.getPaddingRight() + button.getPaint().measureText(button.getText().toString()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                labelsShow(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theControllerPausesSeeksAndSteps() {
        // A seek step of 1000 ms, which the Fwd and Rew checks below rely on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Define.KEY_PLAYER_SEEK, "1000").commit();
        MainScreenActivity activity = surface(start(0));
        MediaController controller = activity.mediaController;
        controller.show();
        // On a 320 dp upright screen each of the controller's buttons is wide enough for its label.
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        labelsShow(controller);
        // The pause button toggles: the first click pauses and the second resumes.
        controller.findViewById(R.id.btnPause).performClick();
        assertFalse(activity.videoView.isPlaying());
        controller.findViewById(R.id.btnPause).performClick();
        assertTrue(activity.videoView.isPlaying());

        SeekBar bar = (SeekBar) controller.findViewById(R.id.progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener calls follow a user's drag: start tracking, a change with fromUser true,
        // then stop tracking.
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, 500, true);
        listener.onStopTrackingTouch(bar);
        shadowMainLooper().idle();
        // Progress 500 lands at 2500 ms of the 5000 ms video, checked within 100 ms.
        assertEquals(2500, activity.videoView.getCurrentPosition(), 100);

        // One step forward gives 2500 + 1000 = 3500 ms, and one step back returns to 2500.
        controller.findViewById(R.id.btnFwd).performClick();
        shadowMainLooper().idle();
        assertEquals(3500, activity.videoView.getCurrentPosition(), 100);
        controller.findViewById(R.id.btnRew).performClick();
        shadowMainLooper().idle();
        assertEquals(2500, activity.videoView.getCurrentPosition(), 100);

        // A long press steps every 250 ms until the finger lifts.
        View rew = controller.findViewById(R.id.btnRew);
        long down = SystemClock.uptimeMillis();
        rew.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowMainLooper().idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        // Being below 2500 - 1000 = 1500 shows that more than one 1000 ms step back happened while
        // the finger was held.
        assertTrue(activity.videoView.getCurrentPosition() < 2500 - 1000);
        rew.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowMainLooper().idle();
        // Once the finger lifts the stepping must stop, so 500 ms of idle only moves the playing
        // position forward by about 500 ms.
        int position = activity.videoView.getCurrentPosition();
        shadowMainLooper().idleFor(Duration.ofMillis(500));
        assertEquals(position + 500, activity.videoView.getCurrentPosition(), 100);
    }

    @Test
    public void theRepeatSettingDecidesWhatFollowsTheEnd() {
        // With no repeat preference set, the last item (index 1) ending within 6 s of looper time
        // finishes the activity.
        MainScreenActivity activity = surface(start(1));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());

        // Next: the first goes on to the second, which is the last and ends.
        repeat("2");
        // A fresh activity is started after each preference change, so that the new mode applies
        // from launch.
        activity = surface(start(0));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertEquals(paths[1], playing(activity));
        // A second 6 s covers the whole 5 s of the second video.
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());

        // Loop: the last wraps to the first.
        repeat("3");
        activity = surface(start(1));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertEquals(paths[0], playing(activity));
        assertFalse(activity.isFinishing());

        // Current: the same again, from the start.
        repeat("1");
        activity = surface(start(1));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertEquals(paths[1], playing(activity));
        // A position under 1000 ms shows that the video restarted instead of running on from its
        // end.
        assertTrue(activity.videoView.getCurrentPosition() < 1000);
    }

    @Test
    public void leavingSavesTheBookmarkWhichIsOfferedNextTime() {
        ActivityController<MainScreenActivity> controller = start(0);
        surface(controller);
        // 3000 ms of looper time advances playback to 3000 ms before the pause.
        shadowMainLooper().idleFor(Duration.ofMillis(3000));
        // The asserts that follow show that onPause writes the bookmark to the store's BOOKMARK
        // column, writes the four PREF_LASTFILE_* preferences, and sends an ACTION_BOOKMARKUPDATE
        // broadcast.
        controller.pause();

        assertEquals("3000", media(paths[0], MediaStore.Video.Media.BOOKMARK));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(paths[0], prefs.getString(Define.PREF_LASTFILE_PATH, null));
        assertEquals(ids[0], prefs.getString(Define.PREF_LASTFILE_ID, null));
        assertEquals("5000", prefs.getString(Define.PREF_LASTFILE_DURATION, null));
        assertEquals("3000", prefs.getString(Define.PREF_LASTFILE_BOOKMARK, null));
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Any one broadcast with this action is enough; the order and the other intents do not
            // matter.
            sent |= Define.ACTION_BOOKMARKUPDATE.equals(intent.getAction());
        }
        assertTrue(sent);
        // The first activity is fully ended before a second launch on the same item.
        controller.stop().destroy();

        controller = start(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The saved 3000 ms is offered in the dialog as "00:03"; accepting it resumes at or past
        // that point once the surface exists.
        assertEquals(app.getString(R.string.dlg_resume, "00:03"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreenActivity activity = surface(controller);
        assertEquals(paths[0], playing(activity));
        assertTrue(activity.videoView.getCurrentPosition() >= 3000);
    }

    @Test
    public void anErrorShowsTheErrorDialogAndEnds() {
        // Setting this path as the data source now throws IOException, which must lead to the
        // error dialog; its positive button ends the activity.
        ShadowMediaPlayer.addException(DataSource.toDataSource(paths[0]), new IOException("unreadable"));
        MainScreenActivity activity = surface(start(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error_dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }

    /** Touches the view (or, with null, the screen) along the points x0, y0, x1, y1, ... */
    static void touch(MainScreenActivity activity, View view, int... xy) {
        // All events share one down time and are spaced 10 ms per step of i, which advances by 2,
        // so points are 20 ms apart. The first point is DOWN, the last is UP and any between are
        // MOVE; a single point sends only DOWN. With a null view the events go straight to
        // activity.onTouchEvent.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, xy[i], xy[i + 1], 0);
            if (view == null) {
                activity.onTouchEvent(event);
            } else {
                view.dispatchTouchEvent(event);
            }
        }
    }

    @Test
    public void theMenuBarOpensSettingsWhoseResultIsReadAgain() {
        MainScreenActivity activity = surface(start(0));
        // The menu key opens the menu bar, and the idle lets it appear before its setting button
        // is touched.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowMainLooper().idle();
        // A DOWN and an UP at the same point make a tap on the setting button.
        touch(activity, activity.menuBar.findViewById(R.id.setting), 1, 1, 1, 1);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Settings are started for result with request code 1000 and a "wrong_subtitle" extra.
        assertEquals(1000, started.requestCode);
        assertTrue(started.intent.hasExtra("wrong_subtitle"));
        // The preference changes before the result arrives, so repeatMode reading 3 proves that
        // the activity rereads the preferences on the result.
        repeat("3");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(3, activity.repeatMode);
    }

    @Test
    public void lockModeKeepsTheControlsHiddenUntilUnlocked() {
        MainScreenActivity activity = surface(start(0));
        activity.mediaController.show();
        activity.mediaController.findViewById(R.id.main_lock).performClick();
        assertFalse(activity.mediaController.isShowing());
        // A tap shows only the title window, whose button unlocks.
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        // With a null view the tap goes to the activity's onTouchEvent instead of to a child view.
        touch(activity, null, 100, 100, 100, 100);
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(activity.mediaController.isShowing());
        View titleWindow = activity.findViewById(R.id.main_titlewnd_popup);
        assertEquals(View.VISIBLE, titleWindow.getVisibility());
        titleWindow.findViewById(R.id.main_lock).performClick();
        assertTrue(activity.mediaController.isShowing());
    }

    @Test
    public void gesturesChangeBrightnessVolumeAndTheViewSize() {
        MainScreenActivity activity = surface(start(0));
        // The left quarter of the width is used for the brightness drag and the right quarter for
        // the volume drag.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        AudioManager audio = (AudioManager) app.getSystemService(Activity.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        // An upward drag from y 300 to 100, sent as DOWN, two MOVEs and an UP at the last point,
        // must raise the brightness above 0.6.
        touch(activity, null, width / 4, 300, width / 4, 240, width / 4, 100, width / 4, 100);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.6f);
        // The same upward drag on the right side must raise the music stream volume above its
        // starting value.
        touch(activity, null, width * 3 / 4, 300, width * 3 / 4, 240, width * 3 / 4, 100, width * 3 / 4, 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        // Two taps 100 ms apart act as a double tap, which leaves the view out of its original
        // ratio.
        touch(activity, null, 100, 100, 100, 100);
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        touch(activity, null, 100, 100, 100, 100);
        assertFalse(activity.videoView.mOriginalRatio);
    }

    @Test
    public void aRingingCallPauses() {
        MainScreenActivity activity = surface(start(0));
        shadowOf((TelephonyManager) app.getSystemService(Activity.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "0123");
        // The 300 ms idle gives the call-state listener time to run before the check.
        shadowMainLooper().idleFor(Duration.ofMillis(300));
        assertFalse(activity.videoView.isPlaying());
    }

    @Test
    public void anIndexOutsideTheListEndsAtOnce() {
        // An index of -1 is outside the list, so the activity finishes during setup, without a
        // surface.
        assertTrue(start(-1).get().isFinishing());
    }
}
