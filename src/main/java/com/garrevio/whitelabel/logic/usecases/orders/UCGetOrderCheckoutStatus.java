/*
 * Asks the server for the checkout status of one order and caches the answer. requestRaw builds a
 * Request from the current session token, the business id from the injected BusinessProfile and
 * the given order id, posts it through api.getOrderCheckoutStatus, and maps the reply to a
 * Boolean. The constructor's inject call must have set businessProfile and orderStatusCache before
 * requestRaw runs, because requestRaw reads both.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;

import rx.Single;

public final class UCGetOrderCheckoutStatus extends UseCase<Integer, Boolean> {

    BusinessProfile businessProfile;

    OrderStatusCache orderStatusCache;

    public static final class Request {
        public String sessionToken;
        int businessId;
        int businessOrderId;
    }

    public static final class Response extends BaseResponse {
        public JCheckOutStatus result;
    }

    public static final class JCheckOutStatus extends BaseResult {

        public String checkOutStatus;
        public String rejectionReason;
    }

    public UCGetOrderCheckoutStatus(UseCaseDependencies dependencies) {
        super(dependencies, "getOrderCheckoutStatus.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(Integer orderId) {
        Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessProfile.businessId;
        request.businessOrderId = orderId;

        debugRequest(request);
        return api.getOrderCheckoutStatus(runtimeUrl(), request)
                .map(response -> {
                            debugResponse(response);
                            // When weNeedNewerVersion is true the result is false, and
                            // updateSessionToken never runs.
                            if (weNeedNewerVersion(response)) {
                                return false;
                            } else {
                                updateSessionToken(response);
                                // Only a successful status stores the JCheckOutStatus under the
                                // order id and yields true. A failed status still updates the
                                // session token but caches nothing and yields false.
                                if (response.result.status) {
                                    orderStatusCache.setCheckoutStatus(orderId, response.result);
                                    return true;
                                }
                            }
                            return false;
                        }
                );

    }
}
