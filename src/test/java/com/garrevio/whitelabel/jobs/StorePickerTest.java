package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J8: after a postcode search the user opens the store picker (map and list), filters it by cuisine
 * and picks a store from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePickerTest {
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
    public void pickerListsTheStoresFiltersThemByCuisineAndPicksOne() {
        server.state().setBusinessProfileValue("menuDisplayedAutomatically", false);
        // A fresh process restores its session (and so its basket) at start; AppHost.launch does not clear this flag.
        AppState.restored = false;
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Collection");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> start.findViewById(R.id.tvViewOtherStores).isShown(), 10_000);

        start.findViewById(R.id.tvViewOtherStores).performClick();
        AppHost.runUntil(() -> AppHost.shows(start, "All cuisines"), 5_000);
        assertTrue(AppHost.shows(start, "Big Manny's Northern Quarter (0.5 mi)"));

        start.findViewById(R.id.storeFilterRoot).performClick();
        AppHost.runUntil(() -> start.findViewById(R.id.tvDone) != null && start.findViewById(R.id.tvDone).isShown(), 5_000);
        clickStartingWith(start, "Burgers (");
        start.findViewById(R.id.tvDone).performClick();
        AppHost.runUntil(() -> "Burgers".equals(((TextView) start.findViewById(R.id.tvStoreFilterLabel)).getText().toString()), 5_000);

        AppHost.clickText(start, "Big Manny's Northern Quarter (0.5 mi)");
        AppHost.runUntil(() -> !AppHost.shows(start, "Big Manny's Northern Quarter (0.5 mi)"), 5_000);
        assertEquals(1, WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore().storeId);
    }

    /** Clicks the first visible text that starts so (a cuisine row also shows its store count). */
    private static void clickStartingWith(Activity activity, String prefix) {
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            if (text.startsWith(prefix)) {
                AppHost.clickText(activity, text);
                return;
            }
        }
        throw new AssertionError("no " + prefix + " on " + AppHost.texts(activity.getWindow().getDecorView()));
    }
}
