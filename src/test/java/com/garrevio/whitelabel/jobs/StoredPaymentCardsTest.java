package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * J27: saved payment cards from the account tab: the Stripe card of the store group is listed and deleted;
 * with Square, adding a card opens the SDK's card entry, which the stand-in ends cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredPaymentCardsTest {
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
    public void listsTheSavedCardAndDeletesIt() {
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "Stored payment cards");
        AppHost.runUntil(() -> AppHost.shows(main, "VISA ending 4242"), 10_000);

        View row = AppHost.findText(main.getWindow().getDecorView(), "VISA ending 4242");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        AppHost.clickInDialog("Delete");
        // the list shows the card until the delete's answer, then reloads (the manage area hidden until it is in)
        AppHost.runUntil(() -> AppHost.shows(main, "Add payment card") && !AppHost.shows(main, "VISA ending 4242"), 10_000);
    }

    @Test
    public void squareCardEntryEndsCancelled() {
        server.state().setStoreProfileValue(1, "payment_card_saving", "square");
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "Stored payment cards");
        AppHost.runUntil(() -> AppHost.shows(main, "MASTERCARD ending 5100"), 10_000);

        AppHost.clickText(main, "Add payment card");
        MenuBrowseTest.await(() -> AppHost.shows(main, "Add payment card"), 5_000);
        assertTrue(AppHost.shows(main, "MASTERCARD ending 5100"));
    }
}
