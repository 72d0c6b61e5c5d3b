package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;
import java.util.function.BooleanSupplier;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J10: browse the menu of store 1 (collection): the categories, a banner that opens its item, a
 * category shown as a grid, a subcategory's items, and a quick add through the age gate that reaches
 * the basket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MenuBrowseTest {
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
    public void menuShowsCategoriesABannerOpensItsItemAndQuickAddFillsTheBasket() {
        AppHost.setClock(LocalTime.of(18, 0)); // store 1 sells 18+ items from 11:00 to 23:00
        MainActivity main = openMenu();
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), AppHost.shows(main, "Desserts"));

        AppHost.clickText(main, "Burgers");
        await(() -> AppHost.shows(main, "Two patties, two cheeses, pickles."), 8000);
        main.onBackPressed();
        await(() -> AppHost.shows(main, "Sides"), 8000);

        // Soft drinks are shown as a grid: two items side by side.
        AppHost.clickText(main, "Drinks");
        await(() -> AppHost.shows(main, "Soft drinks"), 8000);
        AppHost.clickText(main, "Soft drinks");
        await(() -> AppHost.shows(main, "Lemonade"), 8000);
        int[] cola = new int[2], lemonade = new int[2];
        findText(main.getWindow().getDecorView(), "Cola").getLocationOnScreen(cola);
        findText(main.getWindow().getDecorView(), "Lemonade").getLocationOnScreen(lemonade);
        assertTrue("Cola at " + cola[0] + "," + cola[1] + ", Lemonade at " + lemonade[0] + "," + lemonade[1],
                cola[1] == lemonade[1] && cola[0] < lemonade[0]);
        main.onBackPressed();
        await(() -> AppHost.shows(main, "Beers"), 8000);
        AppHost.clickText(main, "Beers");
        await(() -> AppHost.shows(main, "Craft Lager"), 8000);

        // A quick add of an 18+ item passes the age gate first.
        clickInRow(main.getWindow().getDecorView(), "Craft Lager", R.id.btPlus);
        await(() -> dialogTexts().contains("I am at least 18 years old"), 3000);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I am at least 18 years old"));
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.texts(basket(main)).contains("£4.50"), 8000);
        assertTrue(AppHost.texts(basket(main)).contains("Craft Lager"));
    }

    // ---- shared by the menu, item, basket and coupon tests (J10-J14) ----

    /**
     * From the launch to store 1's menu for collection, the way a customer gets there: the store is
     * picked (the call the store list makes on a pick), then "Collection" on the order-method page
     * the pick opens, which sets the location and the store and starts MainActivity.
     */
    static MainActivity openMenu() {
        return openMenu(1);
    }

    /** The same for another store. */
    static MainActivity openMenu(int storeId) {
        StartActivity start = AppHost.launch();
        OrderMethodFragment first = (OrderMethodFragment) start.getSupportFragmentManager().getFragments().get(0);
        start.onStoreSelected(first.getStoreCache().getStore(storeId));
        AppHost.runUntil(() -> orderMethodPage(start) != null, 5000);
        click(findText(orderMethodPage(start).requireView(), "Collection"));
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10000);
        MainActivity main = (MainActivity) AppHost.next(start);
        await(() -> AppHost.shows(main, "Burgers"), 10000);
        return main;
    }

    private static OrderMethodFragment orderMethodPage(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderMethodFragment && f.isResumed() && findText(f.requireView(), "Collection") != null) {
                return (OrderMethodFragment) f;
            }
        }
        return null;
    }

    /** As AppHost.runUntil, but the main looper's clock moves on too, so layout frames and animations run. */
    static void await(BooleanSupplier condition, long timeoutMillis) {
        AppHost.runUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the id in the row (list entry) that shows the text. */
    static void clickInRow(View root, String text, int id) {
        inRow(root, text, id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id in the row (list entry) that shows the text. */
    static View inRow(View root, String text, int id) {
        View row = findText(root, text);
        if (row == null) throw new AssertionError("no \"" + text + "\" on " + AppHost.texts(root));
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The view of the basket tab. */
    static View basket(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasketFragment) return f.requireView();
        }
        throw new AssertionError("no basket tab");
    }

    /** The texts of the dialog shown last, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : AppHost.texts(dialog.getWindow().getDecorView());
    }
}
