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
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.business.Store;

import org.joda.time.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J6: find a store by postcode from the start screen; the nearest store is picked and its menu opens.
 * At ten to midnight store 1, open all day, still delivers, with its earliest time after midnight. A
 * business with the full-address search offers place suggestions as the user types; a picked one, here a
 * partial postcode, is searched by its outcode.
 */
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
        AppHost.setClock(LocalTime.of(23, 50));
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);

        Store store = WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore();
        assertEquals(1, store.storeId);
        DateTime earliest = new StoreOrderHelper().getEarliestOrderCompletion(store, true, store.orderTimeModel);
        assertTrue(String.valueOf(earliest), earliest.isAfter(new DateTime(AppHost.DAY.plusDays(1).toString())));
        assertTrue(AppHost.next(start) instanceof MainActivity);
    }

    @Test
    public void aPickedPlaceSuggestionFindsItsStores() {
        server.state().setBusinessProfileValue("fullAddressStoreSearch", true);
        server.state().setBusinessProfileValue("googlePlacesApiKey", "places-stub-key");
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M15 4");
        MenuBrowseTest.await(() -> AppHost.shows(start, "United Kingdom"), 5_000);
        AppHost.clickText(start, "United Kingdom");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        assertEquals(1, WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore().storeId);
    }
}
