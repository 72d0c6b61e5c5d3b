/*
 * Launches the start activity against the stub server. It checks that the app's configuration took
 * the local endpoint and the business profile, and that the start screen shows the log-in,
 * delivery and tagline text.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launch, from StartActivity as the launcher starts it, against the stubs backend. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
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
    public void launchTakesTheEndpointAndProfileThenShowsTheStartScreen() {
        Activity start = AppHost.launch();

        AppConfig config = WhitelabelComponentHolder.getInstance().getConfig();
        assertTrue(config.isConfigured());
        // The full URL is the loopback address on AppHost.PORT with the /api/ path.
        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/api/", config.getFullUrl());
        // 1234 is the business id the stub server's profile carries.
        assertEquals(1234, WhitelabelComponentHolder.getInstance().getBusinessProfile().businessId);
        // The screen's texts form the failure message, so a miss shows what was actually on
        // screen.
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).toString(), AppHost.shows(start, "Log in"));
        assertTrue(AppHost.shows(start, "Delivery"));
        assertTrue(AppHost.shows(start, "Burgers made to order Big Manny's"));
    }
}
