package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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
 * J21: the order-complete screen's extras after a cash order at store 1: the QR code opens the
 * order's QR page, share hands the app's store link to Facebook, rate opens the store listing and
 * the tip jar opens the store's tip page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class OrderCompleteExtrasTest {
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
    public void qrCodeShareRateAndTipJarEachOpenTheirPage() {
        MainActivity main = CashCheckoutTest.guestCollectionOrder();
        View qr = main.findViewById(R.id.ivQrCode);
        await(() -> qr.hasOnClickListeners(), 8000); // the order's QR link has come
        qr.performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.webView2) != null, 5000);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView2);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/images/qr/qr_"));

        main.findViewById(R.id.facebookShareButton).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.btRateOurApp).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.tipJar_container).performClick();
        assertEquals("https://tips.example/bigmannys-nq", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
