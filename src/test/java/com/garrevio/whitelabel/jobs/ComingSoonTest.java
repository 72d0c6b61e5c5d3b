/*
 * Checks the sign-up offered when a delivery search finds no store. It waits for a MaterialDialog
 * and checks that its send button stays disabled until an e-mail address is typed. It then sends
 * and expects a second dialog with a thank-you once the first one closes.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J9: a delivery search for a postcode that no store delivers to offers the "coming soon" sign-up;
 * the e-mail address is sent to the backend and thanked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ComingSoonTest {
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
    public void uncoveredPostcodeOffersTheComingSoonSignUp() {
        Activity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M50 3AZ");
        AppHost.clickText(start, "Find stores");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10_000);

        MaterialDialog signUp = (MaterialDialog) ShadowDialog.getLatestDialog();
        View send = signUp.getActionButton(DialogAction.POSITIVE);
        // Sending starts disabled and becomes enabled once an address is typed into the dialog's
        // field.
        assertFalse(send.isEnabled());
        ((EditText) signUp.findViewById(R.id.etEmailAddress)).setText("sam@example.com");
        assertTrue(send.isEnabled());
        send.performClick();
        // The thanks are read only after the sign-up has closed, so getLatestDialog returns the
        // new dialog rather than the sign-up.
        AppHost.runUntil(() -> !signUp.isShowing(), 10_000);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(thanks.getWindow().getDecorView()).contains("Thank you"));
    }
}
