/*
 * Starts the stubs server on its fixed port before each test, opens the main screen and navigates
 * by the texts it shows. The test then registers a maps activity with a geo filter and checks the
 * data of the intent that "Get directions" starts.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: the about tab lists the stores; a store opens its map page with its address, whose "Get directions"
 * opens Google Maps (here a Maps app that the package manager is told of) at the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private StubServer server;

    @Before
    public void setUp() {
        // startServer also resets the shared clock to its default time before starting.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The server takes a fixed port, so it has to stop before the next test starts another.
        server.stop();
    }

    @Test
    public void storeMapGivesDirectionsInGoogleMaps() {
        Activity main = AccountTabTest.openMain();
        AppHost.clickText(main, "About");
        AppHost.clickText(main, "Big Manny's Didsbury");
        // The map page arrives after the click, so the test waits up to five seconds for its
        // button.
        MenuBrowseTest.await(() -> AppHost.shows(main, "Get directions"), 5_000);
        assertTrue(AppHost.shows(main, "5 Wilmslow Road, Didsbury, Manchester, M20 2RN"));

        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        // With this activity and filter in place, a lookup for a geo VIEW intent finds a handler.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, geo);
        AppHost.clickText(main, "Get directions");
        Intent started = shadowOf(main).getNextStartedActivity();
        // The URI keeps 0,0 as its position and puts the coordinates and the URL-encoded store
        // name in the query.
        assertEquals("geo:0,0?q=53.4167,-2.2313(Big%20Manny's%20Didsbury)", started.getDataString());
    }
}
