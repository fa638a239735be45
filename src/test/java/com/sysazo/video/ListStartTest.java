/*
 * Opens ListActivity over a folder as a user would, saves a rendered picture of the screen and
 * prints the rows of its folder list. The folder comes from the videos system property; when that
 * is unset, a small folder is written instead. The picture's path comes from the shot property.
 * Native graphics mode makes drawing produce real pixels. The row checks run only on the folder
 * written here, since a given folder's contents are not known in advance.
 */
package com.sysazo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): opens the app as a user would, ListActivity over the folder named
 * by -Dvideos (or a folder it writes itself), prints the rows it shows and saves a picture of the
 * screen to -Dshot (default target/list-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListStartTest {

    @Test
    public void opensOverAFolderAndShowsItsVideos() throws Exception {
        String named = System.getProperty("videos");
        File folder = named != null ? new File(named).getAbsoluteFile()
                : ListScreen.folder("Holiday/beach.mp4", "Holiday/hills.mkv", "clip.avi");
        ListScreen s = ListScreen.start(folder);
        // Checked once the screen has laid out, before it is drawn again at full size below.
        s.assertBannerAboveContent();

        View screen = s.activity.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifiers give a density of 2, so the bitmap is 720 by 1280
        // pixels.
        int width = s.activity.getResources().getDisplayMetrics().widthPixels;
        int height = s.activity.getResources().getDisplayMetrics().heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path resolves against the working directory and is made absolute, so the
        // printed path is complete.
        File shot = new File(System.getProperty("shot", "target/list-screen.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(shot);
        // PNG is lossless, so the quality value of 100 has no effect on it.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        List<String> rows = ListScreen.rows(s.view(R.id.lv_filelist_main));
        System.out.println("Videos in " + folder + ":");
        for (String row : rows)
            System.out.println("  " + row);
        System.out.println("Screen saved to " + shot);

        assertTrue(shot.length() > 0);
        // In the written folder, Holiday sorts as a folder row before the clip file.
        if (named == null) {
            assertEquals(2, rows.size());
            assertTrue(rows.get(0).startsWith("Holiday | "));
            assertTrue(rows.get(1).startsWith("clip | "));
        }
    }
}
