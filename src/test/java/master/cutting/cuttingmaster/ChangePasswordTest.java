/*
 * Drives Change_Password under Robolectric against a local ChangePasswordServer built with
 * "7:secret", which matches the user id and current password the first test submits. Before each
 * test the HTTP and HTTPS proxy properties point at the server, which is confirmed through
 * ProxySelector, and HTTPS connections use the server's SSL context; after each test the server is
 * stopped. The tests cover a successful change followed by a retry with the old password, each
 * input message and the offline message, and the eye icons that reveal a password while they are
 * held.
 */
package master.cutting.cuttingmaster;

import static master.cutting.cuttingmaster.Screens.next;
import static master.cutting.cuttingmaster.Screens.tap;
import static master.cutting.cuttingmaster.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.UtilMethods;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

import server.ChangePasswordServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private ChangePasswordServer server;

    /**
     * The stand-in on this machine, and the app's requests pointed at it before any is sent. Plain
     * HTTP goes to it too, and it refuses that, so the answers below come only over TLS.
     */
    @Before
    public void startServer() throws Exception {
        server = new ChangePasswordServer(0, "7:secret");
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
            // Asking ProxySelector about a sample remote URI shows that the properties took effect
            // for each scheme before any request is sent.
            InetSocketAddress proxy = (InetSocketAddress) ProxySelector.getDefault()
                    .select(URI.create(scheme + "://203.0.113.10/")).get(0).address();
            assertEquals("127.0.0.1", proxy.getHostString());
            assertEquals(server.getPort(), proxy.getPort());
        }
        // This becomes the default for every HttpsURLConnection created afterwards, so the app's
        // TLS requests complete with the server's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getSslContext().getSocketFactory());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Fills all three password fields and taps reset, then returns the same screen so calls can be
     * chained.
     */
    private static Change_Password submit(Change_Password screen, String current, String fresh, String confirm) {
        type(screen, R.id.curr_pass, current);
        type(screen, R.id.new_pass, fresh);
        type(screen, R.id.con_pass, confirm);
        tap(screen, R.id.reset);
        return screen;
    }

    private static void awaitAnswer(Change_Password screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The progress dialog stays up while the request is in flight. The loop runs posted
        // main-thread work until the dialog closes or 10 s pass, and the assert below fails if
        // time ran out.
        while (screen.pDialog.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(screen.pDialog.isShowing());
    }

    @Test
    public void theRightCurrentPasswordChangesItAndOpensHome() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        // The stored user id 7 matches the id the server was created with.
        UtilMethods.savePreference(home, "userid", "7");
        tap(home, R.id.change_password);
        Change_Password screen = submit(next(home, Change_Password.class), "secret", "fresh", "fresh");
        // The dialog is showing straight after the tap, before the looper has run, so the request
        // has started but has not been answered.
        assertTrue(screen.pDialog.isShowing());
        awaitAnswer(screen);
        assertEquals("Password Change Successfully", ShadowToast.getTextOfLatestToast());
        next(screen, Home.class);

        // Once the password has been changed to fresh, a second submit with secret as the current
        // password is refused and starts no screen.
        screen = submit(Robolectric.setupActivity(Change_Password.class), "secret", "other", "other");
        awaitAnswer(screen);
        assertEquals("Current Password not match! Try again .......", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void eachBadInputOrNoNetworkShowsItsMessageAndSendsNothing() {
        Change_Password screen = Robolectric.setupActivity(Change_Password.class);
        // A single space is rejected as if the field were empty, and the message is also set as
        // the field's error.
        submit(screen, " ", "fresh", "fresh");
        assertEquals("Please fill current password", ShadowToast.getTextOfLatestToast());
        assertEquals("Please fill current password", ((EditText) screen.findViewById(R.id.curr_pass)).getError());
        submit(screen, "secret", "", "");
        assertEquals("Please fill new password", ShadowToast.getTextOfLatestToast());
        // Each submit fails a check that comes later than the one before: current password, then
        // new password, then the confirmation match.
        submit(screen, "secret", "fresh", "fresh2");
        assertEquals("Password not match! try again..", ShadowToast.getTextOfLatestToast());
        assertEquals("Password not match! try again..", ((EditText) screen.findViewById(R.id.con_pass)).getError());
        // None of the three submits reached the network, so no progress dialog was opened.
        assertFalse(screen.pDialog.isShowing());

        // With no active network, valid inputs are still stopped before any request is sent.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(screen, "secret", "fresh", "fresh");
        assertEquals("No Internet Connection! Check Connection...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.pDialog.isShowing());
    }

    @Test
    public void holdingAnEyeIconShowsThatPasswordAndReleasingHidesIt() {
        Change_Password screen = Robolectric.setupActivity(Change_Password.class);
        for (int[] eye : new int[][]{{R.id.curr_visib, R.id.curr_pass}, {R.id.new_visib, R.id.new_pass}}) {
            EditText password = (EditText) screen.findViewById(eye[1]);
            // MotionEvent.obtain takes the down time, event time, action, x, y and meta state, so
            // the two events differ only in their action.
            screen.findViewById(eye[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // While the icon is pressed the field uses the visible-password variation, and on
            // release it returns to the hidden one.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
            screen.findViewById(eye[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        }
    }
}
