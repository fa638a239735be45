/*
 * Checks PopupDialog in single-choice mode: exactly one row's radio icon is lit, a tap moves it,
 * and the listener gets the tapped index. setUp builds the popup the way the list modules do.
 * show() sets its pre-size, shows it and idles the main looper so the ListView rows exist before
 * they are read.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
    private PopupDialog popup;
    /**
     * Stays -1 until the listener reports a tap.
     */
    private int selected = -1;

    /** Created as the list modules create their popups (onCreateDialog), with a listener. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        popup = new PopupDialog(activity);
        popup.setSize(Define.POPUP_WIDTH, Define.POPUP_HEIGHT);
        popup.setMenuSelectListener(new PopupDialog.OnMenuSelectListener() {
            public void onItemSelected(int index) {
                selected = index;
            }
        });
    }

    private ListView show() {
        popup.setPreSize(Define.POPUP_WIDTH, Define.POPUP_PREHEIGHT6);
        popup.show();
        // Without idling, the rows are not laid out yet and getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) popup.findViewById(R.id.list);
    }

    private static void tap(ListView list, int position) {
        // The position doubles as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static int radio(ListView list, int position) {
        ImageView icon = (ImageView) list.getChildAt(position).findViewById(R.id.menuBtn);
        // The icon's selected state is read from the resource its drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void singleChoiceKeepsOneRadioLit() {
        popup.setSingleChoiceItems(new String[] { "1080p", "720p", "360p" }, 0);
        ListView list = show();

        // The checked index passed to setSingleChoiceItems, 0, starts lit (radiobutton_s); every
        // other row shows radiobutton_n.
        assertEquals(R.drawable.radiobutton_s, radio(list, 0));
        tap(list, 1);
        assertEquals(1, selected);
        assertEquals(R.drawable.radiobutton_n, radio(list, 0));
        assertEquals(R.drawable.radiobutton_s, radio(list, 1));
        assertEquals(R.drawable.radiobutton_n, radio(list, 2));
    }
}
