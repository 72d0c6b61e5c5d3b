package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.click;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.findText;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J12: an item with sizes and options (The Big Manny): the large size and an extra priced for that
 * size, added to the basket; and an item with stepped options (Build a Sundae): a base, then on
 * that base's screen a topping for it (another base's toppings no longer count).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ComplexItemTest {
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
    public void theLargeSizeWithCheeseGoesToTheBasketAtItsPrice() {
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Burgers");
        await(() -> AppHost.shows(main, "Two patties, two cheeses, pickles."), 8000);

        AppHost.clickText(main, "Regular");
        pick("Large - £11.00 1960 cal");
        await(() -> AppHost.shows(main, "+£11.00"), 3000);

        // The Extras option: its name row, then one row per instance; the first instance is picked.
        RecyclerView options = main.findViewById(R.id.rvOptions);
        options.getChildAt(1).performClick();
        pick("Cheese (£1.20)");
        await(() -> AppHost.shows(main, "£12.20"), 3000);

        AppHost.clickText(main, "Add");
        AppHost.clickText(main, "Basket");
        View basket = MenuBrowseTest.basket(main);
        await(() -> AppHost.texts(basket).contains("The Big Manny"), 8000);
        assertTrue(AppHost.texts(basket).toString(), AppHost.texts(basket).contains("£12.20"));
    }

    @Test
    public void steppedOptionsTakeABaseThenItsToppings() {
        MainActivity main = openSundae();

        // A topping for the ice cream base is no longer charged once the base is switched.
        customise(main, "Ice cream toppings", "Sprinkles (£0.30)", "£4.30");

        // Step 1, the base; step 2, on the base's own screen, a topping offered for that base.
        AppHost.clickText(main, "Ice cream");
        pick("Brownie (£1.00)");
        await(() -> AppHost.shows(main, "£5.00"), 3000);
        customise(main, "Brownie toppings", "Caramel sauce (£0.50)", "£5.50");

        View basket = addSundae(main);
        assertTrue(AppHost.texts(basket).toString(), AppHost.texts(basket).contains("Base: Brownie\nBrownie toppings: Caramel sauce"));
        assertTrue(AppHost.texts(basket).contains("£5.50"));
    }

    @Test
    public void confirmingAPickerWithoutAChoiceKeepsTheSlotsValue() {
        MainActivity main = openSundae();

        AppHost.clickText(main, "Ice cream");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> findText(dialog, "OK") != null, 3000);
        click(findText(dialog, "OK"));

        View basket = addSundae(main);
        assertTrue(AppHost.texts(basket).toString(), AppHost.texts(basket).contains("Base: Ice cream"));
        assertTrue(AppHost.texts(basket).contains("£4.00"));
    }

    /** From the start to the Build a Sundae item, its Base option showing. */
    private static MainActivity openSundae() {
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Desserts");
        await(() -> AppHost.shows(main, "Build a Sundae"), 8000);
        MenuBrowseTest.clickInRow(main.getWindow().getDecorView(), "Build a Sundae", R.id.btPlus);
        await(() -> AppHost.shows(main, "Base"), 5000);
        return main;
    }

    /** Adds the sundae and opens the basket once its line has arrived. */
    private static View addSundae(MainActivity main) {
        AppHost.clickText(main, "Add");
        AppHost.clickText(main, "Basket");
        View basket = MenuBrowseTest.basket(main);
        await(() -> AppHost.texts(basket).contains("Build a Sundae"), 8000);
        return basket;
    }

    /** On the chosen base's own step, picks a topping for its first instance and goes back to the item at its new price. */
    private static void customise(MainActivity main, String step, String topping, String price) {
        AppHost.clickText(main, "Customise");
        await(() -> AppHost.shows(main, step), 3000);
        ((RecyclerView) main.findViewById(R.id.rvOptions)).getChildAt(1).performClick();
        pick(topping);
        click(main.findViewById(R.id.btnUpdateOptions));
        await(() -> AppHost.shows(main, price), 3000);
    }

    /** Picks the entry in the choice dialog that is showing and confirms it. */
    private static void pick(String entry) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> findText(dialog, entry) != null, 3000);
        click(findText(dialog, entry));
        click(findText(dialog, "OK"));
    }
}
