package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J2: the app update prompt, from the profile's build number or a response's minAndroidAppVersion. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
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
    public void aNewerBuildInTheProfileOffersTheUpdateThatOpensTheStoreListing() {
        server.state().setBusinessProfileValue("androidBuildUpdateVersion", "2081802");
        server.state().setBusinessProfileValue("appBuildUpdateDescription", "Faster checkout in this version");

        StartActivity start = AppHost.launch();
        // The failure message is every text on the start screen, so a missing prompt shows what
        // was on screen instead.
        assertTrue(AppHost.texts(start.getWindow().getDecorView()).toString(), AppHost.shows(start, "Faster checkout in this version"));

        AppHost.clickText(start, "Update");
        // getNextStartedActivity also takes the intent off Robolectric's queue of started
        // activities.
        Intent listing = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=" + start.getPackageName(), listing.getDataString());
        // not forced: the prompt closes and the start screen is left
        assertFalse(AppHost.shows(start, "Faster checkout in this version"));
        assertTrue(AppHost.shows(start, "Delivery"));
    }

    @Test
    public void aForcedUpdateStaysAndSwallowsBack() {
        server.state().setBusinessProfileValue("androidBuildUpdateVersion", "2081802");
        server.state().setBusinessProfileValue("appBuildUpdateDescription", "You need the new version");
        server.state().setBusinessProfileValue("forceAppUpdate", true);

        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Update");
        // Back is pressed while the forced prompt is still open, and the main looper is then idled
        // so any work that press posted runs before the checks.
        start.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(AppHost.shows(start, "You need the new version"));
        assertFalse(start.isFinishing());
    }

    @Test
    public void aResponseAskingForANewerBuildThanThisOnePromptsTheUpdate() {
        server.state().setMinAndroidAppVersion(2081801);
        AppHost.launch();
        // With 2081801 the prompt must not appear; with 2081802, set next, it must.
        assertFalse(updateDialogShows());

        server.state().setMinAndroidAppVersion(2081802);
        // These AppState fields are static, so values from the first launch would carry into the
        // second activity of this test; all three are cleared before that activity is built.
        AppState.ready = false;
        AppState.loaded = false;
        AppState.isReady = false;
        // setup() takes the new activity through create, start, resume and visible.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppHost.runUntil(AppUpdateTest::updateDialogShows, 10_000);

        ((MaterialDialog) updateDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=" + start.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        // In the first test the profile prompt leaves the start screen open, but accepting this
        // prompt finishes it.
        assertTrue(start.isFinishing());
    }

    private static boolean updateDialogShows() {
        return updateDialog() != null;
    }

    /**
     * getShownDialogs keeps dialogs that have since closed, so a dialog counts only if it is still
     * showing and contains the text Update available; the first such dialog is returned, or null
     * if there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains("Update available")) return dialog;
        }
        return null;
    }
}
