/*
 * Drives the start screen's account button against a stub server that each test starts in setUp
 * and stops in tearDown. The e-mail test types Jane's credentials and taps log in. It then polls
 * until the button reads "Log out", taps it and polls until it reads "Log in" again. The Facebook
 * test takes the intent that the Facebook button starts and builds a token for the request that
 * intent carries. It hands the token back as that activity's result, then polls for the same
 * logged-in state.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J22: e-mail log in from the start screen's button, then log out with the same button; the Facebook button
 * starts the SDK's log-in, whose token logs the member in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {
    /**
     * Set in setUp and stopped in tearDown, so each test runs against a server of its own.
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
    public void startButtonLogsInWithEmailThenLogsOut() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        start.findViewById(R.id.btnLoginForAccount).performClick();

        // Logged in means two things at once: "Log out" is shown and the e-mail form's log-in
        // button has left the view tree. The last argument is the polling timeout in milliseconds.
        AppHost.runUntil(() -> AppHost.shows(start, "Log out") && start.findViewById(R.id.btnLoginForAccount) == null, 10_000);

        AppHost.clickText(start, "Log out");
        AppHost.runUntil(() -> AppHost.shows(start, "Log in"), 10_000);
        // Checks that the two labels never show together once logged out.
        assertTrue(!AppHost.shows(start, "Log out"));
    }

    @Test
    public void facebookButtonStartsTheSdkWhoseTokenLogsIn() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        start.findViewById(R.id.fbLoginButtonForAccount).performClick();
        // Takes the started intent off the shadow's queue. The same intent object is needed again
        // to route the answer back to this request.
        Intent facebook = Shadows.shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        // Facebook is a sign-in service: its answer, as FacebookActivity hands it back, is Jane's token with both permissions.
        LoginClient.Request request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token reuses the request's own application id, with user id 1001 and the two
        // permissions the comment above names.
        AccessToken token = new AccessToken("fb-token-jane", request.getApplicationId(), "1001", Arrays.asList("email", "public_profile"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        // Delivers the answer as the result of that exact intent with RESULT_OK, as if
        // FacebookActivity had finished, so the SDK's callback in the app runs.
        Shadows.shadowOf(start).receiveResult(facebook, Activity.RESULT_OK, answer);
        AppHost.runUntil(() -> AppHost.shows(start, "Log out") && start.findViewById(R.id.btnLoginForAccount) == null, 10_000);
    }
}
