package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/** J38: the driver app, reached as a driver member logging in on the start screen and taking the driver mode. */
@RunWith(RobolectricTestRunner.class)
public class DriverAppTest {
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
    public void driverWorksTheOrdersSendsPositionsAndEndsTheShift() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the system's part: binding the manifest's location service hands over the service's binder
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(null));

        Activity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("driver@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Driver123");
        start.findViewById(R.id.btnLoginForAccount).performClick();
        AppHost.runUntil(() -> dialogShows("You are logged in as a driver. Start driver mode?"), 10_000);
        clickDialog("Yes");

        Activity driver = AppHost.next(start);
        // the orders load 500 ms after the session is restored: the main looper's clock moves on
        MenuBrowseTest.await(() -> AppHost.shows(driver, "Status: pending"), 10_000);
        assertTrue(AppHost.shows(driver, "#10003 Jane Doe"));
        assertTrue(AppHost.shows(driver, "Status: enroute"));
        assertTrue(AppHost.shows(driver, "Cash owed: 0.00"));
        // a driver looks before tapping: the start-up loads (one sent after 500 ms) have answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.runUntil(() -> !((SwipeRefreshLayout) driver.findViewById(R.id.srlDriverOrders)).isRefreshing(), 10_000);

        // Sam's order waits for the driver: accept it
        AppHost.clickText(driver, "Accept");
        AppHost.runUntil(() -> dialogShows("Decline"), 5_000);
        clickDialog("Accept");
        AppHost.runUntil(() -> AppHost.shows(driver, "Status: accepted"), 10_000);

        // Jane's cash order, on its way: delivered, so its cash is owed
        AppHost.clickText(driver, "Delivered");
        AppHost.runUntil(() -> AppHost.shows(driver, "Cash owed: 13.24"), 10_000);
        assertTrue(AppHost.shows(driver, "Status: processed"));

        // a new position reaches the server
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(53.47);
        at.setLongitude(-2.24);
        at.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) driver.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
        AppHost.runUntil(() -> server.state().driverLocation("driver@example.com")[0] == 53.47, 10_000);
        assertEquals(-2.24, server.state().driverLocation("driver@example.com")[1], 1e-9);

        // ending the shift logs the driver out, back to the start screen
        AppHost.clickText(driver, "End shift");
        AppHost.runUntil(() -> dialogShows("Yes"), 5_000);
        clickDialog("Yes");
        AppHost.runUntil(() -> {
            Intent next = shadowOf(driver).peekNextStartedActivity();
            return next != null && StartActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10_000);
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && AppHost.findText(d.getWindow().getDecorView(), text) != null;
    }

    private static void clickDialog(String text) {
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
