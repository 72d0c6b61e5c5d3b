/*
 * Exercises the password reset flow from two log-in screens, with a stub server started and
 * stopped around each test. The checkout path chooses collection near a postcode and takes a
 * campaign push that adds a brownie. It then goes to secure checkout, confirms the alert that
 * appears and asks for a code. The test reads the code that the stub server recorded for the
 * e-mail address, then types it with a new password. The account tab path only checks that a code
 * was recorded and that the reset screen shows the typed address.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J23: at checkout's log-in screen, "Forgot password" sends a code to the typed e-mail; the reset screen
 * takes that code and a new password, which logs the member in (the account tab shows the member).
 * The account tab's log-in screen sends the code the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Collection near M1 1AE, the campaign's brownie added, MainActivity, then checkout's log-in screen. */
    private static Activity openCheckoutLogin() {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Collection");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M1 1AE");
        AppHost.clickText(start, "Find stores");
        // The campaign message's action puts the brownie in the basket and returns the main
        // activity used for the rest of the flow.
        Activity main = PushMessageTest.tapCampaignAction(start, "Fancy a warm brownie? Tap to add one to your basket.");
        AppHost.clickText(main, "Basket");
        // Secure checkout raises an alert whose positive button has to be pressed before the
        // checkout log-in form appears.
        AppHost.clickText(main, "Secure checkout");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A null e-mail field means the log-in form has not been inflated yet.
        AppHost.runUntil(() -> main.findViewById(R.id.etEmailLoginForCheckout) != null, 5_000);
        return main;
    }

    @Test
    public void codeSentToTheEmailResetsThePassword() {
        Activity main = openCheckoutLogin();
        ((EditText) main.findViewById(R.id.etEmailLoginForCheckout)).setText("jane@example.com");
        // The e-mail address must be typed before tapping, because the code is sent to that
        // address.
        main.findViewById(R.id.tvForgotPassword).performClick();

        AppHost.runUntil(() -> main.findViewById(R.id.etResetCode) != null, 10_000);
        // The stub server's state keeps the last code sent to each address, which lets the test
        // type the same code the app's request produced.
        String code = server.state().lastCodeSentTo("jane@example.com");
        assertNotNull(code);
        ((EditText) main.findViewById(R.id.etResetCode)).setText(code);
        ((EditText) main.findViewById(R.id.etNewPassword)).setText("Fries4567");
        ((EditText) main.findViewById(R.id.etVerifyPassword)).setText("Fries4567");
        // Both password fields carry the same value, so the reset is sent with a matching
        // confirmation.
        main.findViewById(R.id.btnResetPassword).performClick();

        // The member's name on screen is the sign that the reset also logged Jane in.
        AppHost.runUntil(() -> AppHost.shows(main, "Jane Doe"), 10_000);
    }

    @Test
    public void accountTabSendsTheCodeToTheEmail() {
        Activity main = AccountTabTest.openMain();
        AppHost.clickText(main, "Account");
        ((EditText) main.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        main.findViewById(R.id.tvForgotPasswordForAccount).performClick();

        AppHost.runUntil(() -> main.findViewById(R.id.etResetCode) != null, 10_000);
        assertNotNull(server.state().lastCodeSentTo("jane@example.com"));
        // The reset screen shows the address the code went to, which is the one typed on the
        // log-in screen.
        assertEquals("jane@example.com", ((TextView) main.findViewById(R.id.tvEmailAddress)).getText().toString());
    }
}
