package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.CardPaymentTest.checkout;
import static com.garrevio.whitelabel.jobs.CardPaymentTest.toPayment;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J20: the web gateways (PayPal, First Atlantic, EvoPay, WiPay) open their page in the checkout's web
 * view; the page's answer through the "Android" bridge is read: declined leaves the basket as it was,
 * paid (approved by the billing stand-in) completes the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class WebGatewayTest {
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
    public void payPalDeclinedThenFirstAtlanticAndPayPalPaid() throws Exception {
        MainActivity main = checkout(1, null);
        assertTrue(pay(main, R.id.bPayPal).contains("£12.25 declined")); // the basket's £11.95 and PayPal's £0.30 fee
        await(() -> AppHost.shows(main, "Secure checkout"), 10_000);
        assertEquals("The payment was declined.", ShadowToast.getTextOfLatestToast());

        server.state().setCardPaymentsApproved(true);
        toPayment(main, null);
        pay(main, R.id.bAtlanticPayment);
        await(() -> AppHost.shows(main, "Thank you for your order"), 10_000);

        AppHost.clickText(main, "Menu");
        MenuBrowseTest.clickInRow(main.getWindow().getDecorView(), "Chocolate Brownie", R.id.btPlus);
        await(() -> AppHost.shows(main, "Qty 1"), 8000);
        toPayment(main, null);
        pay(main, R.id.bPayPal);
        await(() -> AppHost.shows(main, "Thank you for your order"), 10_000);
        assertTrue(AppHost.shows(main, "PayPal fee"));
    }

    @Test
    public void evoPayPaid() throws Exception {
        AppHost.setClock(LocalTime.of(18, 0)); // store 3 takes collection orders from 07:00 to 23:30
        MainActivity main = checkout(3, null);
        server.state().setCardPaymentsApproved(true);
        pay(main, R.id.bEvoPay);
        await(() -> AppHost.shows(main, "Thank you for your order"), 10_000);
    }

    /** WiPay's page is the backend's own: the app goes on without asking, and the order is in the past orders. */
    @Test
    public void wiPayPaid() throws Exception {
        AppHost.setClock(LocalTime.of(18, 0)); // store 2 takes collection orders from 12:00 to 22:00
        MainActivity main = checkout(2, "jane@example.com");
        server.state().setCardPaymentsApproved(true);
        pay(main, R.id.bPayWithWiPay);
        await(() -> AppHost.shows(main, "Thank you for your order"), 10_000);

        AppHost.clickText(main, "Account");
        AppHost.clickText(main, "My orders");
        RecyclerView list = main.findViewById(R.id.rvPastOrders);
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4, 10_000);
    }

    /**
     * Taps the gateway's button, then plays the page that the web view opens as the web view would:
     * loads it, and makes the page script's call on its "Android" bridge from a thread of its own,
     * as the web view's JavaBridge thread does; returns the page.
     */
    private static String pay(MainActivity main, int button) throws Exception {
        main.findViewById(button).performClick();
        await(() -> main.findViewById(R.id.wvPayPal) != null && shadowOf((WebView) main.findViewById(R.id.wvPayPal)).getLastLoadedUrl() != null, 10_000);
        WebView web = main.findViewById(R.id.wvPayPal);
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher call = Pattern.compile("Android\\.(\\w+)\\((?:'([^']*)')?\\)").matcher(page);
        assertTrue(page, call.find());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Object[] args = call.group(2) == null ? new Object[0] : new Object[] {call.group(2)};
        Method method = bridge.getClass().getMethod(call.group(1), call.group(2) == null ? new Class<?>[0] : new Class<?>[] {String.class});
        FutureTask<Object> javaBridge = new FutureTask<>(() -> method.invoke(bridge, args));
        new Thread(javaBridge, "JavaBridge").start();
        javaBridge.get();
        return page;
    }
}
