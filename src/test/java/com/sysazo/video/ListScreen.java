/*
 * Sets up and drives ListActivity for the screen tests. A ListScreen mounts a folder as external
 * storage, registers MediaProviderStandIn under the "media" authority and scans the folder before
 * the activity exists, so the first query already sees the files. A receiver scans again on later
 * mount or scan broadcasts. create builds the activity and waits for the app's database, and every
 * input helper idles the main looper so posted work finishes before the caller reads views. The
 * static helpers lay a ListView out at a fixed size before reading it, because rows exist as child
 * views only after layout.
 */
package com.sysazo.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts ListActivity, the launcher, over a folder of video files as the host would: the storage
 * is mounted at the folder, the media provider stand-in scans it (and scans again when the storage
 * is announced as mounted or a scan of it is asked for, as the system's media scanner does), then the activity starts and the
 * database opens. The rest drives the screen as a finger would.
 */
final class ListScreen {
    /**
     * The root that is both mounted as external storage and rescanned by the receiver.
     */
    final File storage;
    final MediaProviderStandIn media;
    /**
     * Replaced by each create, so after rotate() these fields point at the new activity.
     */
    ActivityController<ListActivity> controller;
    ListActivity activity;
    /**
     * Null when the activity's list module is of another kind; helpers that use it assume the
     * phone list.
     */
    ICSPhoneList list;

    private ListScreen(File storage) {
        this.storage = storage;
        // State and directory are set before the scan and the start, so the activity finds the
        // storage mounted at this folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        media = Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        media.scan(storage);
        // A filter with a data scheme only matches intents whose data has that scheme. Broadcasts
        // must therefore carry a file URI to trigger a rescan.
        IntentFilter mounted = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mounted.addAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mounted.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rescans the whole storage on each matching broadcast, not only the file named in
                // it.
                media.scan(ListScreen.this.storage);
            }
        }, mounted);
    }

    /** A storage folder holding these files (paths under it, e.g. "Movies/a.mp4"), 1 KB each. */
    static File folder(String... paths) throws IOException {
        // Every call in a test uses the same cacheDir/storage root, so repeated calls add to one
        // folder. The root-folder row shows this folder's name.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        for (String path : paths)
            write(new File(root, path));
        return root;
    }

    /**
     * Creates any missing parent folders and writes 1024 zero bytes, the "1 KB" the rows show.
     */
    static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1024]);
        out.close();
    }

    /** Starts the list over the folder, with this version's what's-new dialog already seen. */
    static ListScreen start(File folder) throws Exception {
        // Storing the current version as already seen keeps the what's-new dialog from covering
        // the list; launch() skips this step.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Define.KEY_LIST_VERINFO, "1.0").commit();
        return launch(folder);
    }

    /** Starts the list over the folder as a first start after an install or update would. */
    static ListScreen launch(File folder) throws Exception {
        ListScreen screen = new ListScreen(folder);
        screen.create(null);
        return screen;
    }

    private void create(Bundle state) throws InterruptedException {
        controller = Robolectric.buildActivity(ListActivity.class);
        // setup() runs the activity through create, start, resume and visible. With a bundle it
        // also restores the saved state.
        controller = state == null ? controller.setup() : controller.setup(state);
        activity = controller.get();
        list = activity.listModule instanceof ICSPhoneList ? (ICSPhoneList) activity.listModule : null;
        AraMovieApp app = (AraMovieApp) activity.getApplication();
        // Waits up to 500 rounds of 10 ms, about 5 s, for the app to report an open database. It
        // idles the looper each round so posted results can run, and if the database never opens
        // the screen goes on anyway.
        for (int i = 0; i < 500 && app.getOpenedDB() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // A last idle lets work posted after the database opened finish.
        idle();
    }

    /** Turns the device: the state is saved, the activity is recreated from it. */
    void rotate() throws InterruptedException {
        Bundle state = new Bundle();
        // The state is saved before pause, stop and destroy, as on a real turn, and the old
        // controller is then dropped.
        controller.saveInstanceState(state).pause().stop().destroy();
        create(state);
    }

    /** What the list last sent to the player: "index:[names]", or null when nothing started. */
    String played() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started activity only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null)
            return null;
        // Fails the test if the started activity is not the player.
        org.junit.Assert.assertEquals(MainScreenActivity.class.getName(), intent.getComponent().getClassName());
        List<String> names = new ArrayList<String>();
        for (android.os.Parcelable item : intent.getParcelableArrayExtra(Define.INTENT_LIST))
            names.add(((ItemInfo) item).getName());
        // For example, index 1 in a list [alpha, beta] gives "1:[alpha, beta]"; a missing index
        // gives -1.
        return intent.getIntExtra(Define.INTENT_INDEX, -1) + ":" + names;
    }

    /** The media id of a scanned file. */
    String id(String path) {
        // Looks the file up by its absolute path in the _data column. The first row is read
        // without a check, so the file must already have been scanned.
        android.database.Cursor c = media.query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, "_data = ?", new String[] { new File(storage, path).getPath() }, null);
        c.moveToFirst();
        String id = c.getString(0);
        c.close();
        return id;
    }

    /** Once the screen is laid out, the ad banner ListActivity adds to mainlayout ends above each other view there. */
    void assertBannerAboveContent() {
        // Runs 100 ms of main-looper time so layout passes have happened and heights are set.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.mainlayout);
        View banner = activity.googleAdView;
        org.junit.Assert.assertTrue(banner.getHeight() > 0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Children with zero height are skipped, so gone or empty views never fail the check.
            if (child != banner && child.getHeight() > 0)
                org.junit.Assert.assertTrue(child + " at " + child.getTop(), child.getTop() >= banner.getBottom());
        }
    }

    ListView view(int id) {
        return (ListView) activity.findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text each row shows: its visible, non-empty texts joined by " | ". */
    static List<String> rows(ListView view) {
        // A fixed 480 by 4000 pixel layout makes the list create a child view for each row that
        // fits. A longer list returns only the rows within 4000 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<String>();
        // The child index equals the adapter position here because layout starts from the top.
        for (int i = 0; i < view.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(view.getChildAt(i), text);
            rows.add(text.toString());
        }
        return rows;
    }

    static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so texts of hidden children are never
        // collected.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Each row's check as the list draws it again (as after a scroll): "x" checked, "-" not. */
    static String checks(ListView view, int checkId, int checkedImage) {
        ((android.widget.BaseAdapter) view.getAdapter()).notifyDataSetChanged();
        // notifyDataSetChanged followed by layout rebuilds every row view from the adapter. The
        // marks therefore show the adapter's check state rather than what an earlier tap left on
        // the view.
        rows(view);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            android.widget.ImageView check = (android.widget.ImageView) view.getChildAt(i).findViewById(checkId);
            // Compares the resource the image's drawable was created from with the checked image's
            // id.
            marks.append(shadowOf(check.getDrawable()).getCreatedFromResId() == checkedImage ? "x" : "-");
        }
        return marks.toString();
    }

    static void tap(ListView view, int position) {
        // Laid out first so the child at this position exists before it is clicked.
        rows(view);
        view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
        idle();
    }

    static void longPress(ListView view, int position) {
        // Calls the long-click listener directly, with the same arguments a long press would pass.
        rows(view);
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(position), position,
                view.getItemIdAtPosition(position));
        idle();
    }

    /** A finger down and up on the view. */
    static void touch(View view) {
        // A down and an up 50 ms apart at (5, 5) make a short tap, not a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Taps the tab at this index, as a finger on the tab bar. */
    void tab(int index) {
        // The tab view's click switches tabs through the TabHost, as the tab bar does.
        list.tabHost.getTabWidget().getChildTabViewAt(index).performClick();
        idle();
    }

    /** The count on a tab, "" when the tab is empty. */
    String badge(int tab) {
        // tw_tabindicator is the view holding the count text.
        return ((TextView) list.tabHost.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tw_tabindicator))
                .getText().toString();
    }

    /** Taps an item of the select mode's action bar. */
    void action(int id) {
        // Runs the item's action directly on the select mode's menu.
        list.actionMode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static AlertDialog alert() {
        // The latest alert dialog created, whether or not it is still showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The title and the message of the dialog on top, as "title: message". */
    static String alertText() {
        return shadowOf(alert()).getTitle() + ": " + shadowOf(alert()).getMessage();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE...) of the dialog on top. */
    static void press(int which) {
        alert().getButton(which).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of the popup on top. */
    static void popupRow(int row) {
        // Popups keep their rows in a ListView with id R.id.list; tap lays it out before clicking
        // the row.
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        tap(rows, row);
    }

    /** The rows of the popup on top. */
    static List<String> popupRows() {
        Dialog popup = ShadowDialog.getLatestDialog();
        return rows((ListView) popup.findViewById(R.id.list));
    }
}
