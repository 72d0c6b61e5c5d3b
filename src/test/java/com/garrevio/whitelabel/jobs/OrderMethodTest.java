/*
 * Drives the start screen's order-method page against a per-test stub server. The first test
 * checks that the six methods appear together in a fixed order. It then checks that "Book a table"
 * loads store 1's booking page in a web dialog and that Collection, with no store chosen, moves
 * the pager to the postcode search. The second picks store 2 first, so Collection starts
 * MainActivity and records collection and store 2 in the store cache. The third gives store 2
 * another menu group and checks that the basket built at store 1 is emptied.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.PostcodeSearchFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.user.StoreCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/** J5: choosing the order method on the start screen, from the methods that the stores offer. */
@RunWith(RobolectricTestRunner.class)
public class OrderMethodTest {
    /**
     * Per-test stub server. Its base URL also builds the expected booking address.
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
    public void theStoresMethodsAreOfferedAndTheBookingWidgetAndCollectionLeadOn() {
        StartActivity start = AppHost.launch();
        // Every text on screen in view-tree order, which the list of methods is compared against.
        List<String> texts = AppHost.texts(start.getWindow().getDecorView());
        List<String> methods = Arrays.asList("Delivery", "Collection", "Order To Your Table", "Order from Room", "Book a table", "Order To Booth");
        int at = texts.indexOf(methods.get(0));
        // The bounds check gives a readable failure instead of an exception from subList. For
        // example, 6 methods starting at index 3 need at least 9 texts.
        assertTrue(texts.toString(), at >= 0 && at + methods.size() <= texts.size());
        assertEquals(methods, texts.subList(at, at + methods.size()));

        AppHost.clickText(start, "Book a table");
        // The booking page is a child dialog fragment of the order-method page, found by its tag.
        DialogFragment booking = (DialogFragment) fragment(start, OrderMethodFragment.class).getChildFragmentManager().findFragmentByTag("simpleWebViewDialog");
        WebView page = booking.requireView().findViewById(R.id.webView2);
        // The expected URL is the server's base URL, then the booking path for store 1 and the
        // android platform flag.
        assertEquals(server.baseUrl() + "web/booking/1?platform=android", shadowOf(page).getLastLoadedUrl());
        // Closed before the next tap on the start screen.
        booking.dismiss();

        AppHost.clickText(start, "Collection");
        ViewPager pager = start.findViewById(R.id.vp2Container);
        // Without a chosen store, Collection moves to page 1, the postcode search, instead of
        // opening the menu.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment(start, PostcodeSearchFragment.class).isResumed());
    }

    @Test
    public void withAStoreChosenCollectionSelectsItAndOpensTheMenu() {
        StartActivity start = AppHost.launch();
        StoreCache stores = WhitelabelComponentHolder.getInstance().storeCache();
        start.onStoreSelected(stores.getStore(2));
        // Runs the pending main-looper work so the store pick is handled before Collection is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.clickText(start, "Collection");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The store cache records the chosen method and store once Collection has started
        // MainActivity.
        assertEquals(OrderMethod.COLLECTION, stores.orderMethod);
        assertEquals(2, stores.getSelectedStore().storeId);
    }

    @Test
    public void aStoreOnAnotherMenuGroupEmptiesTheBasket() throws Exception {
        // Set before launch, so the store list the app loads already has store 2 on menu group 2.
        server.state().setStoreProfileValue(2, "menu_group_id", 2);
        StartActivity start = AppHost.launch();
        SurchargeTipTest.aBurgerAtStore1();
        // The same basket object the app holds, filled with the burger just added at store 1.
        Basket basket = SurchargeTipTest.useCase("basketProvider");
        assertTrue(basket.isNotEmpty());

        start.onStoreSelected(WhitelabelComponentHolder.getInstance().storeCache().getStore(2));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.clickText(start, "Collection");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        // The basket is already empty by the time MainActivity's start has been queued.
        assertFalse(basket.isNotEmpty());
    }

    /**
     * Returns the first top-level fragment of the activity that has the given type. Child
     * fragments are not searched. Throws AssertionError when there is none.
     */
    private static Fragment fragment(StartActivity start, Class<? extends Fragment> type) {
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
