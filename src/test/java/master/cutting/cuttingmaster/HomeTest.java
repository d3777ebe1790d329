/*
 * Checks that Home's five buttons each open their screen, and checks the title of those that are
 * asserted. It also covers Refound's policy text and its two ways back to Home, and
 * Complete_Project's title.
 */
package master.cutting.cuttingmaster;

import static master.cutting.cuttingmaster.Screens.next;
import static master.cutting.cuttingmaster.Screens.tap;
import static master.cutting.cuttingmaster.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensEachScreenFromItsButton() {
        Home home = Robolectric.setupActivity(Home.class);
        assertEquals("Cutting Master", title(home));
        // All five taps go to the same Home instance, each followed by a check of the screen it
        // started.
        tap(home, R.id.start_project);
        assertEquals("Start Project", title(next(home, Project_Name.class)));
        tap(home, R.id.saved_project);
        next(home, Saved_Project.class);
        tap(home, R.id.change_password);
        assertEquals("Change Password", title(next(home, Change_Password.class)));
        tap(home, R.id.refund_policy);
        next(home, Refound.class);
        tap(home, R.id.complete_project);
        next(home, Complete_Project.class);
    }

    @Test
    public void refundPolicyShowsThePolicyAndBackOrAnyMenuItemOpensHome() {
        Refound refound = Robolectric.setupActivity(Refound.class);
        assertEquals("Refund and Cancellation Policy", title(refound));
        ViewGroup content = (ViewGroup) refound.findViewById(android.R.id.content);
        // The policy text is the first child of the layout's root view.
        TextView policy = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(refound.getString(R.string.refund_policy), policy.getText().toString());

        // Back on Refound must start Home and also finish Refound.
        refound.onBackPressed();
        next(refound, Home.class);
        assertTrue(refound.isFinishing());

        refound = Robolectric.setupActivity(Refound.class);
        // android.R.id.home is the id the action bar's up button sends to onOptionsItemSelected.
        refound.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        next(refound, Home.class);
    }

    @Test
    public void completeProjectOpensWithItsTitle() {
        assertEquals("Complete Project", title(Robolectric.setupActivity(Complete_Project.class)));
    }
}
