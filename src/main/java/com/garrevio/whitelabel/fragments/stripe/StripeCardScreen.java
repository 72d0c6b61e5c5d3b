/*
 * Runs a Stripe card payment for the fresh order across several asynchronous steps. The host
 * builds it with the card widget and calls addCard or chargeCard. It receives the server's answer
 * through PaymentCallback.onPaymentVerified and calls handlePaymentIntent when that answer needs
 * authentication. It forwards the fragment's activity results to onActivityResult, which ends in a
 * second verification request. Each network step pushes a progress entry under its own key and
 * removes it in both its success and failure handlers. Every path that needs the Stripe client
 * first checks that the client exists.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CountryAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * PaymentHandler for the Stripe gateway. The card in the widget becomes a Stripe PaymentMethod
 * (with the checkout's billing details); the server then charges it for the fresh order, after
 * saving it to the customer when the user asked for that. A payment that needs 3D Secure comes
 * back with a client secret: handlePaymentIntent runs the authentication and onActivityResult
 * verifies the authenticated intent with the server.
 */
public class StripeCardScreen implements PaymentHandler {
    private final BaseActivity activity;
    private final PaymentCallback callback;
    private final boolean use3DSecure2;
    private final BaseTabFragment fragment;
    private final CardInputWidget cardInputWidget;
    private final Store store;
    /**
     * Null when the selected store has no publishable key; it is set only in the constructor.
     */
    private Stripe stripe;

    BusinessProfile businessProfile;
    StoreCache storeCache;
    Basket basket;
    SelectionStack progressTracker;
    BasketUserDetailsCache basketUserDetailsCache;
    UCUpdateStripeSource updateStripeSourceUseCase;
    OrdersCache ordersCache;
    UCOrderVerifyPayment orderVerifyPaymentUseCase;
    AppConfig appConfig;
    CountryProvider countryProvider;
    SubscriptionManager subscriptionManager;
    StripePaymentHandler stripePaymentHandler;

    public StripeCardScreen(BaseActivity activity, PaymentCallback callback, boolean use3DSecure2, BaseTabFragment fragment, CardInputWidget cardInputWidget) {
        // Injection must come before storeCache is read below. The store is taken once here.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        this.callback = callback;
        this.use3DSecure2 = use3DSecure2;
        this.fragment = fragment;
        this.cardInputWidget = cardInputWidget;
        this.store = storeCache.getSelectedStore();

        // Without a publishable key there is no Stripe client, and every attempt shows the
        // unprocessed-payment dialog.
        String publicKey = store != null ? store.getStripeKeyPublic() : null;
        if (publicKey != null) {
            PaymentConfiguration.init(activity, publicKey);
            // With a connected account id, Stripe calls are made on behalf of that connected
            // account; an empty id counts as none.
            if (store.connectedStripeId != null && store.connectedStripeId.length() > 0) {
                stripe = new Stripe(activity, publicKey, store.connectedStripeId);
            } else {
                stripe = new Stripe(activity, publicKey);
            }
        }

        // The shared handler gets this screen's activity and fragment for the order callback flow
        // below.
        stripePaymentHandler.setActivity(activity);
        stripePaymentHandler.setFragment(fragment);
    }

    @Override
    public double getSurcharge() {
        // Added to every payment request through newPaymentRequest.
        return basket.getSurchargesForGateway(PaymentGateway.STRIPE);
    }

    @Override
    public void addCard(CardInputWidget cardInputWidget) {
        // Saving comes first: the card is stored for the customer, then charged as a saved source.
        createPaymentMethod(cardInputWidget, true);
    }

    @Override
    public void chargeCard(CardInputWidget cardInputWidget) {
        createPaymentMethod(cardInputWidget, false);
    }

    private void createPaymentMethod(CardInputWidget cardInputWidget, boolean saveCard) {
        // Stripe's widget gives null when the typed card is incomplete or invalid, which shows the
        // unprocessed dialog without any request.
        PaymentMethodCreateParams.Card card = cardInputWidget.getPaymentMethodCard();
        if (stripe == null || card == null) {
            showUnprocessed();
            return;
        }

        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(card, billingDetails());

        // The "createPaymentMethod" entry is removed in both callbacks before anything else
        // happens.
        progressTracker.pushResource(R.string.progress_verifying_payment, "createPaymentMethod");
        stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(@NonNull PaymentMethod paymentMethod) {
                // Progress is cleared before the next step, which may push its own entry.
                progressTracker.remove("createPaymentMethod");
                onPaymentMethodCreated(paymentMethod, saveCard);
            }

            @Override
            public void onError(@NonNull Exception e) {
                progressTracker.remove("createPaymentMethod");
                String message = e.getLocalizedMessage();
                // Stripe's own message is preferred; a null or empty one falls back to the
                // unprocessed text.
                callback.showDialog(activity.getString(R.string.payment_authentication_step_error_dialog_title_general),
                        (message == null || message.isEmpty()) ? activity.getString(R.string.payment_authentication_step_error_dialog_message_unprocessed) : message);
            }
        });
    }

    /**
     * The checkout's billing name, contact and address; the country goes by its ISO code.
     */
    private PaymentMethod.BillingDetails billingDetails() {
        Address.Builder addressBuilder = new Address.Builder();
        addressBuilder.setLine1(basketUserDetailsCache.getAddressLine1());
        addressBuilder.setLine2(basketUserDetailsCache.getAddressLine2());
        addressBuilder.setCity(basketUserDetailsCache.getTown());
        addressBuilder.setPostalCode(basketUserDetailsCache.getPostcode());
        // A stored country with no match in CountryProvider leaves the address without a country
        // instead of failing.
        CountryAddress country = countryProvider.getCountry(basketUserDetailsCache.getCountry());
        if (country != null) {
            addressBuilder.setCountry(country.getCode());
        }

        // First and last name are joined with one space: "Ann" and "Lee" give "Ann Lee".
        return new PaymentMethod.BillingDetails.Builder()
                .setAddress(addressBuilder.build())
                .setName(basketUserDetailsCache.getFirstName() + " " + basketUserDetailsCache.getLastName())
                .setEmail(basketUserDetailsCache.getEmail())
                .setPhone(basketUserDetailsCache.getTelephone())
                .build();
    }

    private void onPaymentMethodCreated(PaymentMethod paymentMethod, boolean saveCard) {
        // Business 267 places its orders through the order callback flow, except for
        // subscriptions; the placed order comes back through onOrderPlaced.
        if (businessProfile.businessId == 267 && !subscriptionManager.isSubscribing()) {
            // The payment method id is handed to the subscription manager before the retrying
            // payment starts. The save-card choice plays no part on this path.
            subscriptionManager.setPaymentMethod(paymentMethod.id);
            stripePaymentHandler.startPaymentWithRetry(null, callback::onOrderPlaced);
            return;
        }

        if (saveCard) {
            // The card is saved to the customer under this screen's store before any charge; the
            // charge follows only in onCardSaved.
            UCUpdateStripeSource.Request request = UCUpdateStripeSource.createAddCardRequest(store.storeId, paymentMethod.id);
            // This key must match the one removed in both handlers, or the progress stays up.
            progressTracker.pushResource(R.string.progress_updating_card, "sendAddCardRequestStripe");
            // Save success goes to onCardSaved and failure to onCardSaveFailed. The payment method
            // is kept for the charge that follows.
            updateStripeSourceUseCase.requestAsync(request).subscribe(response -> onCardSaved(paymentMethod, response), true, this::onCardSaveFailed);
        } else {
            UCOrderVerifyPayment.Request request = newPaymentRequest();
            // A one-off charge sends the new method's id as paymentGatewayRef, while a saved card
            // goes as paymentGatewaySourceRef.
            request.paymentGatewayRef = paymentMethod.id;
            sendPayment(request);
        }
    }

    private void onCardSaved(PaymentMethod paymentMethod, UCUpdateStripeSource.Response response) {
        progressTracker.remove("sendAddCardRequestStripe");
        // Only a true status leads to a charge; a refused save shows a dialog and charges nothing.
        if (response.result.status) {
            // The saved card is charged as a source of the customer.
            UCOrderVerifyPayment.Request request = newPaymentRequest();
            request.paymentGatewaySourceRef = paymentMethod.id;
            request.savePaymentMethod = true;
            sendPayment(request);
        } else {
            String errorCode = response.result.error != null ? response.result.error.code : null;
            // The message is chosen in order: an error code mapped through getErrorMessage, else
            // the server's message, else the generic update-card text.
            String message = errorCode != null ? UCUpdateStripeSource.getErrorMessage(errorCode) : response.result.message;
            callback.showDialog(activity.getString(R.string.update_payment_card_fragment_update_card_issue_title),
                    (message == null || message.isEmpty()) ? activity.getString(R.string.update_payment_card_fragment_update_card_issue_message) : message);
        }
    }

    private void onCardSaveFailed() {
        // A failed save request only clears its progress; no dialog is shown here.
        progressTracker.remove("sendAddCardRequestStripe");
    }

    /**
     * A payment request for the fresh order with the Stripe surcharge and, for 3D Secure 2
     * stores, the return URL that authentication comes back to.
     */
    private UCOrderVerifyPayment.Request newPaymentRequest() {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        // Every request targets ordersCache.freshOrderId, so an order must already exist before a
        // card is charged.
        request.orderId = ordersCache.freshOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();
        // Without 3D Secure 2 the three authentication fields stay at their defaults.
        if (use3DSecure2) {
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = appConfig.stripeReturnUrl;
            request.useStripeSDK = true;
        }
        return request;
    }

    private void sendPayment(UCOrderVerifyPayment.Request request) {
        // The "sendPaymentRequest" key is shared by every payment request, including the one after
        // authentication.
        progressTracker.pushResource(R.string.progress_verifying_payment, "sendPaymentRequest");
        orderVerifyPaymentUseCase.requestAsync(request).subscribe(this::onPaymentResponse, true, this::onPaymentFailed);
    }

    private void onPaymentResponse(UCOrderVerifyPayment.Response response) {
        progressTracker.remove("sendPaymentRequest");
        // The host decides what the answer means, for example by calling handlePaymentIntent when
        // a client secret came back.
        callback.onPaymentVerified(response);
    }

    private void onPaymentFailed() {
        // A failed payment request only clears its progress; the host hears nothing through the
        // callback.
        progressTracker.remove("sendPaymentRequest");
    }

    /**
     * Starts Stripe's authentication for the intent the server returned; its outcome arrives in
     * onActivityResult.
     */
    public void handlePaymentIntent(UCOrderVerifyPayment.Response response) {
        // Without a Stripe client the authentication cannot start, so the unprocessed dialog is
        // shown instead.
        if (stripe == null) {
            showUnprocessed();
            return;
        }
        // The fragment is passed so Stripe's authentication screen reports back to it; its
        // onActivityResult must be forwarded here.
        stripe.handleNextActionForPayment(fragment, response.result.stripePaymentIntentClientSecret);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (stripe == null) {
            return;
        }
        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(@NonNull PaymentIntentResult result) {
                onAuthenticated(result.getIntent());
            }

            @Override
            public void onError(@NonNull Exception e) {
                // An authentication error shows the unprocessed dialog and restarts card entry.
                showUnprocessed();
                callback.onStripeReset();
            }
        });
    }

    /**
     * An authenticated intent is paid for by verifying it with the server; a cancelled one or one
     * that still needs a card starts the card entry over.
     */
    private void onAuthenticated(PaymentIntent intent) {
        StripeIntent.Status status = intent.getStatus();
        // Each of these statuses goes to the server for verification; whether it ends as paid
        // comes back through onPaymentVerified.
        if (status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.RequiresConfirmation
                || status == StripeIntent.Status.RequiresCapture || status == StripeIntent.Status.Processing) {
            UCOrderVerifyPayment.Request request = newPaymentRequest();
            // After authentication, the intent id identifies the already authenticated payment to
            // the server instead of a payment method id.
            request.stripePaymentIntentId = intent.getId();
            sendPayment(request);
        } else if (status == StripeIntent.Status.Canceled) {
            // A cancelled authentication gets its own dialog before card entry restarts.
            callback.showDialog(activity.getString(R.string.payment_authentication_step_error_dialog_title_cancelled),
                    activity.getString(R.string.payment_authentication_step_error_dialog_message_cancelled));
            callback.onStripeReset();
        } else {
            // Any other status, such as RequiresPaymentMethod or RequiresAction, lands here.
            showUnprocessed();
            callback.onStripeReset();
        }
    }

    private void showUnprocessed() {
        callback.showDialog(activity.getString(R.string.payment_authentication_step_error_dialog_title_general),
                activity.getString(R.string.payment_authentication_step_error_dialog_message_unprocessed));
    }

    /**
     * Clears the card entry so the user types the card again.
     */
    public void reset() {
        // Clears the widget this screen was built with, not any widget later passed to addCard or
        // chargeCard.
        cardInputWidget.clear();
    }
}
