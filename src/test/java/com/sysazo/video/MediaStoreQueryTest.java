/*
 * Checks that MediaStoreQuery refuses empty and null ids: the single-item calls return false or
 * null, and deleteFiles and addFavorites given null return 0. The query is built on a plain
 * activity, and MediaProviderStandIn is registered under "media", so any call that reached the
 * store would have a provider.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MediaStoreQuery over the media provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreQueryTest {

    @Test
    public void refusesAnEmptyOrNullId() {
        MediaStoreQuery query = new MediaStoreQuery(Robolectric.buildActivity(Activity.class).setup().get());
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        assertFalse(query.deleteFile(""));
        assertFalse(query.deleteFile(null));
        assertFalse(query.setFavorite("", true));
        assertFalse(query.setFavorite(null, true));
        assertNull(query.getFileInfo(""));
        assertNull(query.getFileInfo(null));
        assertEquals(0, query.deleteFiles(null));
        assertEquals(0, query.addFavorites(null));
    }
}
