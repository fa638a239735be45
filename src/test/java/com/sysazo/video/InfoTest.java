/*
 * Robolectric tests of InfoActivity. Each test opens the list screen on a one-file folder through
 * ListScreen, chooses the information menu item, and builds InfoActivity from the intent that menu
 * started. Buttons are then clicked and the next started intent is inspected. Installed apps are
 * simulated by registering activities and intent filters with the shadow package manager, so one
 * button can be checked both with and without a handler.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The info screen, opened from the list's info menu: mail, share, the store pages and the apps tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private static InfoActivity open() throws Exception {
        // A single file is enough to bring up the list and its menu.
        ListScreen s = ListScreen.start(ListScreen.folder("clip.mp4"));
        s.menu(R.id.toolsInformation);
        // getNextStartedActivity takes the intent the menu started, and setup() runs the lifecycle
        // through resume so the views exist.
        return Robolectric.buildActivity(InfoActivity.class, shadowOf(s.activity).getNextStartedActivity()).setup().get();
    }

    /** Taps the view; the intent it started, or null. */
    private static Intent tap(InfoActivity info, int id) {
        info.findViewById(id).performClick();
        // The next started intent is consumed here, so each tap's intent is read exactly once.
        return shadowOf(info).getNextStartedActivity();
    }

    /** Installs an app whose activity handles this action on this scheme. */
    private static void install(String pkg, String action, String scheme) throws Exception {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // CATEGORY_DEFAULT is required because implicit activity intents match only filters that
        // carry that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void mailOpensTheMailAppOrSaysThereIsNone() throws Exception {
        InfoActivity info = open();
        // checkActivities(true) makes startActivity throw when nothing resolves, as on a device,
        // so the no-mail-app path is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(info, R.id.sendMailButton);
        assertEquals("No mail app is installed.", ListScreen.toast());

        // Once an activity handles SENDTO on mailto, the same tap resolves and returns its intent.
        install("com.example.mail", Intent.ACTION_SENDTO, "mailto");
        Intent mail = tap(info, R.id.sendMailButton);
        // Action, data and subject are joined with spaces, so one assert checks all three; the
        // expected subject keeps a trailing space.
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@vendor.example AraMovie ",
                mail.getAction() + " " + mail.getDataString() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareGoesThroughKakaoTalkWhenItIsThere() throws Exception {
        InfoActivity info = open();
        // With no handler for the chat scheme, the share button starts a chooser that wraps a
        // plain send intent.
        Intent chooser = tap(info, R.id.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch videos with AraMovie: http://goo.gl/ZIU10", send.getStringExtra(Intent.EXTRA_TEXT));

        // After an app handling VIEW on that scheme is installed, the button starts a VIEW intent
        // on the scheme instead of the chooser.
        install("com.kakao.talk", Intent.ACTION_VIEW, "kakaolink");
        String link = tap(info, R.id.shareButton).getDataString();
        // Only the start and one middle part of the link are fixed, so other query parameters may
        // change without failing the test.
        assertTrue(link, link.startsWith("kakaolink://sendurl?msg=Watch+videos+with+AraMovie%3A&"));
        assertTrue(link, link.contains("&appid=com.sysazo.video&appver=1.0&appname=AraMovie&"));
    }

    @Test
    public void storeAppAndNoteButtonsOpenTheirMarketPages() throws Exception {
        InfoActivity info = open();
        // The more-apps and rate buttons open the same store page.
        assertEquals("market://details?id=com.sysazo.video", tap(info, R.id.moreAppsButton).getDataString());
        assertEquals("market://details?id=com.sysazo.video", tap(info, R.id.rateButton).getDataString());
        assertEquals("market://details?id=com.sysazo.aramoviepro", tap(info, R.id.alternateStore).getDataString());

        ((TabHost) info.findViewById(R.id.tab_host)).getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals("market://details?id=com.sysazo.aramovie", tap(info, R.id.appIconButton1).getDataString());
        assertEquals("market://details?id=com.opera.browser", tap(info, R.id.releaseNote3).getDataString());
    }
}
