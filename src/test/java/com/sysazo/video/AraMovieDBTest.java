package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AraMovieDBTest {

    /** Opens the database the way the screens do, and waits for the callback on the main looper. */
    static AraMovieDB open(AraMovieApp app) throws InterruptedException {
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
        for (int i = 0; i < 500 && opened[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return opened[0];
    }

    @Test
    public void savedStreamingComesBackAndIsDeleted() throws Exception {
        AraMovieApp app = (AraMovieApp) RuntimeEnvironment.getApplication();
        AraMovieDB db = open(app);
        assertNotNull(db);
        assertTrue(db == app.getOpenedDB());

        long first = db.insertStreamingInfo("http://example.com/a.mp4", "First", "", "", 360);
        long second = db.insertStreamingInfo("https://www.youtube.com/watch?v=abc", "Second", "youtube", "abc", 720);
        assertTrue(first > 0 && second > 0);
        // A URL already saved is not saved twice.
        assertEquals(0, db.insertStreamingInfo("http://example.com/a.mp4", "Again", "", "", 360));

        // Reopening reads the rows back from the tables; the newest comes first.
        app.closeDB();
        db = open(app);
        MediaItem[] list = db.getStreamingList();
        assertEquals(2, list.length);
        assertEquals("https://www.youtube.com/watch?v=abc", list[0].title);
        assertEquals("Second", list[0].url);
        assertEquals(720, list[0].type);
        assertEquals(second, db.getStreamingId("youtube", "abc"));
        assertEquals("http://example.com/a.mp4", list[1].title);
        assertEquals("First", list[1].url);

        assertTrue(db.deleteStreamingInfo(first));
        assertNull(db.getStreamingInfo(first));
        assertEquals(1, db.getStreamingsCount());
        assertTrue(db.deleteAllStreamingInfo());
        app.closeDB();
        assertEquals(0, open(app).getStreamingsCount());
    }
}
