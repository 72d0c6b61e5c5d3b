/*
 * Verifies payment for an order in two network steps and then updates local state from the result.
 * requestRaw needs a selected store. It writes the session token into the request, fetches a
 * nonce, copies it into the same request and posts the verify call; the map step runs only after
 * both calls succeed. A successful result with a positive business order id marks the user as
 * having ordered, may replace the basket, records the purchase and resets delivery tracking. A
 * failed result shows the server message, if any, and clears delivery tracking.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCOrderVerifyPayment extends UseCase<UCOrderVerifyPayment.Request, UCOrderVerifyPayment.Response> {

    @Inject OrdersCache ordersCache;
    @Inject DeliveryLocationCache deliveryLocationCache;
    @Inject WhitelabelApp app;
    @Inject Basket basket;
    @Inject AnalyticsTracker analytics;
    @Inject StoreCache storeCache;
    @Inject BusinessProfile businessProfile;
    @Inject AppConfig constants;
    @Inject UserDetailsCache userDetailsCache;

    public UCOrderVerifyPayment(UseCaseDependencies dependencies) {
        super(dependencies, "verifyPayment.json");
        // Runs after super, so the injected fields are still null while the base constructor runs.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        // Read once here, and its phone number goes into delivery tracking, but trackPurchase
        // reads the selected store again when the response arrives, so the two can differ if the
        // selection changes in between.
        final Store store = storeCache.getSelectedStore();
        if (store != null) {
            // The caller's request is changed in place: sessionToken here and nonce after the
            // first call, so reusing the object overwrites both.
            request.sessionToken = sessionLazy.get().getSessionToken();

            debugRequest(request);

            // If getNonce fails, its error passes straight through and neither the verify call nor
            // the map step runs.
            return api.getNonce(nonceUrl())
                    .flatMap(nonceResponse -> {
                        request.nonce = nonceResponse.result.nonce;
                        return api.orderVerifyPayment(runtimeUrl(), request);
                    })
                    .map(response -> {
                        debugResponse(response);

                        // Comes before the status check, so the session token is updated on both
                        // success and failure.
                        updateSessionToken(response);
                        // A true status with a business order id of zero or less skips every local
                        // update and just returns the response.
                        if (response.result.status) {
                            // a positive business order id means a new order was created
                            if (response.result.businessOrderId > 0) {
                                userDetailsCache.setPreviouslyOrdered(true);
                                // For a subscription business the server basket replaces the local
                                // one before trackPurchase, so analytics sees the returned basket;
                                // otherwise it sees the local basket unchanged.
                                if (response.result.basket != null && businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                                    basket.clear(false);
                                    basket.setFromJson(response.result.basket);
                                }


                                analytics.trackPurchase(response.result.businessOrderId, basket, storeCache.getSelectedStore(), request.paymentGatewaySurcharge);
                                ordersCache.freshOrderComplete(response.result.pointsEarned);
                                // remember the new order and the store's phone number for delivery tracking
                                deliveryLocationCache.clear();
                                // Cleared first so nothing from an earlier order survives; then,
                                // for example, business order id 1234 and this store's phone are
                                // stored.
                                deliveryLocationCache.setBusinessOrderId(response.result.businessOrderId);
                                deliveryLocationCache.setStoreContactPhoneNumber(store.contactPhoneNumber);

                                // Reset only in the positive-id path; a failed status leaves
                                // freshOrderId as it was.
                                ordersCache.freshOrderId = null;
                            }

                        } else {
                            final String message = response.result.message;
                            // A null or empty message shows no alert, but delivery tracking is
                            // cleared either way.
                            if (message != null && !message.isEmpty()) {
                                contextStack.showAlert(AlertMessage.create(app.getString(R.string.order_verify_payment_error_title), message));
                            }
                            deliveryLocationCache.clear();
                        }
                        // The same response comes back in every branch, so callers must check
                        // result.status; result is read without a null check, so a response
                        // lacking it ends the Single with an error.
                        return response;
                    });

        } else {
            // No store means no network call and no change to the request.
            return Single.error(new NullPointerException("no store selected"));
        }
    }



    /**
     * requestRaw overwrites sessionToken and nonce; paymentGatewaySurcharge is also passed to
     * trackPurchase on success. The Boolean fields can be null, while the primitive ones default
     * to false.
     */
    public static final class Request {
        public String nonce;
        public int orderId;
        public String paymentGatewayRef;
        public String sessionToken;
        public boolean checkStripeSource;

        public JCardForm form;
        public Boolean useStripeSDK;
        public boolean client3DSecure2Enabled;
        public Boolean googlePay;
        public Boolean savePaymentMethod;
        public String stripeReturnURL;
        public String googlePayToken;
        public String paymentGatewaySourceRef;
        public String stripePaymentIntentId;
        public double paymentGatewaySurcharge;
        public String CVC;

    }

    public static final class Response extends BaseResponse {
        public UCOrderVerifyPayment.Response.Result result;

        public static final class Result extends BaseResult {
            public int orderId;
            /**
             * Only a value above zero triggers the post-order updates, the only path that reads
             * basket and pointsEarned.
             */
            public int businessOrderId;
            public JBasket basket;
            public int pointsEarned;
            public String stripePaymentIntentClientSecret;
            public boolean card_deleted;

        }
    }

    public final static class JCardForm {
        public String cardnumber;
        public String expirydate_mm;
        public String expirydate_yy;
        public String cvc;

    }
}
