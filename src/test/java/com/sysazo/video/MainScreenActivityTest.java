package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/** The player as the lists start it, over two videos in the media store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    private Application app;
    private final String[] paths = new String[2];
    private final String[] ids = new String[2];

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "videos");
        folder.mkdirs();
        for (int i = 0; i < 2; i++) {
            File file = new File(folder, (char) ('a' + i) + ".mp4");
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[1024]);
            out.close();
            paths[i] = file.getPath();
            // The host decodes the video: 5 s long, prepared at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media").scan(folder);
        for (int i = 0; i < 2; i++) {
            ids[i] = media(paths[i], MediaStore.Video.Media._ID);
        }
    }

    private String media(String path, String column) {
        Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { column }, MediaStore.Video.Media.DATA + " = ?", new String[] { path }, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /** Starts the player as the lists do, on the folder's files, with the extras sent through a parcel. */
    private ActivityController<MainScreenActivity> start(int index) {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        new MediaStoreQuery(app).getFileData(ids[0], items);
        Intent intent = new Intent(app, MainScreenActivity.class);
        intent.putExtra(Define.INTENT_INDEX, index);
        intent.putExtra(Define.INTENT_LIST, (Parcelable[]) items.toArray(new ItemInfo[items.size()]));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        sent.setExtrasClassLoader(ItemInfo.class.getClassLoader());
        return Robolectric.buildActivity(MainScreenActivity.class, sent).setup();
    }

    /** The host's part: the video view's surface is created, and the player prepares. */
    private static MainScreenActivity surface(ActivityController<MainScreenActivity> controller) {
        MainScreenActivity activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity._videoView))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowMainLooper().idle();
        return activity;
    }

    private void repeat(String mode) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Define.KEY_PLAYER_REPEAT, mode).commit();
    }

    private static String playing(MainScreenActivity activity) {
        assertTrue(activity._videoView.isPlaying());
        return activity._videoView.getVideoURI().getPath();
    }

    @Test
    public void playsTheChosenVideoAndNextMovesToTheFollowingOne() {
        MainScreenActivity activity = surface(start(0));
        assertEquals(paths[0], playing(activity));

        activity.mediaController.findViewById(R.id.btnNext).performClick();
        shadowMainLooper().idle();
        assertEquals(paths[1], playing(activity));
        activity.mediaController.findViewById(R.id.btnPrev).performClick();
        shadowMainLooper().idle();
        assertEquals(paths[0], playing(activity));
    }

    @Test
    public void theRepeatSettingDecidesWhatFollowsTheEnd() {
        MainScreenActivity activity = surface(start(1));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());

        // Next: the first goes on to the second, which is the last and ends.
        repeat("2");
        activity = surface(start(0));
        shadowMainLooper().idleFor(Duration.ofSeconds(6));
        assertEquals(paths[1], playing(activity));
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
        assertTrue(activity._videoView.getCurrentPosition() < 1000);
    }

    @Test
    public void leavingSavesTheBookmarkWhichIsOfferedNextTime() {
        ActivityController<MainScreenActivity> controller = start(0);
        surface(controller);
        shadowMainLooper().idleFor(Duration.ofMillis(3000));
        controller.pause();

        assertEquals("3000", media(paths[0], MediaStore.Video.Media.BOOKMARK));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(paths[0], prefs.getString(Define.PREF_LASTFILE_PATH, null));
        assertEquals(ids[0], prefs.getString(Define.PREF_LASTFILE_ID, null));
        assertEquals("5000", prefs.getString(Define.PREF_LASTFILE_DURATION, null));
        assertEquals("3000", prefs.getString(Define.PREF_LASTFILE_BOOKMARK, null));
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= Define.ACTION_BOOKMARKUPDATE.equals(intent.getAction());
        }
        assertTrue(sent);
        controller.stop().destroy();

        controller = start(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dlg_resume, "00:03"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreenActivity activity = surface(controller);
        assertEquals(paths[0], playing(activity));
        assertTrue(activity._videoView.getCurrentPosition() >= 3000);
    }

    @Test
    public void anErrorShowsTheErrorDialogAndEnds() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(paths[0]), new IOException("unreadable"));
        MainScreenActivity activity = surface(start(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.error_dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIndexOutsideTheListEndsAtOnce() {
        assertTrue(start(-1).get().isFinishing());
    }
}
