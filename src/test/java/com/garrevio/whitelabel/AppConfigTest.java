/*
 * Runs under Robolectric against the real application, changing its shared display density before
 * each AppConfig is built and putting it back after each test. One test checks how raw densities
 * map onto scale buckets. The other steps a single config through setEndpoint calls and checks the
 * full URL, the resolved host and the image base.
 */
package com.garrevio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppConfig's rules: the image density bucket and the endpoint that setEndpoint configures. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final WhitelabelApp app = (WhitelabelApp) RuntimeEnvironment.getApplication();
    /**
     * The density before any test changes it, saved so tearDown can restore it.
     */
    private final float screenDensity = app.getResources().getDisplayMetrics().density;

    @After
    public void tearDown() {
        // The display metrics belong to the application and outlive one test, so a changed density
        // would carry into the next test without this.
        app.getResources().getDisplayMetrics().density = screenDensity;
    }

    private AppConfig configAtDensity(float density) {
        // The density is set before the constructor, since each new config takes its scale from
        // it.
        app.getResources().getDisplayMetrics().density = density;
        return new AppConfig(app);
    }

    @Test
    public void densityIsBucketedUpward() {
        // 1.3 sits between buckets and goes up to 1.5, and 2.625 goes up to 3.
        assertEquals(1.5, configAtDensity(1.3f).densityScale, 0);
        assertEquals(3, configAtDensity(2.625f).densityScale, 0);
        assertEquals(2, configAtDensity(2f).densityScale, 0);
        assertEquals(1, configAtDensity(1f).densityScale, 0);
        // A density under 1, such as 0.75, still gets scale 1.
        assertEquals(1, configAtDensity(0.75f).densityScale, 0);
        assertEquals(1.5, configAtDensity(1.3f).imageScale, 0);
    }

    @Test
    public void setEndpointConfiguresTheFullUrlAndFallsBackToTheHost() {
        AppConfig config = configAtDensity(2f);
        assertFalse(config.isConfigured());
        assertNull(config.getFullUrl());
        // Before any endpoint is set, the base URL falls back to serverUrl and there is no full
        // URL.
        assertEquals(config.serverUrl, config.getBaseUrl());

        config.setEndpoint("http://h.example/", "api/", null);
        assertTrue(config.isConfigured());
        assertEquals("http://h.example/api/", config.getFullUrl());
        assertEquals("http://h.example/", config.getResolvedHost());

        // An empty image host is treated like null: the resolved host stays the API host.
        config.setEndpoint("http://h.example/", "api/", "");
        assertEquals("http://h.example/", config.getResolvedHost());

        config.setEndpoint("http://h.example/", "v2/", "http://10.0.0.1/");
        assertEquals("http://10.0.0.1/", config.getResolvedHost());
        assertEquals("http://10.0.0.1/", config.getImageBaseUrl());
        // The image host overrides the resolved host and the image base only; the base URL is
        // still host plus path.
        assertEquals("http://h.example/v2/", config.getBaseUrl());

        AppConfig noHost = configAtDensity(2f);
        noHost.setEndpoint(null, "api/", "http://10.0.0.1/");
        // A null host leaves the config unconfigured even with a path and an image host.
        assertFalse(noHost.isConfigured());
    }
}
