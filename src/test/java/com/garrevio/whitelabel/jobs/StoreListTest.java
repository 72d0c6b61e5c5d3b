/*
 * Tests the store-list start screen, with a fresh stub server per test and the platform geocoder
 * replaced by HereGeocoder, which answers every reverse lookup with one UK address under a fixed
 * postcode. gpsFixInPiccadilly gives the location manager an enabled GPS provider and a last known
 * fix. With the permission granted, the list orders the stores by distance and shows miles, and
 * tapping a store leads to its week hours and then to the menu. Refusing the permission, or having
 * the geocoder leave out the coordinates, gives a list with no distances. The static
 * withoutCoordinates flag is shared between tests and reset in tearDown.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * J7: a business with the store-list start screen; the phone's GPS puts the user at M1 1AE, the list
 * shows the stores nearest first with their distances, and a tapped store goes on to its week hours and order
 * methods and, for collection, to its menu. Without the location ("Don't Allow") it lists them with no distance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreListTest.HereGeocoder.class)
public class StoreListTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // withoutCoordinates is static and lasts across tests in the same process, so it is reset
        // here; otherwise a later test would get addresses without coordinates.
        HereGeocoder.withoutCoordinates = false;
    }

    @Test
    public void storesAreListedByDistanceFromTheGpsFixAndOneIsPicked() {
        // The business profile is changed before launch, so the start screen is built as the store
        // list.
        server.state().setBusinessProfileValue("interface_type", "STORE_LIST");
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before launch, unlike the test that answers the permission
        // dialog with Don't Allow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gpsFixInPiccadilly();

        Activity start = AppHost.launch();
        // Waiting on a distance text means the list has been built from the fix, not merely
        // loaded.
        AppHost.runUntil(() -> AppHost.shows(start, "4.2 mi"), 10_000);
        List<String> texts = AppHost.texts(start.getWindow().getDecorView());
        int nq = texts.indexOf("Big Manny's Northern Quarter");
        // Texts come in layout order, and in a row the distance is the second text after the name:
        // a name at index n has its distance at n + 2.
        assertEquals(texts.toString(), "0.5 mi", texts.get(nq + 2));
        // A larger index for the second store means it is listed further down, after the nearer
        // store.
        assertTrue(texts.toString(), texts.indexOf("Big Manny's Didsbury") > nq);

        AppHost.clickText(start, "Big Manny's Northern Quarter");
        AppHost.runUntil(() -> AppHost.shows(start, "Monday"), 5_000); // the store's week hours
        texts = AppHost.texts(start.getWindow().getDecorView());
        // The picked store is open all day, so the text right after Monday reads the full 00:00 -
        // 24:00 range.
        assertEquals(texts.toString(), "00:00 - 24:00", texts.get(texts.indexOf("Monday") + 1));
        AppHost.clickText(start, "Collection");
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        assertEquals(1, WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore().storeId);
        assertTrue(AppHost.next(start) instanceof MainActivity);
    }

    @Test
    public void withoutTheLocationTheStoresAreListedWithoutDistances() {
        server.state().setBusinessProfileValue("interface_type", "STORE_LIST");
        Activity start = AppHost.launch();
        AppHost.clickInDialog("Don't Allow");
        AppHost.runUntil(() -> AppHost.shows(start, "Big Manny's Didsbury"), 10_000);
        assertTrue(AppHost.shows(start, "Big Manny's Northern Quarter"));
        // No text ending in " mi" means that no row shows a distance.
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).stream().noneMatch(t -> t.endsWith(" mi")));
    }

    @Test
    public void anAddressWithoutCoordinatesListsTheStoresWithoutDistances() {
        server.state().setBusinessProfileValue("interface_type", "STORE_LIST");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gpsFixInPiccadilly();
        // The GPS fix is still given, so the missing distances come only from the geocoded address
        // lacking coordinates.
        HereGeocoder.withoutCoordinates = true;

        Activity start = AppHost.launch();
        AppHost.runUntil(() -> AppHost.shows(start, "Big Manny's Didsbury"), 10_000);
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).stream().noneMatch(t -> t.endsWith(" mi")));
    }

    /** The phone's geocoder: it names the point it is asked about as M1 1AE, with or without its coordinates. */
    @Implements(Geocoder.class)
    public static class HereGeocoder {
        static boolean withoutCoordinates;

        @Implementation
        protected static boolean isPresent() {
            // Returning true makes the geocoder count as available on this device.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.UK);
            // Latitude and longitude are set only when the flag is off; with it on, the Address
            // reports that it has neither.
            if (!withoutCoordinates) {
                address.setLatitude(latitude);
                address.setLongitude(longitude);
            }
            address.setPostalCode("M1 1AE");
            // Exactly one result is returned, whatever maxResults asks for.
            return Collections.singletonList(address);
        }
    }

    /** The device's GPS is on, with a fresh fix in Piccadilly, Manchester. */
    static void gpsFixInPiccadilly() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.4774);
        here.setLongitude(-2.2309);
        // Stamping the fix with the current time gives it an age of zero for any check on how old
        // it is.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }
}
