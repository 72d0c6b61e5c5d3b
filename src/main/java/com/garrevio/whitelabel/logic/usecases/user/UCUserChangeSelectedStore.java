/*
 * Switches the user's selected store and order method on the server, then rebuilds the local
 * store, basket and user state from the reply. Callers build a RequestWrapper through one of the
 * static factories. requestRaw turns it into a wire Request enriched with session, device,
 * business and StoreCache data, may change StoreCache.orderMethod beforehand, and posts it. On
 * success it refreshes UserDetailsCache, StoreCache, Basket and BusinessProfile in a fixed order;
 * the four shared objects come from the inject call in the constructor and are changed in place.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.store.JStoreUserLocationData;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public final class UCUserChangeSelectedStore extends UseCase<UCUserChangeSelectedStore.RequestWrapper, Boolean> {

    BusinessProfile businessProfile;

    Basket basket;

    UserDetailsCache userDetailsCache;

    StoreCache storeCache;

    public UCUserChangeSelectedStore(UseCaseDependencies dependencies) {
        super(dependencies, "changeSelectedStore.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(RequestWrapper requestWrapper) {

        // A fresh Request is built on every call, so the caller's wrapper is never modified.
        Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.deviceIdentifier = constants.deviceIdentifier;
        request.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();
        request.businessId = businessProfile.businessId;
        request.storeId = requestWrapper.storeId;
        request.method = requestWrapper.method;
        request.subscriptionType = requestWrapper.subscriptionType;
        // Both flags read the order method as it stands before this call. ROOM_ORDER gives room 1
        // and custom place 0, CUSTOM_PLACE_ORDER gives room 0 and custom place 1, and any other
        // method gives 0 for both.
        request.isTableOrderToRoom = storeCache.orderMethod == OrderMethod.ROOM_ORDER ? 1 : 0;
        request.isTableOrderToCustomPlace = storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER ? 1 : 0;
        // Without a known custom place the id keeps its default of 0.
        if(storeCache.selectedStoreKnownCustomPlace != null) request.customplaceTypeId = storeCache.selectedStoreKnownCustomPlace.getId();
        // Radius compatibility and known store ids are sent only together with a delivery address;
        // otherwise they stay false and null.
        if(requestWrapper.deliveryAddressId!=null){
            request.deliveryAddressId = requestWrapper.deliveryAddressId;
            request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
            request.knownStoreIds = storeCache.getKnownStoreIds(true);
        }
        if(requestWrapper.postcode!=null){
            request.postcode = requestWrapper.postcode;
        }

        debugRequest(request);

        // In postcode-search apps the order method is set before the network call, so it changes
        // even if the request fails. The checks run in order and a later match wins, e.g. a table
        // method with room flag 0 and custom-place flag 1 becomes TABLE and then
        // CUSTOM_PLACE_ORDER.
        if (businessProfile.appInterfaceType == AppInterfaceType.POSTCODE_SEARCH) {
            // The method is matched with contains rather than equality; a null method would throw
            // here.
            if (request.method.contains(OrderMethod.stringValue(OrderMethod.TABLE))) {
                if (request.isTableOrderToRoom == 1) {
                    storeCache.orderMethod = OrderMethod.ROOM_ORDER;
                }
                if (request.isTableOrderToRoom == 0) {
                    storeCache.orderMethod = OrderMethod.TABLE;
                }
                if (request.isTableOrderToRoom == 0 && request.isTableOrderToCustomPlace == 1){
                    storeCache.orderMethod = OrderMethod.CUSTOM_PLACE_ORDER;
                }
            }
            if (request.method.contains(OrderMethod.stringValue(OrderMethod.COLLECTION))){
                storeCache.orderMethod = OrderMethod.COLLECTION;
            }
            if (request.method.contains(OrderMethod.stringValue(OrderMethod.DELIVERY))){
                storeCache.orderMethod = OrderMethod.DELIVERY;
            }
        }

        return
                api.userChangeSelectedStore(runtimeUrl(), request)
                        .map(response -> {
                            debugResponse(response);
                            // When a newer app version is needed, no state is touched and false is
                            // returned.
                            if (!weNeedNewerVersion(response)) {
                                updateSessionToken(response);
                                if (response.result.status) {
                                    // This passes null when the wrapper carried no delivery
                                    // address.
                                    userDetailsCache.setDeliveryAddressId(request.deliveryAddressId);
                                    // Any previously selected table is dropped after a successful
                                    // switch.
                                    storeCache.selectedTable = null;
                                    if (response.result.location != null) {
                                        userDetailsCache.latitude = response.result.location.lat;
                                        userDetailsCache.longitude = response.result.location.lng;
                                    }
                                    // Only a postcode supplied by the caller is recorded, both as
                                    // the search postcode and as the last searched postcode.
                                    if (request.postcode != null) {
                                        userDetailsCache.postcodeForSearching = request.postcode;
                                        userDetailsCache.setLastSearchedPostCode(request.postcode);
                                    }

                                    // The store data is replaced before selectStore, so the new
                                    // store id is looked up in the fresh lists. The basket is
                                    // rebuilt from the server copy, with modifyDeliveryDetails
                                    // forwarded to it.
                                    storeCache.update(response.result.storeProfiles, response.result.storeDeliveryInfos);
                                    basket.setFromJson(response.result.basket, requestWrapper.modifyDeliveryDetails);
                                    this.storeCache.selectStore(request.storeId, requestWrapper.usedForTableService);
                                    // The flag only moves from false to true: once it is true on
                                    // the business profile, it stays true even if a later selected
                                    // store has it off.
                                    if (!this.businessProfile.showOrderDateOnly
                                            && this.storeCache.getSelectedStore() != null) {
                                        this.businessProfile.showOrderDateOnly = this.storeCache.getSelectedStore().showOrderDateOnly;
                                    }
                                    return true;
                                }
                            }
                            // Also reached when the status is false; no alert is shown in that
                            // case.
                            return false;
                        });
    }

    /**
     * Custom-place wrapper: marked for table service, with no subscription, delivery details left
     * untouched, no address or postcode, and forDelivery false.
     */
    public static RequestWrapper createRequestForCustomPlace(int storeId) {
        RequestWrapper requestWrapper = new RequestWrapper();
        requestWrapper.storeId = storeId;
        requestWrapper.method = OrderMethod.stringValue(OrderMethod.CUSTOM_PLACE_ORDER);
        requestWrapper.usedForTableService = true;
        requestWrapper.subscriptionType = null;
        requestWrapper.modifyDeliveryDetails = false;
        return requestWrapper;
    }

    /**
     * Same shape as the custom-place wrapper, but with the TABLE method string.
     */
    public static RequestWrapper createRequestForTableService(int storeId) {
        RequestWrapper requestWrapper = new RequestWrapper();
        requestWrapper.storeId = storeId;
        requestWrapper.method = OrderMethod.stringValue(OrderMethod.TABLE);
        requestWrapper.usedForTableService = true;
        requestWrapper.subscriptionType = null;
        requestWrapper.modifyDeliveryDetails = false;
        return requestWrapper;
    }

    /**
     * Delegates to the full createRequest with no address, no postcode and modifyDeliveryDetails
     * false.
     */
    public static RequestWrapper createRequestForCustomPlace(int storeId, boolean delivery, String subscriptionType) {
        return createRequest(storeId, delivery, subscriptionType, null,
                null, false);
    }

    /**
     * Short form with no address or postcode, and delivery details left unmodified.
     */
    public static RequestWrapper createRequest(int storeId, boolean delivery, String subscriptionType) {
        return createRequest(storeId, delivery, subscriptionType, null,
                null, false);
    }

    /**
     * Passing true for delivery selects the DELIVERY method string and false selects COLLECTION.
     * forDelivery records the same choice for isForDelivery, and usedForTableService is false for
     * every wrapper built here.
     */
    public static RequestWrapper createRequest(int storeId, boolean delivery, String subscriptionType, Integer deliveryAddressId,
                                               String postcode, boolean modifyDeliveryDetails) {
        RequestWrapper requestWrapper = new RequestWrapper();
        requestWrapper.storeId = storeId;
        requestWrapper.method = OrderMethod.stringValue(delivery ? OrderMethod.DELIVERY : OrderMethod.COLLECTION);
        requestWrapper.usedForTableService = false;
        requestWrapper.subscriptionType = subscriptionType;
        requestWrapper.deliveryAddressId = deliveryAddressId;
        requestWrapper.postcode = postcode;
        requestWrapper.modifyDeliveryDetails = modifyDeliveryDetails;
        requestWrapper.forDelivery = delivery;
        return requestWrapper;
    }

    public static final class Response extends BaseResponse {
        public Result result;

        public static final class Result extends BaseResult {
            public JStoreProfile[] storeProfiles;
            public JBasket basket;
            @SerializedName("stores")
            public JStoreUserLocationData[] storeDeliveryInfos;
            /**
             * When it is absent, the user's stored coordinates stay unchanged.
             */
            public JLocation location;
        }
    }

    public static final class Request {
        String sessionToken;
        String deviceIdentifier;
        boolean orderPlacedPreviously;
        int businessId;
        @SerializedName("store_id")
        public int storeId;
        String method;
        String subscriptionType;
        @SerializedName("is_table_order_to_room")
        public int isTableOrderToRoom;
        @SerializedName("is_table_order_to_customplace")
        public int isTableOrderToCustomPlace;
        @SerializedName("customplace_type_id")
        public int customplaceTypeId = 0;
        private Integer deliveryAddressId;
        private String postcode;
        public boolean radiusBasedCompatible;
        public Integer[] knownStoreIds;
    }

    /**
     * Options chosen by the caller. Only storeId and forDelivery have getters; the other fields
     * are set through the static factories.
     */
    public static final class RequestWrapper {
        private int storeId;
        String method;
        /**
         * Passed to storeCache.selectStore after success; only the table and custom-place
         * factories set it to true.
         */
        private boolean usedForTableService;
        private String subscriptionType;
        private Integer deliveryAddressId;
        private String postcode;
        /**
         * Passed to basket.setFromJson as its second argument after a successful switch.
         */
        private boolean modifyDeliveryDetails = false;
        private boolean forDelivery;

        public int getStoreId() {
            return storeId;
        }

        public boolean isForDelivery() {
            return forDelivery;
        }
    }
}
