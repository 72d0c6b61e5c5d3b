/*
 * Asks the server to rebuild the basket from a past order and, on success, loads the returned
 * basket and store profile into the shared caches. Callers pass a Request with the past order and
 * two flags. requestRaw turns it into an ApiRequest by adding the session token, the business id,
 * and the store compatibility, known store ids and table-to-room flag read from StoreCache. It
 * posts that with api.myOrdersRepeatResponse and maps the reply to a Boolean.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public final class UCMyOrdersRepeatOrder extends UseCase<UCMyOrdersRepeatOrder.Request, Boolean> {

        /**
         * Caller-facing input. pastOrder must be non-null because requestRaw reads its
         * businessOrderId.
         */
        public static final class Request {

                public PastOrder pastOrder;
                public boolean clearBasket;
                public boolean delivery;
        }

        /**
         * Body sent to the server, built only inside requestRaw from a Request plus injected
         * state.
         */
        public static final class ApiRequest {

                public String sessionToken;
                public int businessId;
                public int businessOrderId;
                public boolean clearBasket;
                public String deliveryMethodType;
                public boolean radiusBasedCompatible;

                public Integer[] knownStoreIds;

                /**
                 * Sent under the JSON key is_table_order_to_room as the number 1 or 0 rather than
                 * as a boolean.
                 */
                @SerializedName("is_table_order_to_room")
                public int isTableOrderToRoom;
        }

        public static final class Response extends BaseResponse {

                public Result result;

                public static final class Result extends BaseResult {

                        public JBasket basket;
                        public JStoreProfile storeProfile;
                }
        }

        OrdersCache ordersCache;

        BusinessProfile businessProfile;

        Basket basket;

        StoreCache storeCache;

        public UCMyOrdersRepeatOrder(UseCaseDependencies dependencies) {
                super(dependencies, "repeatPastOrder.json");
                WhitelabelComponentHolder.getInstance().inject(this);
        }

        @Override
        public Single<Boolean> requestRaw(Request request) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.sessionToken = sessionLazy.get().getSessionToken();
                apiRequest.businessId = businessProfile.businessId;

                apiRequest.clearBasket = request.clearBasket;
                // The boolean becomes a string: delivery true sends "delivery" and false sends
                // "collection".
                apiRequest.deliveryMethodType = request.delivery ? "delivery" : "collection";

                apiRequest.businessOrderId = request.pastOrder.businessOrderId;
                apiRequest.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
                // Passes true to getKnownStoreIds. What that flag selects is decided inside
                // StoreCache.
                apiRequest.knownStoreIds = storeCache.getKnownStoreIds(true);
                // The value is 1 only when StoreCache's orderMethod is ROOM_ORDER. Any other order
                // method sends 0.
                apiRequest.isTableOrderToRoom = (storeCache.orderMethod == OrderMethod.ROOM_ORDER ? 1 : 0);

                debugRequest(apiRequest);
                return api.myOrdersRepeatResponse(runtimeUrl(), apiRequest)
                        .map(response -> {
                                        debugResponse(response);
                                        // When weNeedNewerVersion is true the result is false and
                                        // updateSessionToken is skipped.
                                        if (weNeedNewerVersion(response)) {
                                                return false;
                                        } else {
                                                updateSessionToken(response);
                                                // On success the basket is optional. When it is null
                                                // nothing is cached but the call still returns true.
                                                // When it is present, the store profile is applied
                                                // to StoreCache before the basket is loaded.
                                                if (response.result.status) {
                                                        if (response.result.basket != null) {
                                                                storeCache.update(response.result.storeProfile);
                                                                basket.setFromJson(response.result.basket);
                                                        }
                                                        return true;
                                                }
                                        }
                                        return false;
                                }
                        );
        }
}
