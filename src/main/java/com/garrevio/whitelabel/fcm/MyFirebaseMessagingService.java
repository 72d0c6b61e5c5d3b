/*
 * Routes each incoming push message either to the activity in front or to a system notification,
 * and passes each new push token to the backend. onCreate injects the fields before any callback
 * runs. onMessageReceived then looks up the current activity, tries the message first as a store
 * review and otherwise as a campaign deep link, and posts the hand-off to the main thread through
 * mainHandler. A message that is neither is dropped. All notifications go through one channel, and
 * a tap on any of them opens StartActivity.
 */
package com.garrevio.whitelabel.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewArgs;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Map;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Receives the push messages (Firebase Cloud Messaging) and the device's push token. A new token is
 * registered with the backend. A store review message (its data as StoreReviewArgs.parse reads it)
 * and a campaign message (the campaign's "displayMessage" and its "deepLink" as JSON, as
 * getLocationMatchingCampaign answers them) go to the activity in front when it takes them;
 * otherwise a notification is posted whose tap opens StartActivity with fromDeepLinkNotification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every notification is posted under this one channel id, and on Android 8 and later the
     * channel's user-visible name is the app name.
     */
    private static final String CHANNEL_ID = "push";

    AppConfig appSettings;
    BusinessProfile businessProfile;
    UCUserRegisterFCM registerFcm;
    ActivityRegistry<BaseActivity> activityTracker;
    UserDetailsCache userDetailsCache;
    UCMyOrdersGet myOrdersGet;
    DeliveryLocationCache driverLocationTracker;
    UCGetDriverLocationForOrder driverLocationForOrder;
    Picasso picasso;

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the fields before any other callback runs; without it, registerFcm and
        // activityTracker stay null and onNewToken or onMessageReceived would throw.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        // The registration result is not used; the success lambda is empty.
        registerFcm.requestAsync(token).subscribe(registered -> { }, false, null);
    }

    /**
     * Runs on a worker thread: the activity in front is called on the main thread.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Blocks this worker thread until the registry's stream yields its first activity. If the
        // stream completes without one, activity is null, both instanceof tests below fail, and
        // the message becomes a notification.
        BaseActivity activity = activityTracker.current().toBlocking().firstOrDefault(null);

        // A non-null result marks a review message; the return below means such a message is never
        // also read as a deep link.
        StoreReviewArgs review = StoreReviewArgs.parse(data);
        if (review != null) {
            if (activity instanceof StoreReviewDialog.ReviewCallback) {
                mainHandler.post(() -> ((StoreReviewDialog.ReviewCallback) activity).onStoreReview(review));
            } else {
                // The order id is also the notification id, so a second review for the same order
                // replaces the first notification.
                postNotification(review.getOrderId(), getString(R.string.store_review_dialog_header, review.getStoreName()));
            }
            return;
        }

        String deepLink = data.get("deepLink");
        if (deepLink != null) {
            // The deepLink value is JSON text that Gson maps onto JDeepLink; malformed JSON makes
            // fromJson throw, and the message is then neither handed over nor notified.
            DeepLinkData link = new DeepLinkData(new Gson().fromJson(deepLink, UCGetLocationMatchingCampaign.JDeepLink.class),
                    data.get("displayMessage"), null, null, false);
            if (activity instanceof DeepLinkDialog.DeepLinkListener) {
                mainHandler.post(() -> ((DeepLinkDialog.DeepLinkListener) activity).onDeepLinkData(link));
            } else {
                // The campaign id serves as both the notification id and the request code, and the
                // link's content is the text shown.
                postNotification(link.getCampaignId(), link.getContent());
            }
        }
    }

    private void postNotification(int id, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating a channel that already exists changes at
        // most its name, so repeating the call on each post has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is required because a service has no task to start an activity in;
        // fromDeepLinkNotification is set to true for StartActivity to read.
        Intent intent = new Intent(this, StartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("fromDeepLinkNotification", true);
        // Using the id as the request code keeps one PendingIntent per id, and UPDATE_CURRENT
        // refreshes its extras. Android 12 and later require a mutability flag such as IMMUTABLE.
        PendingIntent tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // AutoCancel removes the notification once it is tapped; posting again with the same id
        // replaces the one shown.
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.dialog_info_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
