package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertTrue;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: with the business's loyalty system REFER, the account tab shows the member's refer-a-friend credit,
 * and "Invite friends" opens the member's invite code with that credit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendTest {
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
    public void accountTabShowsTheCreditAndInviteFriendsTheCode() {
        server.state().setBusinessProfileValue("loyalty_system", "REFER");
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.runUntil(() -> AppHost.shows(main, "£0.00"), 10_000);
        assertTrue(AppHost.shows(main, "Available credit:"));

        AppHost.clickText(main, "Invite friends");
        AppHost.runUntil(() -> AppHost.shows(main, "JANE5"), 10_000);
        assertTrue(AppHost.shows(main, "Available credit:\n£0.00"));
    }
}
