/*
 * Drives the app from project entry through an old sheet, a mirror choice and two patterns to
 * Saved_Project, then checks the picture it shows and the email that Send builds. Screens moves
 * between screens by tapping a view, idling the main looper and opening the class named in the
 * started intent. The last two tests open Saved_Project with nothing stored, to check the empty
 * case and the offline case.
 */
package master.cutting.cuttingmaster;

import static master.cutting.cuttingmaster.Screens.next;
import static master.cutting.cuttingmaster.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedProjectTest {

    @Test
    public void showsTheLastPatternAndSendBuildsTheEmailWithEveryLineAndEveryStoredImageAttached() throws Exception {
        Project_Name project = Robolectric.setupActivity(Project_Name.class);
        ProjectFlowTest.fillProject(project);
        // Answering yes leads through Old_Sheet, which is where the First Old sheet lines in the
        // body come from.
        tap(project, R.id.yes);
        Old_Sheet sheet = next(project, Old_Sheet.class);
        ProjectFlowTest.fillSheet(sheet, "100", "50", "3", "Red");
        tap(sheet, R.id.save);
        project = next(sheet, Project_Name.class);
        tap(project, R.id.mirror_yes);
        tap(project, R.id.save);
        Start_Project patterns = next(project, Start_Project.class);
        StartProjectTest.pick(patterns, "leaf");
        // Spinner index 1 is stored as rotation 90 and index 0 as 0, and these values end the two
        // Image Name lines in the body.
        StartProjectTest.addPattern(patterns, "Leaf", "40", "2", 1);
        StartProjectTest.pick(patterns, "starfish");
        StartProjectTest.addPattern(patterns, "Star", "30", "5", 0);
        tap(patterns, R.id.send);
        Saved_Project saved = next(patterns, Saved_Project.class);
        ImageView picture = (ImageView) saved.findViewById(R.id.imageView3);
        // The drawable may be set after setup returns, so the test idles until one is present
        // before it reads the picture.
        AddDeviceAdpterTest.idleUntil(() -> picture.getDrawable() != null);
        String shown = AddDeviceAdpterTest.shown(picture);
        // The picture is the last pattern picked. pick makes a square bitmap whose side is the
        // name's length, and "starfish" has 8 letters, so the picture is 8 by 8; "leaf" would give
        // 4 by 4.
        assertTrue(shown, shown.contains("with width 8 and height 8"));

        tap(saved, R.id.button);
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals("text/html", email.getType());
        assertArrayEquals(new String[]{"orders@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Project Name: Kitchen", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // A blank field still prints its label, so the unfilled second old sheet and the unused
        // third image slot end in a bare newline. The project and new-sheet values come from what
        // fillProject entered.
        for (String line : new String[]{"Paytm Tx ID : Free", "New Sheet Length : 120 INCH", "New Sheet Width : 60 INCH",
                "Pattern Gap : 5 MM", "Pattern Margin : 10 MM", "Old sheet Required : Yes",
                "First Old sheet Length : 100 INCH", "First Old sheet Width : 50 INCH", "First Old sheet Quantity : 3",
                "First Old sheet Color : Red", "Second old sheet Length : \n", "Mirror image Required : Yes",
                "1-Image Name : Leaf 40 2 90", "2-Image Name : Star 30 5 0", "3-Image Name : \n"}) {
            assertTrue(line + " in " + body, body.contains(line));
        }
        List<Uri> attached = new ArrayList<>();
        // Each addtoimage row holds the path of one copied picture, in id order. The email must
        // attach exactly those files as file Uris, in the same order.
        for (String[] row : StartProjectTest.imageRows(saved)) {
            attached.add(Uri.fromFile(new File(row[1])));
        }
        assertEquals(2, attached.size());
        assertEquals(attached, email.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withNoPatternStoredNoPictureShowsAndSendAttachesNothing() {
        // The screen is opened directly in this test's fresh app state, so no pattern preference
        // or image row exists.
        Saved_Project saved = Robolectric.setupActivity(Saved_Project.class);
        assertNull(((ImageView) saved.findViewById(R.id.imageView3)).getDrawable());

        tap(saved, R.id.button);
        Intent email = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Paytm Tx ID : Free"));
        // The body is still built, and the stream list is present but empty.
        assertEquals(0, email.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void withNoNetworkOnlyTheToastShowsAndBackOpensHome() {
        Saved_Project saved = Robolectric.setupActivity(Saved_Project.class);
        // With no active network, Send shows a toast and starts nothing, not even the chooser.
        shadowOf((ConnectivityManager) saved.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(saved, R.id.button);
        assertEquals("No Internet Connection! Check Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saved).getNextStartedActivity());

        saved.onBackPressed();
        next(saved, Home.class);
    }
}
