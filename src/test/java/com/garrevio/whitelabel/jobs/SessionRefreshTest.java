package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.basket;
import static org.junit.Assert.assertTrue;

import com.garrevio.stubs.server.State;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.fragments.LocationRefresher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J41: while the app is in front, the session refresher's 40-minute tick reloads the business profile,
 * sets the location again and reloads the menu; the basket stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {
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
    public void fortyMinutesOnTheRefreshReachesTheServerAndKeepsTheBasket() {
        AppHost.setClock(LocalTime.of(18, 0));
        MainActivity main = MenuBrowseTest.openMenu();
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        MenuBrowseTest.clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus);
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.texts(basket(main)).contains("£3.20"), 8000);
        State state = server.state();
        int profile = state.callsTo("getBusinessProfile");
        int location = state.callsTo("setUserLocation");
        int menu = state.callsTo("getCategoriesAndItems");

        // The refresher's timer (a java.util.Timer, on the wall clock) ticks 40 minutes after the start:
        // the tests' clock moves on by that much and the tick comes as the timer would send it.
        AppHost.setClock(LocalTime.of(18, 41));
        ((LocationRefresher) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "sessionTracker")).onRefreshTick();
        await(() -> state.callsTo("getBusinessProfile") > profile && state.callsTo("setUserLocation") > location
                && state.callsTo("getCategoriesAndItems") > menu, 10_000);
        assertTrue(AppHost.texts(basket(main)).contains("£3.20"));
    }
}
