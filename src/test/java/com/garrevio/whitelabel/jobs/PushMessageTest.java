/*
 * Feeds push payloads straight into the app's Firebase messaging service and checks what each one
 * leads to, with a fresh stub server for each test. receive builds and creates the service through
 * Robolectric and hands it a RemoteMessage made from the bundle, so the bundle's keys become the
 * message's data. A store-review payload carrying the server's token for an order raises a rating
 * dialog, and the server records its submission as JSON. A campaign payload with no activity
 * launched posts one notification whose tap intent starts StartActivity. A campaign pop-up reached
 * through the store search opens its category in the menu.
 */
package com.garrevio.whitelabel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * J33-J35: push messages, as Firebase Cloud Messaging hands them to the app's service: a store
 * review shown on the screen in front and sent; a campaign posted as a notification that opens the app;
 * a campaign pop-up's View that opens its category in the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PushMessageTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new service instance is built for each message, so nothing carries over between calls;
     * onMessageReceived runs on the test thread, and the tests then wait for whatever it causes on
     * screen.
     */
    private static void receive(Bundle data) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aReviewMessageOpensTheReviewOfTheStoreAndSendsIt() {
        MainActivity main = MenuBrowseTest.openMenu();
        int orderId = 70001; // Jane's delivered order of the seed, from store 1
        Bundle data = new Bundle();
        data.putString("storeReview", "1");
        data.putString("orderId", String.valueOf(orderId));
        // The hash is read from the stub server's state for the same order id, which ties the
        // message to that order.
        data.putString("hash", server.state().orderToken(orderId));
        data.putString("storeName", "Big Manny's Northern Quarter");
        data.putString("storeAddress", "12 Oldham Street");
        receive(data);

        MenuBrowseTest.await(() -> MenuBrowseTest.dialogTexts().contains("Big Manny's Northern Quarter"), 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(MenuBrowseTest.dialogTexts().contains("12 Oldham Street"));
        ((RatingBar) dialog.findViewById(R.id.rbStoreRating)).setRating(3);
        ((EditText) dialog.findViewById(R.id.etStoreReviewDescription)).setText("The chips were cold");
        MenuBrowseTest.click(dialog.findViewById(R.id.btnSubmit));
        MenuBrowseTest.await(() -> MenuBrowseTest.dialogTexts().contains("Review sent"), 10_000);
        // The stored review is the exact JSON the app sent: the rating of 3 becomes a number and
        // the typed comment a string, in that key order.
        assertEquals("{\"starRating\":3,\"comment\":\"The chips were cold\"}", server.state().orderReview(orderId));
    }

    @Test
    public void aCampaignMessageWithNoScreenInFrontPostsANotificationThatOpensTheApp() {
        Bundle data = new Bundle();
        data.putString("displayMessage", "Fancy a warm brownie? Tap to add one to your basket.");
        data.putString("deepLink", "{\"action\":\"add\",\"image\":\"item_brownie.png\",\"campaign_id\":71}");
        receive(data);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No activity is launched in this test, so the message has to reach the user as a
        // notification, and exactly one is expected.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fancy a warm brownie? Tap to add one to your basket.", shadowOf(notification).getContentText());
        // getSavedIntent recovers the intent held inside the notification's PendingIntent, so the
        // test can check where a tap would lead without tapping.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("fromDeepLinkNotification", false));
    }

    @Test
    public void aCampaignsViewOpensItsCategoryUnderTheMenuWithItsHeaderAndBackLeadsUp() {
        AppHost.setClock(LocalTime.of(18, 0)); // store 2, whose campaign it is, opens at 12:00
        StartActivity start = AppHost.launch();
        AppHost.clickText(start, "Delivery");
        ((EditText) start.findViewById(R.id.etPostcode)).setText("M14 4PX");
        AppHost.clickText(start, "Find stores");
        Activity main = tapCampaignAction(start, "New here? Have a look at our sides.");
        MenuBrowseTest.await(() -> AppHost.shows(main, "Onion Rings"), 10_000);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), AppHost.shows(main, "Fries, rings and more"));
        assertTrue(AppHost.shows(main, "£2.50") && AppHost.shows(main, "£3.20"));
        // INVISIBLE means the menu's loading overlay was hidden once the category had loaded.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.llProgressBarContainer).getVisibility());

        main.onBackPressed(); // closes the menu's search field, which took the focus
        // The second press leaves the category for the menu's top level, which lists the other
        // categories again.
        main.onBackPressed();
        MenuBrowseTest.await(() -> AppHost.shows(main, "Burgers") && AppHost.shows(main, "Desserts"), 10_000);
    }

    /**
     * Taps the action of the campaign pop-up that the store search shows, then opens the screen it
     * starts once the answers that follow the tap have arrived.
     */
    static Activity tapCampaignAction(StartActivity start, String message) {
        // The pop-up is found by its fragment tag, so the wait is on the fragment being added
        // rather than on any view.
        FragmentManager fragments = start.getSupportFragmentManager();
        AppHost.runUntil(() -> fragments.findFragmentByTag("DeepLinkDialog") != null, 10_000);
        DialogFragment popup = (DialogFragment) fragments.findFragmentByTag("DeepLinkDialog");
        assertTrue(AppHost.texts(popup.getDialog().getWindow().getDecorView()).contains(message));
        popup.getDialog().findViewById(R.id.btnAction).performClick();
        // Robolectric records a started activity instead of showing it, so the wait is for a
        // recorded start.
        AppHost.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10_000);
        try {
            // A condition that is never true makes runUntil keep running for the full 1500 ms and
            // then throw; the caught AssertionError is that expected end, and it gives the answers
            // following the tap time to be handled.
            AppHost.runUntil(() -> false, 1500);
        } catch (AssertionError waited) {
            // the answers that follow the tap have arrived
        }
        // AppHost.next builds the activity that was only recorded as started, so the caller gets a
        // live screen to check.
        return AppHost.next(start);
    }
}
