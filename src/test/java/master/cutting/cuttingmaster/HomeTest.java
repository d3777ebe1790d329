package master.cutting.cuttingmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    static Class<?> started(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensEachScreenFromItsButton() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        assertEquals("Cutting Master", title(home));
        int[] buttons = {R.id.start_project, R.id.saved_project, R.id.change_password, R.id.refund_policy, R.id.complete_project};
        Class<?>[] screens = {Project_Name.class, Saved_Project.class, Change_Password.class, Refound.class, Complete_Project.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], started(home));
        }
    }

    @Test
    public void refundPolicyShowsThePolicyAndBackOrAnyMenuItemOpensHome() throws Exception {
        Refound refound = Robolectric.setupActivity(Refound.class);
        assertEquals("Refund and Cancellation Policy", title(refound));
        View text = ((ViewGroup) refound.findViewById(android.R.id.content)).getChildAt(0);
        text = ((ViewGroup) text).getChildAt(0);
        assertEquals(refound.getString(R.string.refund_policy), ((TextView) text).getText().toString());

        refound.onBackPressed();
        assertEquals(Home.class, started(refound));
        assertTrue(refound.isFinishing());

        refound = Robolectric.setupActivity(Refound.class);
        refound.onOptionsItemSelected(new RoboMenuItem(R.id.refund_policy));
        assertEquals(Home.class, started(refound));
    }

    @Test
    public void completeProjectOpensWithItsTitle() {
        assertEquals("Complete Project", title(Robolectric.setupActivity(Complete_Project.class)));
    }
}
