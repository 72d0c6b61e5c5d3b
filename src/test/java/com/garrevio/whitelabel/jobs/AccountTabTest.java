package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import uk.co.hungrrr.bigmannysburgers.R;

/** J25: the account tab of MainActivity: log in there, its summary of the member, and its log-out button. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the start screen: collection near M1 1AE, the store's campaign pop-up closed, into MainActivity. */
    static Activity openMain() {
        return collectNearM1(AppHost.launch());
    }

    /** From a start screen: collection near M1 1AE, into MainActivity. */
    static Activity collectNearM1(Activity start) {
        AppHost.clickText(start, "Collection");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000);
        return AppHost.next(start);
    }

    @Test
    public void accountTabShowsTheMemberSummaryAndLogsOut() {
        Activity main = openMain();
        AppHost.clickText(main, "Account");
        ((EditText) main.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        main.findViewById(R.id.btnLoginForAccount).performClick();

        // the member summary (points) comes with its own answer, after the login's
        AppHost.runUntil(() -> AppHost.shows(main, "Jane Doe") && AppHost.shows(main, "150 points (worth £7.50)"), 10_000);
        assertTrue(AppHost.shows(main, "jane@example.com"));
        assertTrue(AppHost.shows(main, "My orders"));

        AppHost.clickText(main, "Log out");
        AppHost.runUntil(() -> main.findViewById(R.id.btnLoginForAccount) != null, 10_000);
        assertFalse(AppHost.shows(main, "Jane Doe"));
    }
}
