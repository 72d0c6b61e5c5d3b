/*
 * Drives the account tab's past orders against a stub server that is started before each test and
 * stopped after it. The test waits for the orders list to hold three rows and opens the second. It
 * checks that the details name a burger, repeats the order and chooses to replace the basket. It
 * then waits until the basket shows both of that order's items.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertTrue;


import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/** J28: past orders from the account tab: the list, an order's details, and repeating it into the basket. */
@RunWith(RobolectricTestRunner.class)
public class PastOrdersTest {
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
    public void repeatsAPastCollectionOrderIntoTheBasket() {
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "My orders");
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rvPastOrders);
        // Waiting for all three rows keeps the click on position 1 from running against a list
        // that is still loading.
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3, 10_000);

        // newest first: the collection order of four days ago is the second
        list.scrollToPosition(1);
        // scrollToPosition only requests the row, and its view holder exists once layout has run,
        // so the click waits for it to be non-null.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 5_000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Repeat order"), 10_000);
        assertTrue(AppHost.shows(main, "Classic Burger"));

        AppHost.clickText(main, "Repeat order");
        AppHost.clickInDialog("Replace basket");
        AppHost.clickText(main, "Basket");
        AppHost.runUntil(() -> AppHost.shows(main, "Cola") && AppHost.shows(main, "Classic Burger"), 10_000);
    }
}
