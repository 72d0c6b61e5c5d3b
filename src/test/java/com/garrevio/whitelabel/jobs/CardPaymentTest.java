package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.clickInRow;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.stripe.android.view.CardInputWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J19: card payments from the payment buttons to their billing services, which decline: Google Pay,
 * Stripe (a new card, whose own API can't be reached here; a saved card; 3D Secure at store 3, which
 * asks for it), Realex (the API, and the hosted page at store 3) and Square. A decline shows its
 * message and leaves the basket as it was; an approved Realex payment completes the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CardPaymentTest {
    private static final List<String> DECLINED = List.of("Payment not verified", "Your card was declined.", "OK");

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
    public void aGuestsNewCardsReachTheirServicesAndAnApprovedRealexPaymentCompletesTheOrder() {
        MainActivity main = checkout(1, null);

        // Google Pay (through Stripe's Google Pay screen, which the system starts and answers from)
        assertTrue(main.findViewById(R.id.bGooglePay).isShown());
        main.findViewById(R.id.bGooglePay).performClick();
        AppHost.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10_000);
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity googlePay = AppHost.next(main);
        await(googlePay::isFinishing, 5000);
        shadowOf(main).receiveResult(request, shadowOf(googlePay).getResultCode(), shadowOf(googlePay).getResultIntent());
        await(() -> "Transaction failed. Google Pay failed with error 13: The payment was declined.".equals(ShadowToast.getTextOfLatestToast()), 5000);

        main.findViewById(R.id.bPayWithStripe).performClick();
        payNow(main);
        await(() -> dialogTexts().size() > 1, 10_000);
        assertEquals("Payment failed", dialogTexts().get(0));
        assertTrue(dialogTexts().get(1), dialogTexts().get(1).contains("IOException during API request to Stripe"));
        ShadowDialog.getLatestDialog().dismiss();

        main.onBackPressed();
        toPayment(main, null);
        main.findViewById(R.id.bPayWithRealex).performClick();
        payNow(main);
        await(() -> dialogTexts().equals(DECLINED), 10_000);
        ShadowDialog.getLatestDialog().dismiss();

        server.state().setCardPaymentsApproved(true);
        main.findViewById(R.id.tvChargeCard).performClick();
        await(() -> AppHost.shows(main, "Thank you for your order"), 10_000);
    }

    @Test
    public void savedCardsAreDeclinedAndStore3AsksFor3DSecureAndTheHostedPage() {
        AppHost.setClock(LocalTime.of(18, 0)); // store 3 takes collection orders from 07:00 to 23:30
        MainActivity main = checkout(3, "jane@example.com");

        // Square: card entry ends cancelled and leaves the saved card; that card is declined
        main.findViewById(R.id.bPayWithSquare).performClick();
        await(() -> AppHost.shows(main, "MASTERCARD ending 5100"), 10_000);
        AppHost.clickText(main, "Use another card");
        AppHost.clickText(main, "MASTERCARD ending 5100");
        AppHost.clickInDialog("Pay");
        await(() -> dialogTexts().equals(DECLINED), 10_000);
        ShadowDialog.getLatestDialog().dismiss();

        // Stripe: the saved card is declined; approved, the bank asks for 3D Secure, which Stripe's SDK can't reach
        main.onBackPressed();
        toPayment(main, "jane@example.com");
        main.findViewById(R.id.bPayWithStripe).performClick();
        await(() -> AppHost.shows(main, "VISA ending 4242"), 10_000);
        AppHost.clickText(main, "VISA ending 4242");
        AppHost.clickInDialog("Pay");
        await(() -> dialogTexts().equals(DECLINED), 10_000);
        ShadowDialog.getLatestDialog().dismiss();
        server.state().setCardPaymentsApproved(true);
        AppHost.clickText(main, "VISA ending 4242");
        AppHost.clickInDialog("Pay");
        await(() -> dialogTexts().equals(List.of("Payment failed", "The payment could not be processed.", "OK")), 10_000);
        ShadowDialog.getLatestDialog().dismiss();

        // Realex's hosted payment page fails here: the checkout goes back to the basket
        main.onBackPressed();
        toPayment(main, "jane@example.com");
        main.findViewById(R.id.bPayWithRealex).performClick();
        await(() -> dialogTexts().equals(List.of("Payment failed", "The card payment failed. Please try again.", "OK")), 10_000);
        assertTrue(AppHost.shows(main, "Secure checkout"));
    }

    /** Types a card on the card payment screen and pays. */
    private static void payNow(MainActivity main) {
        await(() -> main.findViewById(R.id.cardInputWidget) != null, 10_000);
        CardInputWidget card = main.findViewById(R.id.cardInputWidget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        main.findViewById(R.id.tvChargeCard).performClick();
    }

    // ---- shared with the web gateway test (J20) ----

    /**
     * Three brownies (£11.95 with the bag charge) for collection at the store, then checkout to the
     * payment buttons: as a guest with a billing address, or logged in at checkout's log-in screen.
     */
    static MainActivity checkout(int storeId, String email) {
        MainActivity main = MenuBrowseTest.openMenu(storeId);
        AppHost.clickText(main, "Desserts");
        await(() -> AppHost.shows(main, "Chocolate Brownie"), 8000);
        for (String quantity : List.of("Qty 1", "Qty 2", "Qty 3")) {
            clickInRow(main.getWindow().getDecorView(), "Chocolate Brownie", R.id.btPlus);
            await(() -> AppHost.shows(main, quantity), 8000);
        }
        toPayment(main, email);
        return main;
    }

    /** From the basket's "Secure checkout" to the payment buttons; the checkout keeps the details given once. */
    static void toPayment(MainActivity main, String email) {
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.shows(main, "Secure checkout"), 8000);
        AppHost.clickText(main, "Secure checkout");
        AppHost.clickInDialog("Continue");
        await(() -> AppHost.shows(main, "Continue as guest") || main.findViewById(R.id.cbContinue) != null, 8000);
        if (AppHost.shows(main, "Continue as guest") && email == null) {
            AppHost.clickText(main, "Continue as guest");
            await(() -> main.findViewById(R.id.etFirstName) != null, 8000);
            type(main, R.id.etFirstName, "Sam");
            type(main, R.id.etLastName, "Guest");
            type(main, R.id.etTelephone, "07700900999");
            type(main, R.id.etEmailCheckoutUserDetails, "sam@example.com");
            type(main, R.id.etAddress1, "3 Piccadilly");
            type(main, R.id.etTown, "Manchester");
            type(main, R.id.etPostCode, "M1 1AE");
        } else if (AppHost.shows(main, "Continue as guest")) {
            type(main, R.id.etEmailLoginForCheckout, email);
            type(main, R.id.etPasswordLoginForCheckout, "Burger123");
            main.findViewById(R.id.cbLogin).performClick();
            await(() -> main.findViewById(R.id.etFirstName) != null && ((EditText) main.findViewById(R.id.etFirstName)).length() > 0, 8000);
        }
        ((CheckBox) main.findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        main.findViewById(R.id.cbContinue).performClick();
        await(() -> main.findViewById(R.id.bPayWithStripe) != null, 8000);
        // a pay tap before the order time is chosen asks for the time instead of paying
        await(() -> timeChosen(main), 8000);
    }

    private static boolean timeChosen(MainActivity main) {
        TextView time = main.findViewById(R.id.tvTimePeriod);
        return time.length() > 0 && !time.getText().toString().equals(main.getString(R.string.select_time_picker_title))
                && !main.findViewById(R.id.llProgressBarContainer).isShown();
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }
}
