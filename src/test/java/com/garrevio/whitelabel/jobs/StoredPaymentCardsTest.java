/*
 * Tests the stored payment cards screen of the account tab, with a fresh stub server per test.
 * Before logging in, a test may change store 1's card-saving setting and the member's data on the
 * server. The first test long-presses the listed card, confirms Delete and waits for the list to
 * drop it. The second starts adding a card with the "square" setting and checks the list comes
 * back unchanged. The third seeds two "realex" cards for a member with a basket subscription and
 * waits for only the tapped card to carry the selected mark.
 */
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

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J27: saved payment cards from the account tab: the Stripe card of the store group is listed and deleted;
 * with Square, adding a card opens the SDK's card entry, which the stand-in ends cancelled; a subscriber's tapped
 * Realex card becomes the subscription card.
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
        // Waiting until Add payment card shows again means the card entry has ended and the list
        // is back.
        MenuBrowseTest.await(() -> AppHost.shows(main, "Add payment card"), 5_000);
        // The card saved before is still listed after the cancelled entry.
        assertTrue(AppHost.shows(main, "MASTERCARD ending 5100"));
    }

    @Test
    public void aSubscribersTappedRealexCardBecomesTheSubscriptionCard() {
        server.state().setStoreProfileValue(1, "payment_card_saving", "realex");
        server.state().setCardPaymentsApproved(true);
        // A basket subscription on the member makes them a subscriber, the case in which a tapped
        // card becomes the subscription card.
        server.state().setMemberValue("jane@example.com", "basketSubscription",
                Collections.singletonList(Map.of("itemId", 101, "quantity", 1, "weekday", 1)));
        server.state().setMemberValue("jane@example.com", "realexCards", Arrays.asList(
                Map.of("id", 1, "card_ref", "rx-1001-1", "brand", "VISA", "last_digits", "1111", "expiry_date", "0430"),
                Map.of("id", 2, "card_ref", "rx-1001-2", "brand", "MASTERCARD", "last_digits", "2222", "expiry_date", "0531")));
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "Stored payment cards");
        AppHost.runUntil(() -> AppHost.shows(main, "MASTERCARD ending 2222"), 10_000);

        AppHost.clickText(main, "MASTERCARD ending 2222");
        // Both checks sit in one wait because the row may be rebuilt after the tap, and the mark
        // is read from whichever row is current.
        AppHost.runUntil(() -> AppHost.shows(main, "MASTERCARD ending 2222")
                && MenuBrowseTest.inRow(main.getWindow().getDecorView(), "MASTERCARD ending 2222", R.id.ivSelectedMark).getVisibility() == View.VISIBLE, 10_000);
        // Only the tapped card carries the mark; the other card's mark is not visible.
        assertTrue(MenuBrowseTest.inRow(main.getWindow().getDecorView(), "VISA ending 1111", R.id.ivSelectedMark).getVisibility() != View.VISIBLE);
    }
}
