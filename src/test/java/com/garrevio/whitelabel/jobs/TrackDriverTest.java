/*
 * Takes Jane from the start screen to the driver dialog of an order on its way. Store 1 is set by
 * calling the start activity's store callback directly. From there the test goes to the menu by
 * collection, logs in from the account tab, and opens her past orders. Tapping the £13.24 order
 * opens the driver's location, and the test checks the driver's name, status, distance and call
 * button before closing it. The helpers poll the current views because screens and dialogs appear
 * asynchronously and runUntil needs a condition it can retry.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/** J29: Jane tracks the driver of her order that is on its way, from her past orders. */
@RunWith(RobolectricTestRunner.class)
public class TrackDriverTest {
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
    public void janeSeesWhereTheDriverOfHerOrderIs() {
        StartActivity start = AppHost.launch();
        // store 1 picked as the store list picks it, then collection from it, to the menu
        OrderMethodFragment first = (OrderMethodFragment) start.getSupportFragmentManager().getFragments().get(0);
        // The first fragment is assumed to be the OrderMethodFragment; anything else fails the
        // cast.
        start.onStoreSelected(first.getStoreCache().getStore(1));
        // Polls until the Collection control is in a resumed fragment and clickable.
        AppHost.runUntil(() -> collection(start) != null, 5_000);
        collection(start).performClick();
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        // The collection tap starts the menu through an intent; next builds that activity once the
        // intent is queued.
        Activity main = AppHost.next(start);

        AppHost.clickText(main, "Account");
        ((EditText) main.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        main.findViewById(R.id.btnLoginForAccount).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "My orders"), 10_000);
        AppHost.clickText(main, "My orders");
        // The order's total is the text that marks its row, and it is also what gets tapped below.
        AppHost.runUntil(() -> AppHost.shows(main, "£13.24"), 10_000);

        // the order on its way: its driver's location
        AppHost.clickText(main, "£13.24");
        AppHost.runUntil(() -> dialogShows("View driver location"), 5_000);
        clickDialog("View driver location");
        AppHost.runUntil(() -> dialogShows("Your driver: Dev"), 10_000);
        assertTrue(dialogShows("Location status en route"));
        assertTrue(dialogShows("0.4 km away"));
        assertTrue(dialogShows("Call store"));

        clickDialog("Close");
        // The driver dialog is still the latest one, so this checks that Close dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Walks up from the "Collection" text to its nearest clickable ancestor, since the text itself
     * may not take the click. It returns null until such a view exists, which keeps runUntil
     * polling.
     */
    private static View collection(StartActivity start) {
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderMethodFragment && f.isResumed() && f.getView() != null) {
                View v = AppHost.findText(f.getView(), "Collection");
                while (v != null && !v.isClickable()) v = (View) v.getParent();
                if (v != null) return v;
            }
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, and only while it is showing.
        return d != null && d.isShowing() && AppHost.findText(d.getWindow().getDecorView(), text) != null;
    }

    private static void clickDialog(String text) {
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
