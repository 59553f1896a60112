/*
 * Helpers for the gallery and pager tests. Each image is a PNG of width N saved as N.png in the
 * folder the app reads, so comparing a shown bitmap's width with a file name tells which file a
 * view displays. waitFor alternates real sleeps, which give Picasso's threads time, with advancing
 * the main looper's clock, which lets its batched results be delivered.
 */
package com.priravo.whiteboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The slate images folder, images named after their width, and waiting for background work. */
class TestSupport {
    static File slateFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Whiteboard Magic/Slate Images");
    }

    /** Writes an image named after its width, such as 3.png. */
    static void writeImage(int width) throws Exception {
        File file = new File(slateFolder(), width + ".png");
        file.getParentFile().mkdirs();
        // The height of 2 is fixed; only the width identifies the file.
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Lets threads and Picasso's batches run, moving the clock, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms real time, about 5 seconds, pass before the final assert
        // fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The width of the image at position in the folder's listing, the order the app lists it in. */
    static int listedWidth(int position) {
        // listFiles promises no order, so tests look each position up here rather than assume
        // 3.png comes first.
        return Integer.parseInt(slateFolder().listFiles()[position].getName().replace(".png", ""));
    }

    static int shownWidth(ImageView view) {
        // The value is -1 when no bitmap is shown, which never equals a real width.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }
}
