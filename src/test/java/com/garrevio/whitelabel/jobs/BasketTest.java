/*
 * Takes one basket line on store 1's collection menu through its whole life: onion rings are added
 * from Sides, the basket's extras are checked, and the quantity is raised to two and then lowered
 * twice to nothing.
 */
package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.basket;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.clickInRow;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J13: the basket: its line and total, the recommended items and the missed multi-buy discount, a
 * quantity raised, then the line removed, which leaves the basket empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BasketTest {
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
    public void aLineIsShownRaisedAndRemoved() {
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus);
        AppHost.clickText(main, "Basket");
        // The same basket view is kept and read again for every check below.
        View basket = basket(main);
        await(() -> AppHost.texts(basket).contains("£3.20"), 8000);
        // The recommended items, and the multi-buy discount the basket misses (J14's missed discounts).
        assertTrue(AppHost.texts(basket).toString(), AppHost.texts(basket).contains("Cola"));
        // The missed discount is offered while the basket holds one side, which is below the two
        // sides the rule names.
        assertTrue(AppHost.texts(basket).contains("Add more items to get: Any 2 sides: £1 off"));

        // Two portions at £3.20 each make £6.40.
        clickInRow(basket, "Onion Rings", R.id.btnQuantityPlusDefault);
        await(() -> AppHost.texts(basket).contains("£6.40"), 8000);

        // Each minus removes one portion: the first brings the total back to £3.20, and the second
        // shows the empty-basket message with no onion rings line left.
        clickInRow(basket, "Onion Rings", R.id.btnQuantityMinusDefault);
        await(() -> AppHost.texts(basket).contains("£3.20"), 8000);
        clickInRow(basket, "Onion Rings", R.id.btnQuantityMinusDefault);
        await(() -> AppHost.texts(basket).contains("Your basket is empty"), 8000);
        assertFalse(AppHost.texts(basket).contains("Onion Rings"));
    }
}
