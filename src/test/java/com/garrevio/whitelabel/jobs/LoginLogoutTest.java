package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/** J22: e-mail log in from the start screen's button, then log out with the same button. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startButtonLogsInWithEmailThenLogsOut() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        start.findViewById(R.id.btnLoginForAccount).performClick();

        AppHost.runUntil(() -> AppHost.shows(start, "Log out") && start.findViewById(R.id.btnLoginForAccount) == null, 10_000);

        AppHost.clickText(start, "Log out");
        AppHost.runUntil(() -> AppHost.shows(start, "Log in"), 10_000);
        assertTrue(!AppHost.shows(start, "Log out"));
    }
}
