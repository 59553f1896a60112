/*
 * Robolectric tests of GalleryActivity over the slate images folder. The first test writes 3.png
 * and 5.png and checks that the launcher intent opens the gallery and that an AdView is present.
 * It then waits until each cell shows the file listed at its position, and adds 7.png between
 * pause and resume, so the count rises to 3 only if the folder is read again. The second test
 * expects an absent folder to give an empty grid, not an error.
 */
package com.priravo.whiteboard;

import static com.priravo.whiteboard.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @Test
    public void showsEachSlateImageWithPicassoAndReloadsOnResume() throws Exception {
        writeImage(3);
        writeImage(5);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.priravo.whiteboard");
        assertEquals(GalleryActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, launch).setup();
        GridView grid = controller.get().findViewById(R.id.gridview);
        assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
        assertEquals(2, grid.getCount());
        // Picasso decodes off the main thread, so this polls until both cells hold bitmaps whose
        // widths match the listing order.
        waitFor(() -> grid.getChildCount() == 2
                && shownWidth((ImageView) grid.getChildAt(0)) == listedWidth(0)
                && shownWidth((ImageView) grid.getChildAt(1)) == listedWidth(1));

        controller.pause();
        writeImage(7);
        controller.resume();
        assertEquals(3, grid.getCount());
    }

    @Test
    public void missingFolderGivesAnEmptyGrid() {
        // The test needs the folder absent at the start, so it relies on nothing written by the
        // other test being left in storage.
        assertFalse(slateFolder().exists());
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridview)).getCount());
    }
}
