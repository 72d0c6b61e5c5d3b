package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
        MainActivity main = accountTab();
        AppHost.clickText(main, "Delivery addresses");
        AppHost.runUntil(() -> AppHost.shows(main, "14 Oldham Street") && AppHost.shows(main, "1 Piccadilly"), 10_000);

        AppHost.clickText(main, "14 Oldham Street");
        ((EditText) main.findViewById(R.id.etAddressLine1)).setText("16 Oldham Street");
        main.findViewById(R.id.btnSave).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Delivery addresses"), 10_000);
        AppHost.clickText(main, "Delivery addresses");
        AppHost.runUntil(() -> AppHost.shows(main, "16 Oldham Street"), 10_000);

        View row = find(main.getWindow().getDecorView(), "1 Piccadilly");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        clickInDialog("Delete");
        AppHost.runUntil(() -> !AppHost.shows(main, "1 Piccadilly"), 10_000);

        AppHost.clickText(main, "Add delivery address");
        clickInDialog("Search"); // the postcode dialog opens with M4 1HQ
        AppHost.runUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10 Oldham Street") != null, 10_000);
        clickInDialog("10 Oldham Street");
        AppHost.runUntil(() -> main.findViewById(R.id.btnSave) != null && main.findViewById(R.id.btnSave).isShown(), 10_000);
        main.findViewById(R.id.btnSave).performClick();
        AppHost.runUntil(() -> AppHost.shows(main, "Delivery addresses"), 10_000);
        AppHost.clickText(main, "Delivery addresses");
        AppHost.runUntil(() -> AppHost.shows(main, "10 Oldham Street") && AppHost.shows(main, "16 Oldham Street"), 10_000);
    }

    /** Jane logs in on the start screen, picks store 1 for collection and opens the account tab. */
    private static MainActivity accountTab() {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Log in");
        ((EditText) start.findViewById(R.id.etEmailLoginForAccount)).setText("jane@example.com");
        ((EditText) start.findViewById(R.id.etPasswordLoginForAccount)).setText("Burger123");
        start.findViewById(R.id.btnLoginForAccount).performClick();
        AppHost.runUntil(() -> AppHost.shows(start, "Log out"), 10_000);
        start.onStoreSelected(WhitelabelComponentHolder.getInstance().storeCache().getStore(1));
        AppHost.clickText(start, "Collection");
        AppHost.runUntil(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000);
        MainActivity main = (MainActivity) AppHost.next(start);
        AppHost.runUntil(() -> AppHost.shows(main, "Edit profile"), 10_000);
        clickInDialog("OK"); // the store's allergens notice
        AppHost.clickText(main, "Account");
        return main;
    }

    /** Clicks the text in the dialog on top (a list item or a button). */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.runUntil(() -> find(dialog.getWindow().getDecorView(), text) != null, 5_000);
        View view = find(dialog.getWindow().getDecorView(), text);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof ListView) {
                ListView list = (ListView) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
