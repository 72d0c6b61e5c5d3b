/*
 * Logs Jane in, picks store 1 for collection and opens the account tab through accountTab. The
 * single test then edits the profile. A mismatched password pair is rejected with a dialog first,
 * then a matching pair and a new first name update the shown name. It deletes the account by
 * reading the confirmation code from the stub server's state and typing it into the confirmation
 * dialog. The test ends once the log-in form is back.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/** J24: edit the member profile, then delete the account with the e-mailed code, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {
    /**
     * Per-test stub server. Its state also records the codes the app asks it to e-mail.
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
    public void editProfileThenDeleteAccountWithTheCode() {
        MainActivity main = accountTab();
        AppHost.clickText(main, "Edit profile");
        // The edit form has loaded once its first-name field is in the view tree.
        AppHost.runUntil(() -> main.findViewById(R.id.etFirstName) != null, 5_000);
        ((EditText) main.findViewById(R.id.etChoosePassword)).setText("Tikka2468");
        ((EditText) main.findViewById(R.id.etConfirmPassword)).setText("Tikka2469");
        main.findViewById(R.id.btnUpdateProfile).performClick();
        // "Tikka2468" against "Tikka2469" is rejected on the tap itself: the dialog is checked at
        // once, without polling.
        assertNotNull(AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Passwords don't match"));
        // Dismisses the error dialog so the form can be submitted again.
        AppHost.clickInDialog("OK");
        ((EditText) main.findViewById(R.id.etConfirmPassword)).setText("Tikka2468");
        ((EditText) main.findViewById(R.id.etFirstName)).setText("Janet");
        main.findViewById(R.id.btnUpdateProfile).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Janet Doe"), 10_000);

        AppHost.clickText(main, "Edit profile");
        AppHost.runUntil(() -> main.findViewById(R.id.btnAccountDeletion) != null, 5_000);
        main.findViewById(R.id.btnAccountDeletion).performClick();
        AppHost.clickInDialog("Delete account");
        // Waits for both the code recorded by the stub server and the confirmation dialog, since
        // the code is read from the server and typed into that dialog.
        AppHost.runUntil(() -> server.state().lastCodeSentTo("jane@example.com") != null
                && AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm account deletion") != null, 10_000);
        // The confirmation dialog's first EditText, found depth first, takes the code.
        findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(server.state().lastCodeSentTo("jane@example.com"));
        AppHost.clickInDialog("Delete account");
        // "Forgot password" belongs to the log-in form, so its return means the member is logged
        // out.
        AppHost.runUntil(() -> AppHost.shows(main, "Forgot password"), 10_000);
        assertFalse(AppHost.shows(main, "Janet Doe"));
    }

    /**
     * Depth-first search for the first EditText under the view, with no visibility check. Returns
     * null when there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Jane logs in on the start screen, picks store 1 for collection and opens the account tab. */
    static MainActivity accountTab() {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        start.findViewById(R.id.btnLoginForAccount).performClick();
        AppHost.runUntil(() -> AppHost.shows(start, "Log out"), 10_000);
        // Calls the handler that a store pick on the list would call, with store 1 from the store
        // cache.
        start.onStoreSelected(WhitelabelComponentHolder.getInstance().storeCache().getStore(1));
        AppHost.clickText(start, "Collection");
        // Collection with a store chosen starts MainActivity, so the test waits for that start
        // intent.
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000);
        MainActivity main = (MainActivity) AppHost.next(start);
        AppHost.runUntil(() -> AppHost.shows(main, "Edit profile"), 10_000);
        AppHost.clickInDialog("OK"); // the store's allergens notice
        // The account tab shows the "Edit profile" entry the test taps next.
        AppHost.clickText(main, "Account");
        return main;
    }
}
