/*
 * Runs searches on the phone list and checks where the results go. Matches land in tab 3 with a
 * count badge and play from the results list. A query with no match shows a toast, stays on tab 0
 * and leaves the badge empty.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search on the phone list: its results tab and badge, and the message when nothing matches. */
@RunWith(RobolectricTestRunner.class)
public class ListSearchTest {

    @Test
    public void resultsGoToTheirTabWithABadgeAndNoHitSaysSo() throws Exception {
        ListScreen s = ListScreen.start(ListScreen.folder("alpine.mp4", "clip.mp4", "Movies/alpha.mp4", "Movies/beta.avi"));
        // "alp" matches alpine.mp4 and Movies/alpha.mp4 by name across folders, giving two rows.
        // Tapping row 1 plays alpine within [alpha, alpine].
        s.list.searchView.setQuery("alp", true);
        ListScreen.idle();
        assertEquals(3, s.list.tabHost.getCurrentTab());
        assertEquals("2", s.badge(3));
        ListView results = s.view(R.id.lv_searchlist);
        assertEquals(2, ListScreen.rows(results).size());
        ListScreen.tap(results, 1);
        assertEquals("1:[alpha, alpine]", s.played());

        s.tab(0);
        s.list.searchView.setQuery("zebra", true);
        ListScreen.idle();
        assertEquals("No video matches the search.", ListScreen.toast());
        assertEquals(0, s.list.tabHost.getCurrentTab());
        assertEquals("", s.badge(3));
    }
}
