/*
 * Checks that the start screen loads the business's home page from the stub server into a web
 * view. It also checks that the page's JavaScript bridge, called directly, moves the app on to
 * ordering. The app-wide AppState flags are cleared before the activity is built. The web view's
 * page-load callbacks are fired by hand through its shadow, and the main looper is idled so their
 * effects reach the screen.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import uk.co.hungrrr.bigmannysburgers.R;

/** J4: the business's home page in the start screen's web view, whose JS bridge leads on to ordering. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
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
    public void theHomePageLoadsAndItsBridgeOpensTheOrderMethods() {
        // The profile value is a path that the app joins to the server's base URL, as the URL
        // assertion below shows.
        server.state().setBusinessProfileValue("homeUrl", "web/home");

        // The static flags are cleared so the start activity begins unready; the later wait on
        // isReady then proves the bridge call made it ready.
        AppState.ready = false;
        AppState.loaded = false;
        AppState.isReady = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The wait allows up to 30 s for the home fragment and its view to exist.
        AppHost.runUntil(() -> home(start) != null && home(start).getView() != null, 30_000);

        ShadowWebView page = shadowOf((android.webkit.WebView) home(start).requireView().findViewById(R.id.webViewGDK));
        assertEquals(server.baseUrl() + "web/home", page.getLastLoadedUrl());
        // No real page runs in the shadow web view, so its success callbacks are triggered here.
        page.performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        // Either opening text is accepted, and the screen's texts are the failure message.
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).toString(), AppHost.shows(start, "Open today") || AppHost.shows(start, "Open tonight"));

        ((JsBridge) page.getJavascriptInterface("Android")).selectStore(1);
        AppHost.runUntil(() -> AppState.isReady, 10_000);
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).toString(), AppHost.shows(start, "Delivery"));
    }

    /**
     * Returns the first GdkHomeFragment in the activity's top-level fragment manager, or null if
     * none is there yet.
     */
    private static Fragment home(StartActivity start) {
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            if (f instanceof GdkHomeFragment) return f;
        }
        return null;
    }
}
