package com.garrevio.whitelabel.jobs;

import static com.garrevio.whitelabel.jobs.MenuBrowseTest.await;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.basket;
import static com.garrevio.whitelabel.jobs.MenuBrowseTest.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Spinner;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J17: table, room and custom-place ordering from the start screen. The location prompt is answered
 * (deny for a table, allow for a room), the table store picker lists the stores, the pick opens the
 * menu, and the basket's picker takes the table, room or booth. At a table, the menu's call-for-service
 * category calls the staff to the table picked in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = StoreListTest.HereGeocoder.class)
public class TableOrderTest {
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
    public void withTheLocationDeniedATableIsOrderedAt() {
        MainActivity main = tableMenu();
        assertEquals(1, WhitelabelComponentHolder.getInstance().storeCache().getSelectedStore().storeId);
        pickInBasket(main, "2");
        await(() -> AppHost.texts(basket(main)).contains("Table: 2"), 5_000);
    }

    @Test
    public void callForServiceCallsTheStaffToTheChosenTableOnceInThreeMinutes() {
        MainActivity main = tableMenu();
        Dialog dialog = callForService(main);
        assertTrue(dialogTexts().contains("Pick your table and a member of staff will come over."));
        ((Spinner) dialog.findViewById(R.id.spinner_tables)).setSelection(2);
        await(() -> dialogTexts().contains("3"), 5_000);
        AppHost.clickInDialog("Confirm table service");
        await(() -> dialogTexts().contains("Someone is on the way"), 5_000);
        assertEquals(List.of("3"), server.state().tableAlerts(1));
        AppHost.clickInDialog("Close");
        await(() -> !dialog.isShowing(), 5_000);

        // A second call within three minutes shows the same answer without calling the staff again.
        callForService(main);
        AppHost.clickInDialog("Confirm table service");
        await(() -> dialogTexts().contains("Someone is on the way"), 5_000);
        assertEquals(List.of("3"), server.state().tableAlerts(1));
    }

    @Test
    public void aBoothAndAPlaceInItAreOrderedTo() {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Order To Booth");
        MainActivity main = pickStore(start, "Big Manny's Northern Quarter");
        pickInBasket(main, "Window booths");
        await(() -> AppHost.texts(basket(main)).contains("Window booths"), 5_000);
        pick(basket(main).findViewById(R.id.fl_sub_custom_place), "Booth B");
        await(() -> AppHost.texts(basket(main)).contains("Booth B"), 5_000);
    }

    @Test
    public void withTheLocationAllowedARoomIsOrderedFrom() {
        StoreListTest.gpsFixInPiccadilly();

        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Order from Room");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerLocationPrompt(start, PackageManager.PERMISSION_GRANTED);
        MainActivity main = pickStore(start, "Big Manny's at the Quays Hotel");
        pickInBasket(main, "Room 102");
        await(() -> AppHost.texts(basket(main)).contains("Room: Room 102"), 5_000);
    }

    /** Answers the permission prompt that the app has asked for, as the system does. */
    private static void answerLocationPrompt(StartActivity start, int answer) {
        AppHost.runUntil(() -> shadowOf(start).getLastRequestedPermission() != null, 5_000);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        shadowOf(start).clearNextStartedActivities(); // the system's prompt
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** From the start screen to store 1's menu for a table, the location prompt denied. */
    private static MainActivity tableMenu() {
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Order To Your Table");
        answerLocationPrompt(start, PackageManager.PERMISSION_DENIED);
        return pickStore(start, "Big Manny's Northern Quarter");
    }

    private static MainActivity pickStore(StartActivity start, String store) {
        AppHost.runUntil(() -> AppHost.shows(start, store), 10_000);
        AppHost.clickText(start, store);
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        MainActivity main = (MainActivity) AppHost.next(start);
        await(() -> AppHost.shows(main, "Sides"), 10_000);
        return main;
    }

    /** Adds a side to the basket, then picks the table or room in the basket's picker. */
    private static void pickInBasket(MainActivity main, String place) {
        AppHost.clickText(main, "Sides");
        await(() -> AppHost.shows(main, "Onion Rings"), 8000);
        MenuBrowseTest.clickInRow(main.getWindow().getDecorView(), "Onion Rings", R.id.btPlus);
        AppHost.clickText(main, "Basket");
        await(() -> AppHost.texts(basket(main)).contains("£3.20"), 8000);
        pick(basket(main).findViewById(R.id.fl_table_selector), place);
    }

    /** Opens the picker and picks the place. */
    private static void pick(View picker, String place) {
        picker.performClick();
        await(() -> dialogTexts().contains(place), 5_000);
        AppHost.clickInDialog(place);
        AppHost.clickInDialog("OK");
    }

    /** Taps the menu's call-for-service category; its dialog shows once the store's tables are in. */
    private static Dialog callForService(MainActivity main) {
        AppHost.clickText(main, "Call for service");
        await(() -> dialogTexts().contains("1") && dialogTexts().contains("Confirm table service"), 5_000);
        return ShadowDialog.getLatestDialog();
    }
}
