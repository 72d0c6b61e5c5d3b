/*
 * Each test logs Jane in, builds a one-burger basket through SurchargeTipTest's helper and opens
 * the Basket tab. It then taps a loyalty control and polls the screen until the redemption shows,
 * and again until its removal shows. The second test first switches the stub server's business to
 * the order-count system and gives Jane 7 orders. buttonStartingWith finds a visible button by the
 * start of its text, because the full label is not pinned here.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J15: a logged-in member redeems Stars against the basket, then removes them again; with the
 * order-count loyalty system the basket's Redeem opens the loyalty circles, whose Redeem takes the
 * business's discount for 5 orders off the basket, until it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
    /**
     * Per-test stub server, started in setUp and stopped in tearDown.
     */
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
    public void memberRedeemsStarsInTheBasketAndRemovesThem() throws Exception {
        MainActivity main = basketWithABurger();
        AppHost.clickText(main, "Basket");
        View redeem = buttonStartingWith(main.findViewById(R.id.llPlainLoyaltyOptions), "Redeem 50");
        // The failure message is every text on screen, so a missing button shows what was there
        // instead.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), redeem != null);

        redeem.performClick();
        // "Stars (50)" appears once the redemption is applied, and the deduction pins 50 Stars to
        // £2.50.
        AppHost.runUntil(() -> AppHost.shows(main, "Stars (50)"), 10_000);
        assertEquals("- £2.50", ((TextView) main.findViewById(R.id.tvLoyaltyDeductionCost)).getText().toString());

        main.findViewById(R.id.btnRemoveLoyalty).performClick();
        AppHost.runUntil(() -> !AppHost.shows(main, "Stars (50)"), 10_000);
        // Removing the redemption brings the "Redeem 50" offer back.
        assertTrue(buttonStartingWith(main.findViewById(R.id.llPlainLoyaltyOptions), "Redeem 50") != null);
    }

    @Test
    public void withOrderLoyaltyTheCirclesRedeemABusinessDiscountThatIsRemovedAgain() throws Exception {
        // Both values are set before basketWithABurger launches the app, so the business profile
        // and member it loads already carry them.
        server.state().setBusinessProfileValue("loyalty_system", "ORDERS");
        server.state().setMemberValue("jane@example.com", "loyaltyOrders", 7);
        MainActivity main = basketWithABurger();
        AppHost.clickText(main, "Basket");
        // The circles' Redeem button is only tapped once it is actually visible.
        AppHost.runUntil(() -> main.findViewById(R.id.btnLoyaltyOrderPointsRedeem).isShown(), 10_000);
        main.findViewById(R.id.btnLoyaltyOrderPointsRedeem).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Your Stars"), 10_000);
        // 7 orders: the 5-order discount is offered, the 10-order one not yet.
        assertFalse(AppHost.texts(main.getWindow().getDecorView()).toString(), AppHost.shows(main, "Redeem £6"));

        // With 7 orders only the 5-order reward qualifies: it is worth £3 and shows as "Stars
        // (5)".
        AppHost.clickText(main, "Redeem £3");
        AppHost.runUntil(() -> AppHost.shows(main, "Stars (5)"), 10_000);
        assertEquals("- £3.00", ((TextView) main.findViewById(R.id.tvLoyaltyDeductionCost)).getText().toString());

        main.findViewById(R.id.btnRemoveLoyalty).performClick();
        // Removal is complete when the applied line is gone and the circles' Redeem button is
        // visible again.
        AppHost.runUntil(() -> !AppHost.shows(main, "Stars (5)") && main.findViewById(R.id.btnLoyaltyOrderPointsRedeem).isShown(), 10_000);
    }

    /** Jane logs in on the start screen, then SurchargeTipTest's basket with a Classic Burger at store 1. */
    private static MainActivity basketWithABurger() throws Exception {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        start.findViewById(R.id.btnLoginForAccount).performClick();
        // Waiting for "Log out" makes sure the basket is built by a logged-in member, which the
        // loyalty options need.
        AppHost.runUntil(() -> AppHost.shows(start, "Log out"), 10_000);
        return SurchargeTipTest.basketWithABurger(start);
    }

    /**
     * Searches depth first and returns the first TextView (buttons included) whose text begins
     * with the prefix, so "Redeem 50" also matches a longer label that starts with it. Returns
     * null if nothing matches.
     */
    private static View buttonStartingWith(View view, String prefix) {
        // A null view (the id is not in the layout) or a view that is not VISIBLE stops the
        // search. Children of a hidden group are then never found, even if they are VISIBLE
        // themselves.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = buttonStartingWith(group.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
