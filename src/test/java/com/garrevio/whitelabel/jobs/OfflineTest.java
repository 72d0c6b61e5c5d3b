/*
 * Starts the app with the network faked as disconnected and no stub server, then checks the
 * offline dialog. Faking the network back and broadcasting the change makes the app try the
 * server. With none running, its Retry dialog appears. The server is then started and Retry
 * tapped. The test waits for AppState.isReady and checks that the start screen shows "Log in". The
 * server starts only partway through, so there is no setUp.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J39: the app started offline shows its offline dialog; when the network comes back it asks the
 * server, offers a retry while the server does not answer, and goes on to the start screen once it does.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * Stays null until the test starts the server itself.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // Null when the test failed before the server was started.
        if (server != null) server.stop();
    }

    @Test
    public void offlineDialogThenRetryThenTheStartScreen() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network in DISCONNECTED state makes the app see no connection at start-up.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // These static flags are cleared so the new activity takes the full start-up path. isReady
        // is the flag the test later polls.
        AppState.ready = false;
        AppState.loaded = false;
        AppState.isReady = false;
        // setup() drives the activity through create, start and resume, so the start-up code has
        // run before the check.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        // The dialog's first text is its title.
        assertEquals(start.getString(R.string.internet_connection_error_dialog_title), texts(offline).get(0));

        // the network is back, but the server does not answer yet
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Changing the shadow's network info alone notifies nobody, so the connectivity broadcast
        // is what lets the app react.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // No server is running yet, so the app's request fails and the Retry dialog should appear.
        // The earlier offline dialog must be gone by then.
        AppHost.runUntil(() -> retryDialog(start) != null, 10_000);
        assertFalse(offline.isShowing());

        // Only now does the server exist, so the Retry tap can succeed.
        server = AppHost.startServer();
        click(retryDialog(start), start.getString(R.string.retry));
        // A longer 30-second timeout covers the whole start-up load after the retry.
        AppHost.runUntil(() -> AppState.isReady, 30_000);
        idle();
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).toString(), AppHost.shows(start, "Log in"));
    }

    /** The start-up's "couldn't connect" dialog with its Retry button, while it shows. */
    private static Dialog retryDialog(StartActivity start) {
        // getShownDialogs includes dialogs already dismissed, so isShowing keeps a closed earlier
        // copy from being returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog).contains(start.getString(R.string.error_network_startup))) return dialog;
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Fails with the dialog's texts when no view carries the exact text. Otherwise it taps that
     * view and runs the looper so the tap's effects happen.
     */
    private static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no \"" + text + "\" on " + texts(dialog));
        button.performClick();
        idle();
    }

    /**
     * Exact match on trimmed text, searched depth first. Unlike MenuBrowseTest.findText there is
     * no visibility check.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper's tasks that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
