/*
 * Checks which alert ErrorHandler shows for each kind of failure, and that its cleanup callback
 * runs every time. Each test starts a server and launches the start activity, whose
 * connectivityHelper every handler is built with. alertFor runs one handler, drains the main
 * looper, and returns the title and body of any new dialog. It dismisses that dialog so the next
 * case starts clean. The second test leaves two alerts open and signals that the network is back,
 * to see which alert closes.
 */
package com.garrevio.whitelabel.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import uk.co.hungrrr.bigmannysburgers.R;

/** Which alert ErrorHandler puts on the current screen for each kind of failure; cleanup always runs. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private StubServer server;
    /**
     * Shared by the helpers for its connectivityHelper and for resolving string ids.
     */
    private StartActivity start;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        start = AppHost.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachFailureGetsItsDialog() {
        assertEquals(texts(R.string.error_network_title, R.string.error_network_no_network), alertFor(new NoNetworkException(), true));
        // An UnknownHostException gets the same no-network texts as NoNetworkException, while any
        // other IOException gets the general network body.
        assertEquals(texts(R.string.error_network_title, R.string.error_network_no_network), alertFor(new UnknownHostException("h"), true));
        assertEquals(texts(R.string.error_network_title, R.string.error_network_body), alertFor(new IOException("reset"), true));
        assertEquals(texts(R.string.error_server, R.string.error_server_body),
                alertFor(new HttpException(Response.error(500, ResponseBody.create(null, ""))), true));
        assertEquals(texts(R.string.error_server, R.string.error_server_body),
                alertFor(new LogicException("x", R.string.error_server, R.string.error_server_body), true));
        // A LogicException built without title and body ids shows no alert.
        assertNull(alertFor(new LogicException("no texts"), true));
        assertEquals(texts(R.string.error_unknown, R.string.error_unknown_body), alertFor(new IllegalStateException(), true));
        // With explicit false, even a network failure shows nothing.
        assertNull(alertFor(new NoNetworkException(), false));
    }

    @Test
    public void backOnlineClosesTheNetworkAlertButNotTheLogicOne() {
        // Null cleanup: this test only looks at the dialogs.
        new ErrorHandler(start.connectivityHelper, true, null).call(new NoNetworkException());
        idle();
        Dialog network = ShadowDialog.getLatestDialog();
        new ErrorHandler(start.connectivityHelper, true, null).call(new LogicException("x", R.string.error_server, R.string.error_server_body));
        idle();
        Dialog logic = ShadowDialog.getLatestDialog();
        // Two distinct dialogs, both open, before connectivity changes.
        assertTrue(network != logic && network.isShowing() && logic.isShowing());

        // Being back online closes only the network alert; the logic alert stays.
        start.connectivityHelper.notifyConnected();
        idle();
        assertFalse(network.isShowing());
        assertTrue(logic.isShowing());
    }

    private List<String> texts(int title, int body) {
        return Arrays.asList(start.getString(title), start.getString(body));
    }

    /** The title and body of the alert the handler shows for the failure, or null when none shows. */
    private List<String> alertFor(Throwable failure, boolean explicit) {
        // A new alert is detected by the shown-dialog count growing past this value, and the last
        // entry is taken as that alert.
        int before = ShadowDialog.getShownDialogs().size();
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] cleaned = {false};
        new ErrorHandler(start.connectivityHelper, explicit, () -> cleaned[0] = true).call(failure);
        idle();
        assertTrue("cleanup ran", cleaned[0]);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        if (shown.size() == before) return null;
        Dialog dialog = shown.get(shown.size() - 1);
        List<String> texts = AppHost.texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        idle();
        // Only the first two texts, title then body, are returned; the dialog's other texts are
        // dropped.
        return texts.subList(0, 2);
    }

    private static void idle() {
        // Runs every pending main-looper task, so work the handler posted finishes before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
