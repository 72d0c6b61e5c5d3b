/*
 * Places the order for the current basket and records the outcome in the shared order, basket and
 * user caches. Callers fill a Request with message, time, date, payment gateway and the
 * substitutions choice. requestRaw copies these into an ApiRequest together with the session
 * token, device identifier and the registerId from getFcmToken, then posts it with
 * api.orderCreate. The reply is mapped to a Boolean that is true only on a successful status.
 * Failure paths may reload the basket from the server's copy or show a printer-fault alert.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCOrderCreate extends UseCase<UCOrderCreate.Request, Boolean> {

        public static final class Request {

                public String orderMessage;
                public String orderTime;
                public String orderDate;
                public PaymentGateway paymentGateway;
                public boolean allowSubstitutions;

        }

        /**
         * Serialised body. Its fields are set only by requestRaw, except orderChannel, which
         * defaults to "android".
         */
        public static final class ApiRequest {

                int storeId;
                String sessionToken;
                String deviceIdentifier;
                String registerId;
                public String orderChannel = "android";
                String orderMessage;
                String orderTime;
                String orderDate;
                Boolean substitutionsAllowed;
                String paymentGateway;

        }

        public static final class Response extends BaseResponse {

                public Result result;

                public static final class Result extends BaseResult {

                        public int orderId;
                        public JBasket basket;
                        public Integer businessOrderId;
                        public int pointsEarned;

                }
        }

        StoreCache storeCache;

        OrdersCache ordersCache;

        Basket basket;

        UserDetailsCache userDetailsCache;

        public UCOrderCreate(UseCaseDependencies dependencies) {
                super(dependencies, "createOrder.json");
                WhitelabelComponentHolder.getInstance().inject(this);
        }

        @Override
        public Single<Boolean> requestRaw(Request request) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.storeId = 0;
                apiRequest.sessionToken = sessionLazy.get().getSessionToken();

                // Yes, these are different
                apiRequest.deviceIdentifier = constants.deviceIdentifier;
                apiRequest.registerId = userDetailsCache.getFcmToken();

                apiRequest.orderMessage = request.orderMessage;
                apiRequest.orderTime = request.orderTime;
                apiRequest.orderDate = request.orderDate;

                // paymentGateway must be non-null. Its plainStringForm is also the key used later
                // to look up the gateway surcharge.
                apiRequest.paymentGateway = request.paymentGateway.plainStringForm;

                // Only the allowed case is written, so a false choice leaves substitutionsAllowed
                // null rather than sending false.
                if (request.allowSubstitutions) {
                        apiRequest.substitutionsAllowed = true;
                }

                debugRequest(apiRequest);
                return api.orderCreate(runtimeUrl(), apiRequest)
                        .map(response -> {
                                        debugResponse(response);
                                        // When weNeedNewerVersion is true this returns false
                                        // straight away, skipping both updateSessionToken and the
                                        // cache resets at the end.
                                        if (weNeedNewerVersion(response)) {
                                                return false;
                                        } else {
                                                updateSessionToken(response);
                                                // A failed order that comes back with a basket
                                                // reloads the local basket from it and returns at
                                                // once, so lastOrderPaymentGatewaySurcharge and
                                                // freshOrderId keep their previous values.
                                                if (!response.result.status && response.result.basket != null) {
                                                        basket.setFromJson(response.result.basket);
                                                        return false;
                                                } else if (response.result.status) {
                                                        // The surcharge is looked up in the local basket
                                                        // using the gateway string that was sent, before
                                                        // either success branch runs.
                                                        ordersCache.lastOrderPaymentGatewaySurcharge = basket.getSurchargeForGateway(apiRequest.paymentGateway);
                                                        // A non-null businessOrderId marks the user as
                                                        // having ordered before and passes the points earned
                                                        // to freshOrderComplete. A null one instead stores
                                                        // the server orderId in both freshOrderId and
                                                        // businessOrderIdQR.
                                                        if (response.result.businessOrderId != null) {
                                                                userDetailsCache.setPreviouslyOrdered(true);
                                                                ordersCache.freshOrderComplete(response.result.pointsEarned);
                                                        } else {
                                                                ordersCache.freshOrderId = response.result.orderId;
                                                                ordersCache.businessOrderIdQR = response.result.orderId;
                                                        }
                                                        return true;
                                                } else if ("POS_PRINTER_FAULT".equals(response.result.message)) {
                                                        contextStack.showAlert(AlertMessage.create(R.string.pos_printer_error_title, R.string.pos_printer_error_body));
                                                }
                                        }
                                        // Reached only when the status is false and no basket came
                                        // back, with or without the printer alert. Both
                                        // order-tracking fields are cleared before returning
                                        // false.
                                        ordersCache.lastOrderPaymentGatewaySurcharge = null;
                                        ordersCache.freshOrderId = null;
                                        return false;
                                }
                        );
        }
}
