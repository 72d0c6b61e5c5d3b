/*
 * Tests subscriptions with the app running as business 267's build: the Business267Build shadow
 * answers 267 for the appBusinessId integer resource, so whatever reads that value sees 267.
 * accountTab finds a store by postcode, opens the menu screen and logs in on the account tab.
 * openSubscription then opens the seeded subscription from the list. One test cancels and
 * reactivates it and adds and removes a holiday. The other cancels the subscription and builds a
 * new weekday basket through checkout to a card payment, ending with the card still listed.
 */
package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;

import java.time.LocalDate;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J36: subscriptions, in business 267's build against the stubs server's business 267 (its store 4 is
 * on the SUBSCRIPTION order-time model, weekdays): the subscriptions list with cancel and reactivate,
 * holidays, and a new subscription made in the weekday basket up to its payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = SubscriptionsTest.Business267Build.class)
public class SubscriptionsTest {
    /** Business 267's white-label build: its appBusinessId resource, which AppConfig reads, is 267 (1234 in this build). */
    @Implements(Resources.class)
    public static class Business267Build extends ShadowResources {
        /**
         * The RealObject field is the Resources instance being shadowed, so every other id is
         * still answered from the real resource values.
         */
        @RealObject
        private Resources real;

        @Implementation
        protected int getInteger(int id) {
            TypedValue value = new TypedValue();
            // getValue with resolveRefs true follows references, and for an integer resource the
            // data field holds the value; only appBusinessId is swapped for 267.
            real.getValue(id, value, true);
            return id == R.integer.appBusinessId ? 267 : value.data;
        }
    }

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
    public void theListCancelsAndReactivatesASubscriptionAndHolidaysAreAddedAndRemoved() {
        MainActivity main = accountTab();
        openSubscription(main);
        AppHost.clickText(main, "Cancel subscription");
        AppHost.clickInDialog("Cancel");
        // The wait is on the dialog's text, so it passes only once the server's answer to the
        // cancel is shown.
        await(() -> dialogTexts().contains("Your subscription is cancelled. It runs until 5 Jan 2027."), 10_000);
        AppHost.clickInDialog("OK");

        openSubscription(main);
        AppHost.clickText(main, "Reactivate Subscription");
        AppHost.clickInDialog("Reactivate");
        await(() -> dialogTexts().contains("Your subscription is active again."), 10_000);
        AppHost.clickInDialog("OK");

        AppHost.clickText(main, "Subscription holidays");
        await(() -> AppHost.shows(main, "Add holiday"), 10_000);
        AppHost.clickText(main, "Add holiday");
        await(() -> dialogTexts().contains("Add a holiday"), 5_000);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The holiday starts five days after AppHost.DAY and ends two days later, and the row's
        // label shows both ends.
        LocalDate from = AppHost.DAY.plusDays(5);
        ((DatePicker) picker.findViewById(R.id.dpHolidayStart)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        LocalDate until = from.plusDays(2);
        ((DatePicker) picker.findViewById(R.id.dpHolidayEnd)).updateDate(until.getYear(), until.getMonthValue() - 1, until.getDayOfMonth());
        AppHost.clickInDialog("OK");
        // The label is built from the two chosen dates, so its text follows from AppHost.DAY.
        await(() -> AppHost.shows(main, "December 21, 2026 - December 23, 2026"), 10_000);

        View row = AppHost.findText(main.getWindow().getDecorView(), "December 21, 2026 - December 23, 2026");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        AppHost.clickInDialog("Remove");
        await(() -> !AppHost.shows(main, "December 21, 2026 - December 23, 2026"), 10_000);
    }

    @Test
    public void aCancelledSubscriptionGivesWayToANewOneInTheWeekdayBasketUpToItsPayment() {
        MainActivity main = accountTab();
        await(() -> AppHost.shows(main, "Cancel subscription"), 10_000); // once the subscription basket is in
        AppHost.clickText(main, "Cancel subscription");
        await(() -> dialogTexts().contains("Do you want to cancel your subscription?"), 5_000);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The Cancel subscription button disappearing marks the cancel as done on the account tab.
        await(() -> !AppHost.shows(main, "Cancel subscription"), 10_000);

        AppHost.clickText(main, "Menu");
        AppHost.clickText(main, "Burgers"); // its banner opens The Big Manny
        await(() -> main.findViewById(R.id.tvSubscriptionDays) != null, 10_000);
        MenuBrowseTest.click(main.findViewById(R.id.tvSubscriptionDays));
        // Two weekdays are picked, so the basket shows one delivery for each, Monday and
        // Wednesday.
        AppHost.clickInDialog("Monday");
        AppHost.clickInDialog("Wednesday");
        AppHost.clickInDialog("OK");
        AppHost.clickText(main, "Add");
        AppHost.clickText(main, "Subscription");
        await(() -> AppHost.shows(main, "Wednesday Delivery"), 10_000);
        assertTrue(AppHost.shows(main, "Monday Delivery"));
        main.findViewById(R.id.cbCheckout).performClick();
        await(() -> main.findViewById(R.id.cbTermsAndConditions) != null, 10_000);
        MenuBrowseTest.click(main.findViewById(R.id.cbTermsAndConditions));
        main.findViewById(R.id.cbContinue).performClick();
        await(() -> AppHost.shows(main, "Use billing address"), 10_000);
        AppHost.clickText(main, "Use billing address");
        AppHost.clickText(main, "Order notes and payment");
        await(() -> AppHost.shows(main, "Weekday (Delivery)"), 10_000);
        assertFalse(AppHost.shows(main, "Pay with cash")); // store 4 takes cards only
        main.findViewById(R.id.bPayWithStripe).performClick();
        await(() -> AppHost.shows(main, "VISA ending 4242"), 10_000);
        AppHost.clickText(main, "VISA ending 4242");
        await(() -> dialogTexts().contains("Charge your VISA card ending 4242?"), 5_000);
        // Pay starts SubscriptionManager's payment on a background thread; its progress stays up till the
        // answer (the stand-in declines) is handled on the main thread, which runs only in await
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Spinning here without running the main looper lets the progress message be seen before
        // the answer can clear it; the 10-second deadline turns a payment that never started into
        // a failure.
        while (!"Creating subscription, please wait...".equals(main.eventBus.peek())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no subscription payment started");
            Thread.onSpinWait();
        }
        // await runs the main looper, so the answer is handled and the progress removed, which
        // leaves the bus empty.
        await(() -> main.eventBus.peek() == null, 10_000);
        // The card is still listed once the progress has gone.
        assertTrue(AppHost.shows(main, "VISA ending 4242"));
    }

    /** Logs in on the account tab of business 267's app, its store picked by postcode. */
    private static MainActivity accountTab() {
        StartActivity start = AppHost.launch();
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        // The menu screen is only recorded as started, so AppHost.next is needed to build it.
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000);
        MainActivity main = (MainActivity) AppHost.next(start);
        AppHost.clickText(main, "Account");
        ((EditText) main.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        main.findViewById(R.id.btnLoginForAccount).performClick();
        // Subscriptions showing means the login has finished and the account tab offers this
        // business's subscriptions entry.
        await(() -> AppHost.shows(main, "Subscriptions"), 10_000);
        return main;
    }

    /** Opens the list from the account tab and the seeded subscription's row in it. */
    private static void openSubscription(MainActivity main) {
        AppHost.clickText(main, "Subscriptions");
        // The row title carries the seeded subscription's number, #1.
        await(() -> AppHost.shows(main, "Subscription #1"), 10_000);
        AppHost.clickText(main, "Subscription #1");
    }
}
