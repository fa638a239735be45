package com.sysazo.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MediaStoreQuery and the list adapters over the media provider stand-in, filled from a folder. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreQueryTest {
    private Activity activity;
    private File root;
    private MediaStoreQuery query;
    private MainListAdapter mainAdapter;
    private SubListAdapter subAdapter;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new File(activity.getCacheDir(), "storage");
        for (String name : new String[] { "clip.mp4", "Movies/beta.avi", "Movies/alpha.mp4" }) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[2048]);
            out.close();
        }
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media").scan(root);

        query = new MediaStoreQuery(activity);
        mainAdapter = new MainListAdapter(activity, R.layout.item_list, new ArrayList<ItemInfo>(), query, false);
        subAdapter = new SubListAdapter(activity, R.layout.item_list, null, query, true);
    }

    /** The main list as the phone list fills it: folders first, then the root folder's files. */
    private String listRoot() {
        String rootId = query.getDirectoryData(mainAdapter, root.getPath(), true);
        mainAdapter.refreshFiles(rootId);
        return rootId;
    }

    /** The id of a Movies file, read from the sub list. */
    private String movieId(int position) {
        ItemInfo item = new ItemInfo();
        subAdapter.getItemData(position, item);
        return item.getId();
    }

    @Test
    public void listsFoldersAndTheirFiles() {
        String rootId = listRoot();

        assertEquals(3, mainAdapter.getCount());
        assertEquals("Root [storage]", mainAdapter.getItem(0).getName());
        assertEquals(rootId, mainAdapter.getItem(0).getId());
        assertEquals("Movies", mainAdapter.getItem(1).getName());
        assertEquals(2, mainAdapter.getItem(1).getCount());
        assertEquals("clip", mainAdapter.getItem(2).getName());
        assertEquals("video/mp4", mainAdapter.getItem(2).getMimeType());

        assertTrue(subAdapter.refreshFiles(mainAdapter.getItem(1).getId()));
        assertEquals(2, subAdapter.getCount());
        ItemInfo beta = new ItemInfo();
        subAdapter.getItemData(1, beta);
        assertEquals("beta", beta.getName());
        assertEquals(new File(root, "Movies/beta.avi").getPath(), beta.getPath());

        // The player's list: the files of the folder, and where the chosen one stands in it.
        ArrayList<ItemInfo> files = new ArrayList<ItemInfo>();
        assertEquals(1, query.getFileData(beta.getId(), files));
        assertEquals(2, files.size());
    }

    @Test
    public void tagsAndUntagsFavorites() {
        listRoot();
        subAdapter.refreshFiles(mainAdapter.getItem(1).getId());
        String alpha = movieId(0);
        ListAdapter favorites = new ListAdapter(activity, R.layout.item_list, null, query);

        assertFalse(favorites.refreshFavorites());
        assertTrue(query.setFavorite(alpha, true));
        assertTrue(favorites.refreshFavorites());
        assertEquals(1, favorites.getCount());
        assertEquals(Long.parseLong(alpha), favorites.getIdByPosition(0));
        assertEquals(1, query.getFavoritesCount());

        assertTrue(query.setFavorite(alpha, false));
        assertFalse(favorites.refreshFavorites());

        assertEquals(2, query.addFavorites("_id = " + alpha + " or _id = " + movieId(1)));
        assertEquals(2, query.getFavoritesCount());
        assertTrue(query.removeAllFavorites());
        assertEquals(0, query.getFavoritesCount());
    }

    @Test
    public void searchesShowsInfoAndDeletes() {
        Cursor found = query.searchFiles("BET");
        assertEquals(1, found.getCount());
        found.moveToFirst();
        String beta = found.getString(MediaStoreQuery.COL_FILE_ID);
        found.close();

        assertArrayEquals(new String[] { "Title: beta", "Type: video/avi", "Size: 2 KB", "Duration: 00:00" },
                query.getFileInfo(beta));

        assertTrue(query.deleteFile(beta));
        assertFalse(new File(root, "Movies/beta.avi").exists());
        assertEquals(0, query.searchFiles("beta").getCount());
        assertNull(query.getFileInfo(beta));
    }

    @Test
    public void refusesAnEmptyOrNullId() {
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
