/*
 * Robolectric tests of CrossPromotionActivity over the file-backed database. startWith writes JSON
 * to a temporary file, names that file through the firebase.database.file property, starts the
 * activity and idles the main looper so the posted listener delivers. The property is cleared
 * after each test, so a later test falls back to database.json in the app's files folder. One test
 * checks the grid and its tap against a three-entry crosspromotion node, and the other checks a
 * file that lacks that node.
 */
package com.priravo.whiteboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionActivityTest {
    /** Points the database at a JSON file holding json, starts the activity and lets the data arrive. */
    private CrossPromotionActivity startWith(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // This must be set before setup(), because FirebaseApp reads the property only when
        // initializeApp runs.
        System.setProperty("firebase.database.file", file.getPath());
        CrossPromotionActivity activity = Robolectric.buildActivity(CrossPromotionActivity.class).setup().get();
        // The database read is posted to the main looper, so the grid would still be empty without
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void forgetDatabase() {
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void showsEachEntryAndOpensTheTappedLink() throws Exception {
        CrossPromotionActivity activity = startWith("{\"crosspromotion\": {"
                + "\"a\": {\"name\": \"Paint\", \"image\": \"file:///none/paint.png\", \"link\": \"https://example.com/paint\"},"
                + "\"b\": {\"name\": \"Notes\", \"image\": \"file:///none/notes.png\", \"link\": \"https://example.com/notes\"},"
                + "\"c\": {\"name\": \"Clock\", \"image\": \"file:///none/clock.png\", \"link\": \"https://example.com/clock\"}}}");
        GridView grid = activity.findViewById(R.id.crosspromotinGridView);
        // getChildCount counts laid-out cells, and the names must follow the JSON key order a, b,
        // c.
        assertEquals(3, grid.getChildCount());
        String[] names = {"Paint", "Notes", "Clock"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }

        // Clicking position 1 (id 1) must open the second entry, so the expected link is the Notes
        // one.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/notes", view.getDataString());
    }

    @Test
    public void missingNodeGivesAnEmptyGrid() throws Exception {
        GridView grid = startWith("{\"other\": {}}").findViewById(R.id.crosspromotinGridView);
        // getCount checks the adapter itself, and a missing node gives a snapshot with no
        // children, hence 0.
        assertEquals(0, grid.getCount());
    }
}
