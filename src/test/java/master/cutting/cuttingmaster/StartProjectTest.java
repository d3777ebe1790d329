/*
 * Tests Start_Project, where a pattern is picked from the gallery, named, sized and rotated, and
 * then added. The helpers imitate a gallery pick by serving a PNG from a registered content Uri
 * and returning it as the picker's result. They also fill in the add form and read back the
 * addtoimage rows and preferences that Add writes; SavedProjectTest reuses them. The tests cover
 * the storage slots and copied files, the input checks, the ten-pattern limit, the reset on a new
 * visit, and the Preview screen.
 */
package master.cutting.cuttingmaster;

import static master.cutting.cuttingmaster.Screens.next;
import static master.cutting.cuttingmaster.Screens.tap;
import static master.cutting.cuttingmaster.Screens.text;
import static master.cutting.cuttingmaster.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import adapter.UtilMethods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartProjectTest {

    /** A picture as the gallery hands it over: a content Uri that the test registers. Its sides are as long as its name. */
    static byte[] pick(Activity screen, String name) {
        // Appending the name's bytes after the PNG makes equal-sized pictures differ. "leaf" and
        // "star" both give a 4 by 4 bitmap, yet their bytes still differ, so the copy checks can
        // tell them apart.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(name.length(), name.length(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.writeBytes(name.getBytes());
        Uri uri = Uri.parse("content://media/external/images/" + name);
        // Registering the stream lets the screen's content resolver open this Uri as it would a
        // gallery image.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(screen, R.id.pattern_image);
        // The tap must have started a GET_CONTENT picker for images. receiveResult then hands the
        // Uri back to the screen's result handler, as a finished pick would.
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
        // These are the exact bytes the resolver serves, so the copied file must match them.
        return png.toByteArray();
    }

    /**
     * rotation is a spinner index, not degrees: the tests show index 1 stored as 90 and index 3
     * stored as 270.
     */
    static void addPattern(Start_Project screen, String name, String screenSize, String size, int rotation) {
        type(screen, R.id.image_name, name);
        type(screen, R.id.screenSize, screenSize);
        type(screen, R.id.g_size, size);
        ((Spinner) screen.findViewById(R.id.spnnr_rotation)).setSelection(rotation);
        tap(screen, R.id.add);
    }

    /** The (project name, file path) rows of addtoimage, in order. */
    static List<String[]> imageRows(Context context) {
        List<String[]> rows = new ArrayList<>();
        SQLiteDatabase db = context.openOrCreateDatabase("CuttingDB", Context.MODE_PRIVATE, null);
        // Ordering by id gives insertion order, so row 0 is the first pattern added.
        Cursor c = db.rawQuery("SELECT product_name, product_image FROM addtoimage ORDER BY id", null);
        while (c.moveToNext()) {
            rows.add(new String[]{c.getString(0), c.getString(1)});
        }
        c.close();
        db.close();
        return rows;
    }

    static String pref(Context context, String key) {
        return UtilMethods.getPreferenceString(context, key);
    }

    /** Start_Project as Project_Name's Save opens it. */
    static Start_Project startPatterns() {
        // Tapping Save without answering yes to old sheets goes straight to Start_Project.
        Project_Name project = Robolectric.setupActivity(Project_Name.class);
        ProjectFlowTest.fillProject(project);
        tap(project, R.id.save);
        return next(project, Start_Project.class);
    }

    @Test
    public void addStoresEachPatternInTheNextSlotWithItsCopiedFileAndRow() throws Exception {
        Start_Project screen = startPatterns();
        byte[] leaf = pick(screen, "leaf");
        addPattern(screen, "Leaf", "40", "2", 1);
        byte[] star = pick(screen, "star");
        addPattern(screen, "Star", "30", "5", 3);

        // The first pattern uses keys with no suffix and the second uses suffix 1. Slot 2 is still
        // empty after two adds.
        assertEquals("Leaf", pref(screen, "image_name"));
        assertEquals("40", pref(screen, "screenSize"));
        assertEquals("2", pref(screen, "g_size"));
        assertEquals("90", pref(screen, "spnnr_rotation"));
        assertEquals("Star", pref(screen, "image_name1"));
        assertEquals("30", pref(screen, "screenSize1"));
        assertEquals("5", pref(screen, "g_size1"));
        assertEquals("270", pref(screen, "spnnr_rotation1"));
        assertEquals("", pref(screen, "image_name2"));

        List<String[]> rows = imageRows(screen);
        assertEquals(2, rows.size());
        assertEquals("Kitchen", rows.get(0)[0]);
        // Each row's file is a byte-for-byte copy of what the resolver served, stored under the
        // project name Kitchen.
        assertArrayEquals(leaf, Files.readAllBytes(new File(rows.get(0)[1]).toPath()));
        assertArrayEquals(star, Files.readAllBytes(new File(rows.get(1)[1]).toPath()));

        // The keys Pname, ScreenSize, sheetNo and image track only the latest pattern: here Star,
        // with the Uri of its copied file.
        assertEquals("Star", pref(screen, "Pname"));
        assertEquals("30", pref(screen, "ScreenSize"));
        assertEquals("5", pref(screen, "sheetNo"));
        assertEquals(Uri.fromFile(new File(rows.get(1)[1])).toString(), pref(screen, "image"));
        // Add clears the name and size fields, ready for the next pattern.
        assertEquals("", text(screen, R.id.image_name));
        assertEquals("", text(screen, R.id.g_size));
    }

    @Test
    public void addReportsTheFirstMissingInputRefusesAnEleventhPatternAndANewVisitStartsEmpty() {
        Start_Project screen = startPatterns();
        // The checks run in a fixed order: image, then name, then screen size, then size. No
        // refusal writes a row.
        addPattern(screen, "Leaf", "40", "2", 0);
        assertEquals("Select Pattern Image", ShadowToast.getTextOfLatestToast());
        pick(screen, "leaf");
        addPattern(screen, "", "40", "2", 0);
        assertEquals("Select Pattern Name", ShadowToast.getTextOfLatestToast());
        addPattern(screen, "Leaf", "", "2", 0);
        assertEquals("Select Screen Size", ShadowToast.getTextOfLatestToast());
        addPattern(screen, "Leaf", "40", "", 0);
        assertEquals("Select Size", ShadowToast.getTextOfLatestToast());
        assertEquals(0, imageRows(screen).size());

        // Ten adds fill slots 0 to 9. The eleventh is refused with a toast, which leaves ten rows
        // and leaves Pname on Pattern 9.
        for (int i = 0; i < 10; i++) {
            pick(screen, "p" + i);
            addPattern(screen, "Pattern " + i, "40", "2", 0);
        }
        assertEquals("Pattern 9", pref(screen, "image_name9"));
        pick(screen, "p10");
        addPattern(screen, "Pattern 10", "40", "2", 0);
        assertEquals("Only 10 Patterns can be added", ShadowToast.getTextOfLatestToast());
        assertEquals(10, imageRows(screen).size());
        assertEquals("Pattern 9", pref(screen, "Pname"));

        // A fresh visit to Start_Project empties addtoimage and clears the slot preferences. The
        // old screen's context still reads the same database and preferences.
        Robolectric.setupActivity(Start_Project.class);
        assertEquals(0, imageRows(screen).size());
        assertEquals("", pref(screen, "image_name"));
        assertEquals("", pref(screen, "spnnr_rotation9"));
    }

    @Test
    public void previewShowsTheProjectAndTheLastPatternWithItsImage() {
        Start_Project screen = startPatterns();
        pick(screen, "leaf");
        addPattern(screen, "Leaf", "40", "2", 1);
        // Preview shows the latest pattern together with the project's sheet length, gap and
        // margin, and its image view holds a decoded bitmap.
        tap(screen, R.id.preview);
        Preview preview = next(screen, Preview.class);

        assertEquals("Leaf", text(preview, R.id.input_name));
        assertEquals("40", text(preview, R.id.input_screen));
        assertEquals("120 INCH", text(preview, R.id.textView4));
        assertEquals("2", text(preview, R.id.notime));
        assertEquals("5 MM", text(preview, R.id.gapbet));
        assertEquals("10 MM", text(preview, R.id.marg));
        assertNotNull(((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imageView2)).getDrawable()).getBitmap());
    }
}
