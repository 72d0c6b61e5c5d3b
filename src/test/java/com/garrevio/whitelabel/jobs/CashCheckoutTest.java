package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.clickInRow;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J18: checkout to a cash order through the screens: a guest collection order at store 1, and a
 * delivery order at store 2 by a customer who logs in at checkout, to a saved address in a later
 * timetable slot. Each shows on the order-complete screen with the basket emptied; the delivery
 * order shows in past orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CashCheckoutTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.setClock(LocalTime.of(18, 0)); // store 2 delivers on Wednesdays from 17:00 to 22:00
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestPlacesACollectionOrderWithCash() {
        MainActivity main = guestCollectionOrder();
        List<String> texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Onion Rings") && texts.contains("£3.30"));
        assertFalse(main.findViewById(R.id.basketBadge).isShown());
    }

    @Test
    public void loggedInCustomerPlacesADeliveryOrderForALaterSlot() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M20 2RN");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000);
        MainActivity main = (MainActivity) AppHost.next(start);
        await(() -> AppHost.shows(main, "Burgers"), 10_000);
        AppHost.clickText(main, "Burgers"); // its banner opens The Big Manny
        await(() -> AppHost.shows(main, "Add"), 8000);
        AppHost.clickText(main, "Add");
        await(() -> AppHost.shows(main, "Sides"), 8000);
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus); // £12.20, over the £12 minimum

        checkout(main);
        await(() -> AppHost.shows(main, "Continue as guest"), 8000);
        ((EditText) main.findViewById(R.id.etEmailLoginForCheckout)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.etPasswordLoginForCheckout)).setText("Burger123");
        main.findViewById(R.id.cbLogin).performClick();
        await(() -> main.findViewById(R.id.cbContinue) != null, 8000);
        AppHost.clickText(main, "I accept the terms and conditions and the privacy policy");
        main.findViewById(R.id.cbContinue).performClick();

        await(() -> AppHost.shows(main, "Use saved address"), 8000);
        AppHost.clickText(main, "Use saved address");
        AppHost.clickInDialog("22 Lapwing Lane");
        assertEquals("M20 2RN", ((TextView) main.findViewById(R.id.etPostCodeDelivery)).getText().toString());
        AppHost.clickText(main, "Continue to payment");

        await(() -> main.findViewById(R.id.tvTimePeriod) != null && main.findViewById(R.id.tvTimePeriod).isShown(), 8000);
        TextView slot = main.findViewById(R.id.tvTimePeriod);
        assertTrue(slot.getText().toString(), slot.getText().toString().contains(" - ")); // the first free slot is chosen
        main.findViewById(R.id.llTimePeriod).performClick();
        await(() -> dialogTexts().contains("20:00 - 20:15"), 3000);
        AppHost.clickInDialog("20:00 - 20:15");
        AppHost.clickInDialog("OK");
        assertEquals("20:00 - 20:15", slot.getText().toString());
        payWithCash(main);
        List<String> texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("20:00 - 20:15") && texts.contains("The Big Manny") && texts.contains("£14.79"));
        assertFalse(main.findViewById(R.id.basketBadge).isShown());

        AppHost.clickText(main, "Account");
        AppHost.clickText(main, "My orders");
        RecyclerView list = main.findViewById(R.id.rvPastOrders);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 4, 10_000);
        for (int i = 0; AppHost.findText(list, "Big Manny's Didsbury") == null; i++) { // where it falls depends on the seeded orders' times
            int row = i;
            list.scrollToPosition(row);
            await(() -> list.findViewHolderForAdapterPosition(row) != null, 5000);
        }
        AppHost.clickText(list, "Big Manny's Didsbury");
        AppHost.runUntil(() -> AppHost.shows(main, "Repeat order"), 10_000);
        String details = AppHost.texts(main.getWindow().getDecorView()).toString();
        assertTrue(details, details.contains("22 Lapwing Lane") && details.contains("Delivery (20:00, Manchester)"));
    }

    /** A guest's cash order for Onion Rings, collected from store 1 as soon as possible; ends on the order-complete screen. */
    static MainActivity guestCollectionOrder() {
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus);
        checkout(main);
        AppHost.clickInDialog("Continue"); // past the collection reminder
        await(() -> AppHost.shows(main, "Continue as guest"), 8000);
        AppHost.clickText(main, "Continue as guest");
        await(() -> main.findViewById(R.id.etFirstName) != null, 8000);
        ((EditText) main.findViewById(R.id.etFirstName)).setText("Sam");
        ((EditText) main.findViewById(R.id.etLastName)).setText("Guest");
        ((EditText) main.findViewById(R.id.etEmailCheckoutUserDetails)).setText("sam@example.com");
        ((EditText) main.findViewById(R.id.etTelephone)).setText("07700900789");
        AppHost.clickText(main, "I accept the terms and conditions and the privacy policy");
        main.findViewById(R.id.cbContinue).performClick();
        await(() -> main.findViewById(R.id.bPayCash) != null, 8000);
        payWithCash(main);
        return main;
    }

    private static void checkout(MainActivity main) {
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.shows(main, "Secure checkout"), 8000);
        AppHost.clickText(main, "Secure checkout");
    }

    private static void payWithCash(MainActivity main) {
        main.findViewById(R.id.bPayCash).performClick();
        AppHost.clickInDialog("Continue");
        await(() -> AppHost.shows(main, "Thank you for your order"), 8000);
    }
}
