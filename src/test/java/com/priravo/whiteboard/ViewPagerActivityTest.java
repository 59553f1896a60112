/*
 * Robolectric tests of ViewPagerActivity reached as a user would. openFromGallery starts
 * GalleryActivity, taps a cell, and checks that the started intent names the pager and carries the
 * position in the "Position" extra. It then pauses the gallery and starts the pager from that same
 * intent. The gallery controller stays in a field so the delete test can resume it. currentPage
 * picks the child whose left edge equals the pager's scroll offset, since neighbouring pages are
 * children too.
 */
package com.priravo.whiteboard;

import static com.priravo.whiteboard.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
    private ActivityController<GalleryActivity> gallery;

    /** Starts the gallery and taps its cell at position, which opens the pager there. */
    private ViewPagerActivity openFromGallery(int position) {
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        GridView grid = gallery.get().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent started = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(position, started.getIntExtra("Position", -1));
        // Pausing here lets a later resume follow the path of a user coming back from the pager.
        gallery.pause();
        return Robolectric.buildActivity(ViewPagerActivity.class, started).setup().get();
    }

    /** The page the pager shows now. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side at multiples of the page width W, so showing item 1 puts
            // scrollX at W and picks the child whose left is W.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page is shown");
    }

    private static int pageWidth(ViewPager pager) {
        return shownWidth(currentPage(pager).findViewById(R.id.full_image_on_viewPager));
    }

    @Test
    public void tapOpensThePagerOnTheTappedImage() throws Exception {
        writeImage(3);
        writeImage(5);
        writeImage(7);
        ViewPager pager = openFromGallery(1).findViewById(R.id.pager);
        // Position 1 of three checks that the pager starts at the tapped item, not at its default
        // of 0.
        assertEquals(1, pager.getCurrentItem());
        // The page image also comes through Picasso, so its width is polled.
        waitFor(() -> pageWidth(pager) == listedWidth(1));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        writeImage(3);
        writeImage(5);
        ViewPagerActivity activity = openFromGallery(1);
        // The name is read from the listing so it is the same file the pager shows at position 1.
        File file = new File(slateFolder(), listedWidth(1) + ".png");
        currentPage(activity.findViewById(R.id.pager)).findViewById(R.id.share_btn).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream must be a content URI from this FileProvider authority, and its last segment
        // must be the image's own file name.
        assertEquals("com.priravo.whiteboard.provider", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());
        // Only the end of the text is fixed, so any message may come before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.priravo.whiteboard"));
    }

    @Test
    public void deleteRemovesTheImageAndTheLastDeleteClosesThePager() throws Exception {
        writeImage(3);
        writeImage(5);
        // These are taken before any delete, because positions in the listing shift once a file is
        // gone.
        File first = new File(slateFolder(), listedWidth(0) + ".png");
        int secondWidth = listedWidth(1);
        ViewPagerActivity activity = openFromGallery(0);
        ViewPager pager = activity.findViewById(R.id.pager);

        // A second tap before the pages are rebuilt removes nothing more.
        View delete = currentPage(pager).findViewById(R.id.delete_btn);
        delete.performClick();
        delete.performClick();
        // The click may return before the pages are rebuilt, so the adapter count is polled.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertFalse(first.exists());
        assertEquals(1, slateFolder().listFiles().length);
        // The second image now sits at position 0, so the page still shown must display it.
        waitFor(() -> pageWidth(pager) == secondWidth);

        currentPage(pager).findViewById(R.id.delete_btn).performClick();
        // Deleting the only image left must end the activity instead of leaving an empty pager.
        waitFor(activity::isFinishing);
        assertEquals(0, slateFolder().listFiles().length);
        // Resuming the gallery after the deletes checks that it reads the now empty folder again.
        gallery.resume();
        assertEquals(0, ((GridView) gallery.get().findViewById(R.id.gridview)).getCount());
    }
}
