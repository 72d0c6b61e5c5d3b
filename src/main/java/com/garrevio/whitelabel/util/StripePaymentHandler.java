/*
 * Runs a Stripe PaymentIntent through retrieval, authentication and confirmation for the store
 * selected when the handler is built. Callers set the activity and fragment first, since setup
 * uses the activity and the result dialogs go through the fragment. startPaymentAttempt configures
 * Stripe with the store's public key and then works on a background thread. It either fetches the
 * intent directly or, for subscriptions, reads it from the SubscriptionManager's response, and
 * handlePaymentIntent then branches on the status. onPaymentResult handles the outcome of an
 * authentication screen. sendVerificationRequest submits a confirmed payment through the
 * subscription use case and feeds the reply back through handlePaymentIntent.
 */
package com.garrevio.whitelabel.util;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import uk.co.hungrrr.bigmannysburgers.R;

public class StripePaymentHandler {

    private BaseActivity activity;
    private BaseTabFragment fragment;
    /**
     * Captured once in the constructor, so selecting another store later does not change which
     * keys this handler uses.
     */
    private final Store store;
    /**
     * Rebuilt on each attempt. onPaymentResult uses whichever instance the latest attempt created,
     * and does nothing while none exists.
     */
    private Stripe stripe;

    @Inject SubscriptionManager orderApi;
    @Inject StoreCache storeCache;
    @Inject SelectionStack apiClient;
    @Inject UCCreateStripeSubscription subscriptionUseCase;
    @Inject BusinessProfile businessProfile;
    @Inject OrdersCache ordersCache;

    public StripePaymentHandler() {
        WhitelabelComponentHolder.getInstance().inject(this);
        // storeCache is read right after injection, so injection must have set it by this point.
        store = storeCache.getSelectedStore();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseTabFragment fragment) {
        this.fragment = fragment;
    }

    public void startPayment(String paymentIntentId, Action1<String> confirmMethod) {
        // One-off payment: the id is used to retrieve the intent directly, and a
        // RequiresConfirmation status hands the intent's id to confirmMethod.
        startPaymentAttempt(paymentIntentId, false, null, null, confirmMethod, null);
    }

    public void startPaymentWithRetry(String clientSecret, Action1<Integer> paymentSuccessBridge) {
        // Subscription payment. String::valueOf serves as the confirm callback, and Action1 drops
        // its return value, so a RequiresConfirmation status on this path leads to no further
        // step. Success is reported through paymentSuccessBridge with the order id.
        startPaymentAttempt(clientSecret, true, null, null, (String::valueOf), paymentSuccessBridge);
    }

    public void startPaymentAttempt(String paymentIntentId, boolean isSubscription, Integer retriesLeft, Boolean cancelled, Action1<String> confirmMethod, Action1<Integer> paymentSuccessBridge) {
        // A null count marks a fresh call with 2 retries, so up to three attempts run (2, then 1,
        // then 0); a failure at 0 shows the error dialog.
        final int retriesLeftInt = retriesLeft != null ? retriesLeft : 2;
        // Null counts as not cancelled.
        final boolean isCancelled = cancelled != null ? cancelled : false;

        if (store.getStripeKeyPublic() != null) {

            PaymentConfiguration.init(
                    activity,
                    store.getStripeKeyPublic()
            );

            // A non-empty connected account id makes Stripe act on that connected account;
            // otherwise calls go to the account the key belongs to.
            if(store != null && store.connectedStripeId != null && store.connectedStripeId.length() > 0){
                 stripe = new Stripe(
                        activity,
                        store.getStripeKeyPublic()
                        , store.connectedStripeId
                );
            }
            else{
                 stripe = new Stripe(
                        activity,
                        store.getStripeKeyPublic()
                );
            }


            // Work moves off the main thread, since the one-off path blocks on
            // retrievePaymentIntentSynchronous.
            AsyncTask.execute(() -> executePayment(isSubscription, isCancelled, confirmMethod, paymentSuccessBridge, paymentIntentId, retriesLeftInt));
        }
    }

    private void executePayment(boolean isSubscription, boolean isCancelled, Action1<String> confirmMethod, Action1<Integer> paymentSuccessBridge, String paymentIntentId, int retriesLeftInt) {
            try {
                if (!isSubscription) {
                    PaymentIntent paymentIntent = stripe
                            .retrievePaymentIntentSynchronous(paymentIntentId);

                    // The status argument is only a fallback, because handlePaymentIntent prefers
                    // the intent's own status. No bridge or order id is passed, so a success here
                    // triggers no callback.
                    handlePaymentIntent(paymentIntent, paymentIntent.getStatus(), isCancelled, confirmMethod, null, null);
                } else {

                    orderApi.createSubscription(null, (response) -> {

                        try {
                            JsonObject paymentIntentObject = null;
                            // The no-challenge intent takes precedence over the regular one when
                            // the result carries both.
                            if (response.getResult() != null && response.getResult().getPaymentIntentNoChallengeRequired() != null) {
                                paymentIntentObject = response.getResult().getPaymentIntentNoChallengeRequired();
                            } else if (response.getResult() != null && response.getResult().getPaymentIntent() != null) {
                                paymentIntentObject = response.getResult().getPaymentIntent();
                            }
                            if (response.getResult() != null && response.getResult().getStripeSubscriptionId() != null) {
                                // The subscription id is stored with setClientSecret on the same
                                // manager whose getClientSecret sendVerificationRequest reads.
                                orderApi.setClientSecret(response.getResult().getStripeSubscriptionId());
                            }
                            JSONObject jObject = new JSONObject(paymentIntentObject.toString());
                            // The status parsed from the raw JSON is used only if the intent built
                            // from that JSON has none.
                            handlePaymentIntent(PaymentIntent.Companion.fromJson(jObject), SubscriptionManager.parseStatus(paymentIntentObject.get("status").toString()), isCancelled, confirmMethod, paymentSuccessBridge, response.getResult().getBusinessOrderId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return null;
                    });
                }
            } catch (Exception ex){

               // Retry until no attempts are left, then report the failure
               if(retriesLeftInt == 0){
                   // Posted to the UI thread because this catch runs on the background thread.
                   if(activity != null) activity.runOnUiThread(this::showPaymentError);
               }
               else{
                   // A retry repeats the whole setup with one fewer attempt left. It passes
                   // cancelled as null, so the retry always runs as not cancelled.
                   startPaymentAttempt(paymentIntentId, isSubscription, retriesLeftInt - 1, null, confirmMethod, paymentSuccessBridge);
               }
            }
    }

    private void showPaymentError(){
        activity.showResourceDialog(
                R.string.payment_authentication_step_error_dialog_title_general,
                R.string.payment_authentication_step_error_dialog_message_unprocessed,
                null
        );
    }

    private void handlePaymentIntent(PaymentIntent paymentIntent, StripeIntent.Status status, boolean cancelled, Action1<String> confirmMethod, Action1<Integer> paymentSuccessBridge, String businessOrderId){
        // The intent's own status wins; the passed status counts only when the intent reports
        // none.
        if(paymentIntent.getStatus() != null) status = paymentIntent.getStatus();
        if (status == StripeIntent.Status.RequiresAction) {

            // When the cancelled flag is set, a needed authentication shows the cancelled message
            // instead of being launched. The verification path passes true, so it never starts a
            // second authentication.
            if(!cancelled){
                PaymentAuthConfig.Stripe3ds2UiCustomization stripe3ds2UiCustomization =
                        new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                                .build();

                // 3DS2 settings, with a timeout of 5 and an unmodified UI customization, are
                // installed globally before the fragment launches the challenge. onPaymentResult
                // processes the resulting activity result.
                PaymentAuthConfig config =
                        new PaymentAuthConfig.Builder()
                                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config
                                        .Builder()
                                        .setTimeout(5)
                                        .setUiCustomization(stripe3ds2UiCustomization)
                                        .build())
                                .build();

                PaymentAuthConfig.init(config);

                stripe.handleNextActionForPayment(fragment, paymentIntent.getClientSecret());
            }
            else{
                fragment.showDialogWithResources(
                        R.string.payment_authentication_step_error_dialog_title_cancelled,
                        R.string.payment_authentication_step_error_dialog_message_cancelled
                );
            }

        } else if (status == StripeIntent.Status.RequiresConfirmation) {

            // Passes the intent's id, not its client secret.
            confirmMethod.call(paymentIntent.getId());

        } else if (status == StripeIntent.Status.Succeeded) {

            if(paymentSuccessBridge != null && businessOrderId != null && !businessOrderId.isEmpty()){
                // The order id must be a decimal integer string, e.g. "1042" becomes 1042; any
                // other text makes parseInt throw.
                paymentSuccessBridge.call(Integer.parseInt(businessOrderId));
            }

        } else if (status == StripeIntent.Status.Canceled) {

            fragment.showDialogWithResources(
                    R.string.payment_authentication_step_error_dialog_title_cancelled,
                    R.string.payment_authentication_step_error_dialog_message_cancelled
            );

        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {

            fragment.showDialogWithResources(
                    R.string.payment_authentication_step_error_dialog_title_general,
                    R.string.payment_authentication_step_error_dialog_message_unprocessed
            );

        } else {
                // Any other status, such as Processing, gets the general error.
                fragment.showDialogWithResources(
                        R.string.payment_authentication_step_error_dialog_title_general,
                        R.string.payment_authentication_step_error_dialog_message_unprocessed
                );
        }
    }

    public void onPaymentResult(int requestCode, int resultCode, Intent data, Action1<String> confirmMethod) {

        // Does nothing if no payment attempt has created a Stripe instance yet.
        if(stripe != null) {
            stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(@NonNull PaymentIntentResult result) {
                    handleIntentResult(result);
                }

                public void handleIntentResult(PaymentIntentResult result) {

                    StripeIntent.Status status = result.getIntent().getStatus();
                    // clientSecret holds the intent's id, which is what confirmMethod receives.
                    String clientSecret = result.getIntent().getId();
                    if (status == StripeIntent.Status.Succeeded) {
                        // Success and RequiresConfirmation are treated alike: the manager is
                        // marked subscribing and the id goes to confirmMethod.
                        orderApi.setSubscribing(true);
                        confirmMethod.call(clientSecret);

                    }
                    else if (status == StripeIntent.Status.RequiresConfirmation) {
                        orderApi.setSubscribing(true);
                        confirmMethod.call(clientSecret);

                    }
                    else if (status == StripeIntent.Status.Canceled) {
                        fragment.showDialogWithResources(
                                R.string.payment_authentication_step_error_dialog_title_cancelled,
                                R.string.payment_authentication_step_error_dialog_message_cancelled
                        );

                    } else if (status == StripeIntent.Status.RequiresAction){
                        // An intent that still requires action after the authentication screen is
                        // treated as a cancelled authentication.
                        fragment.showDialogWithResources(
                                R.string.payment_authentication_step_error_dialog_title_cancelled,
                                R.string.payment_authentication_step_error_dialog_message_cancelled
                        );

                    }
                    else{
                        fragment.showDialogWithResources(
                                R.string.payment_authentication_step_error_dialog_title_general,
                                R.string.payment_authentication_step_error_dialog_message_unprocessed
                        );
                    }
                }

                @Override
                public void onError(@NonNull Exception e) {

                    // Falls back to the generic unprocessed message when the exception carries no
                    // localized text.
                    String errorMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : fragment.getString(R.string.payment_authentication_step_error_dialog_message_unprocessed);

                    fragment.showDialogWithTextAndCallback(fragment.getString(R.string.payment_authentication_step_error_dialog_title_general), errorMessage, null);
                }
            });
        }
    }

    public void sendVerificationRequest(String confirmPaymentId, Action1<Integer> paymentSuccessCallback) {
        // Request fields come from the business profile, the fresh order in the orders cache and
        // the ids held by the subscription manager, plus the confirmed payment id.
        UCCreateStripeSubscription.Request request = new UCCreateStripeSubscription.Request(
                businessProfile.businessId,
                ordersCache.freshOrderId,
                orderApi.getCustomerId(),
                orderApi.getSubscriptionId(),
                null,
                confirmPaymentId,
                true,
                orderApi.getClientSecret()
        );

        // This tag string must match the one both result handlers remove, or the progress entry
        // stays on the stack.
        apiClient.pushResource(R.string.progress_verifying_payment, "sendVerificationRequest");

        // Success goes to handleVerificationResponse and errors go to clearVerificationStatus;
        // both remove the progress entry.
        subscriptionUseCase.requestAsync(request)
                .subscribe(response -> handleVerificationResponse(paymentSuccessCallback, response), true, this::clearVerificationStatus);
    }

    private void handleVerificationResponse(Action1<Integer> paymentSuccessCallback, UCCreateStripeSubscription.Response response) {
        apiClient.remove("sendVerificationRequest");
        // Manager state and the subscribing flag are reset before the response is inspected, so
        // they are cleared whether or not the reply holds a usable intent.
        orderApi.clearState();
        orderApi.setSubscribing(false);
        JsonObject paymentIntentObject = null;
        try {

            // Only the no-challenge intent is read here, unlike executePayment, which also accepts
            // the regular one.
            if (response.getResult() != null && response.getResult().getPaymentIntentNoChallengeRequired() != null) {
                paymentIntentObject = response.getResult().getPaymentIntentNoChallengeRequired();
            }

            if (paymentIntentObject == null) {
                if (activity != null) activity.runOnUiThread(this::showPaymentError);
                return;
            }

            JSONObject jObject = new JSONObject(paymentIntentObject.toString());

            // cancelled is true, so a RequiresAction reply shows the cancelled message rather than
            // a new challenge. RequiresConfirmation goes to logStatus instead of starting another
            // confirmation. Only success reaches paymentSuccessCallback.
            handlePaymentIntent(PaymentIntent.Companion.fromJson(jObject), SubscriptionManager.parseStatus(paymentIntentObject.get("status").toString()), true, (String paymentIntentId) -> logStatus(paymentIntentId), paymentSuccessCallback, response.getResult().getBusinessOrderId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void logStatus(String s) {
    }

    private void clearVerificationStatus() {
        apiClient.remove("sendVerificationRequest");
    }

}
