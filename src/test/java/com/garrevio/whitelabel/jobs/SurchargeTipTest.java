/*
 * Drives the app under Robolectric against a server started for each test, checking that a basket
 * with one burger shows a £0.10 bag charge, that unticking the surcharge box reports its removal,
 * and that the tip total then moves off £0.00 after a plus tap. The basket is filled by calling
 * the app's use cases directly. Those use cases are reached through named provider fields of the
 * injected component, not through the menu screens. The basket fragment's view is looked up afresh
 * each time it is needed.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.hungrrr.bigmannysburgers.R;

/** J16: the basket's removable bag charge and the tip that the customer steps up. */
@RunWith(RobolectricTestRunner.class)
public class SurchargeTipTest {
    /**
     * One server per test: started before it and stopped after it.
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
    public void bagChargeIsRemovedAndTheTipStepsUp() throws Exception {
        MainActivity main = basketWithABurger(AppHost.launch());
        AppHost.clickText(main, "Basket");
        assertTrue(AppHost.shows(main, "Bag charge"));
        assertTrue(AppHost.shows(main, "£0.10"));

        ((CheckBox) basketView(main).findViewById(R.id.cbSurcharge)).setChecked(false);
        // Unticking the box is what sends the removal; the test waits for its message instead of
        // reading state right away.
        AppHost.runUntil(() -> AppHost.shows(main, "Surcharge removed"), 10_000);

        View basket = basketView(main);
        TextView tip = basket.findViewById(R.id.tvTotalTip);
        assertEquals("£0.00", tip.getText().toString());
        // The search for the plus button is limited to the tips container, so a same-id button
        // elsewhere in the basket is not clicked.
        basket.findViewById(R.id.llTipsContainer).findViewById(R.id.btnQuantityPlusDefault).performClick();
        // Any amount other than £0.00 passes; the new tip value is not checked.
        AppHost.runUntil(() -> !"£0.00".equals(tip.getText().toString()), 10_000);
    }

    /** Collection on the start screen; the app selects store 1 and adds a Classic Burger; then the menu opens. */
    static MainActivity basketWithABurger(StartActivity start) throws Exception {
        AppHost.clickText(start, "Collection");
        aBurgerAtStore1();
        // The menu activity is built directly, so it opens with the store and basket that
        // aBurgerAtStore1 has already set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.runUntil(() -> AppHost.shows(main, "Classic Burger"), 10_000);
        return main;
    }

    /** The app selects store 1 and adds a Classic Burger, as the server answers. */
    static void aBurgerAtStore1() throws Exception {
        UCUserChangeSelectedStore select = useCase("userChangeSelectedStoreProvider");
        // toBlocking().value() waits for the single result; a false answer fails the test here.
        assertTrue(select.requestRaw(UCUserChangeSelectedStore.createRequest(1, false, null)).toBlocking().value());
        UCBasketChangeItemQuantity add = useCase("basketChangeItemQuantityProvider");
        assertTrue(add.requestRaw(new UCBasketChangeItemQuantity.Request(101, 1)).toBlocking().value());
    }

    /**
     * The first BasketFragment found is used; requireView throws if it has no view yet.
     */
    private static View basketView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasketFragment) return f.requireView();
        }
        throw new AssertionError("no basket");
    }

    @SuppressWarnings("unchecked")
    static <T> T useCase(String provider) throws Exception {
        Object component = WhitelabelComponentHolder.getInstance();
        java.lang.reflect.Field field = component.getClass().getDeclaredField(provider);
        field.setAccessible(true);
        return ((javax.inject.Provider<T>) field.get(component)).get();
    }
}
