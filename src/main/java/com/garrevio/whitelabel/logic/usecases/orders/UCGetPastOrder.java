/*
 * Fetches one past order from the server by order id and order token. createRequest fills a
 * Request, and requestRaw sends it unchanged through api.getPastOrder and maps the reply. When
 * weNeedNewerVersion is true the Single emits null. Otherwise updateSessionToken runs and the raw
 * Response is passed on. Nothing is written to a cache here, so callers read the order from
 * Response.result.order.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersCache;

import rx.Single;

public final class UCGetPastOrder extends UseCase<UCGetPastOrder.Request, UCGetPastOrder.Response> {

    public static final class Request {

        public String orderToken;
        public int orderId;
    }

    public static final class Response extends BaseResponse {

        public Result result;

        public static final class Result extends BaseResult {

            /**
             * Same JPastOrder shape as each entry of the list returned by UCMyOrdersGet.
             */
            public UCMyOrdersGet.JPastOrder order;
        }
    }

    OrdersCache ordersCache;

    public UCGetPastOrder(UseCaseDependencies dependencies) {
        super(dependencies, "getPastOrder.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        debugRequest(request);
        return api.getPastOrder(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    if (weNeedNewerVersion(response)) {
                        return null;
                    } else {
                        updateSessionToken(response);
                        return response;
                    }
                });
    }

    /**
     * Neither argument is checked before it is copied into the new Request.
     */
    public static Request createRequest(int orderId, String orderToken) {
        Request request = new Request();
        request.orderId = orderId;
        request.orderToken = orderToken;
        return request;
    }
}
