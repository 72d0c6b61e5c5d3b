package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/** J6: find a store by postcode from the start screen; the nearest store is picked and its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class StoreFinderTest {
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
    public void postcodeSearchPicksTheNearestStoreAndOpensItsMenu() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);

        assertEquals(1, WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore().storeId);
        assertTrue(AppHost.next(start) instanceof MainActivity);
    }
}
