/*
 * Checks the start-screen button on the menu screen. By default it finishes MainActivity, and
 * collecting near M1 1AE again reaches a new MainActivity whose basket still holds the onion
 * rings. When useMenuGroups and clearBasketForNewPostcodeRestart are set in the business profile,
 * it first asks Change store?: Cancel keeps both the screen and the basket, while Clear basket
 * empties the basket and returns to the start screen.
 */
package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.basket;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.clickInRow;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;
import static org.junit.Assert.assertTrue;


import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.hungrrr.bigmannysburgers.R;

/** J40: from the menu back to the start screen, keeping the basket or, for a business with menu groups, clearing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BackToStartTest {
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
    public void homeReturnsToTheStartScreenWithTheBasketKept() {
        MainActivity main = menuWithOnionRings();
        main.findViewById(R.id.btnNavToStartActivity).performClick();
        assertTrue(main.isFinishing());
        // The start screen opened by the finished menu screen is taken through the same collection
        // search again.
        MainActivity again = (MainActivity) AccountTabTest.collectNearM1(AppHost.next(main));
        AppHost.clickText(again, "Basket");
        await(() -> AppHost.texts(basket(again)).contains("Onion Rings"), 8000);
    }

    @Test
    public void withMenuGroupsHomeOffersToClearTheBasket() {
        server.state().setBusinessProfileValue("useMenuGroups", true);
        server.state().setBusinessProfileValue("clearBasketForNewPostcodeRestart", true);
        MainActivity main = menuWithOnionRings();
        main.findViewById(R.id.btnNavToStartActivity).performClick();
        await(() -> dialogTexts().contains("Change store?"), 3000);
        AppHost.clickInDialog("Cancel");
        // Cancel must leave the activity running with the line still in the basket.
        assertTrue(!main.isFinishing() && AppHost.texts(basket(main)).contains("Onion Rings"));

        main.findViewById(R.id.btnNavToStartActivity).performClick();
        await(() -> dialogTexts().contains("Change store?"), 3000);
        AppHost.clickInDialog("Clear basket");
        // Clear basket finishes the menu screen, and the basket view is then rechecked on the
        // finishing screen until the line is gone.
        AppHost.runUntil(main::isFinishing, 10_000);
        // the basket as the server answered the clear
        await(() -> !AppHost.texts(basket(main)).contains("Onion Rings"), 5000);
        assertTrue(AppHost.shows(AppHost.next(main), "Collection"));
    }

    /** Store 1's menu for collection with onion rings in the basket. */
    private static MainActivity menuWithOnionRings() {
        // One portion of onion rings makes the basket show £3.20. The test waits for that total so
        // every caller starts with the line already in the basket.
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus);
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.texts(basket(main)).contains("£3.20"), 8000);
        return main;
    }
}
