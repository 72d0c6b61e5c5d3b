/*
 * Drives the account tab's delivery address list end to end against a stub server started before
 * the test and stopped after it: the two seeded addresses are listed, one is edited and saved,
 * another is removed through its long-press dialog, and a new one is added by postcode lookup.
 * After each save the test waits for the "Delivery addresses" entry to show again and reopens it,
 * so each result is read from a freshly shown list. Each step waits on shown text, for up to 10 s,
 * rather than on a fixed delay.
 */
package com.garrevio.whitelabel.jobs;


import android.view.View;
import android.widget.EditText;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.hungrrr.bigmannysburgers.R;

/** J26: delivery addresses from the account tab: list, edit, delete, and add one found by postcode. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressesTest {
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
    public void listEditDeleteAndAddByPostcode() {
        MainActivity main = MemberProfileTest.accountTab();
        AppHost.clickText(main, "Delivery addresses");
        // Both seeded addresses must be on screen before any row is tapped.
        AppHost.runUntil(() -> AppHost.shows(main, "14 Oldham Street") && AppHost.shows(main, "1 Piccadilly"), 10_000);

        // Tapping the address opens its edit form, where the first address line is changed before
        // saving.
        AppHost.clickText(main, "14 Oldham Street");
        ((EditText) main.findViewById(R.id.etAddressLine1)).setText("16 Oldham Street");
        main.findViewById(R.id.btnSave).performClick();
        // The saved edit is checked in a reopened list rather than in the form.
        AppHost.runUntil(() -> AppHost.shows(main, "Delivery addresses"), 10_000);
        AppHost.clickText(main, "Delivery addresses");
        AppHost.runUntil(() -> AppHost.shows(main, "16 Oldham Street"), 10_000);

        // The matched text view may not take long presses itself, so the loop below climbs to the
        // first ancestor that does, and the long press goes to that row.
        View row = AppHost.findText(main.getWindow().getDecorView(), "1 Piccadilly");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        AppHost.clickInDialog("Delete");
        // The delete counts as done only once the address has left the screen.
        AppHost.runUntil(() -> !AppHost.shows(main, "1 Piccadilly"), 10_000);

        AppHost.clickText(main, "Add delivery address");
        AppHost.clickInDialog("Search"); // the postcode dialog opens with M4 1HQ
        // The lookup results are shown in the newest dialog, so that dialog's own views are
        // searched rather than the activity's.
        AppHost.runUntil(() -> AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10 Oldham Street") != null, 10_000);
        AppHost.clickInDialog("10 Oldham Street");
        // The save button is checked for null before isShown because the form may not have been
        // built yet.
        AppHost.runUntil(() -> main.findViewById(R.id.btnSave) != null && main.findViewById(R.id.btnSave).isShown(), 10_000);
        main.findViewById(R.id.btnSave).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Delivery addresses"), 10_000);
        AppHost.clickText(main, "Delivery addresses");
        // Both the added and the edited address must show, so the earlier edit has survived the
        // later delete and add.
        AppHost.runUntil(() -> AppHost.shows(main, "10 Oldham Street") && AppHost.shows(main, "16 Oldham Street"), 10_000);
    }
}
