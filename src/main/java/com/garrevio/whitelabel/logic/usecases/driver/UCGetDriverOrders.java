/*
 * Polls the server for a driver's orders and merges the reply into the store and driver-order
 * caches. createRequest records the orders the app already knows and the optional flags.
 * requestRaw then adds the session token, the delivery address id, radius compatibility and the
 * store ids already held in StoreCache, and posts the request. A reply that needs no newer app
 * version updates the store profiles, the cash owed and the new, updated and removed orders, then
 * emits true. Otherwise it emits false and leaves the caches unchanged.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

import java.util.Map;

import rx.Single;

public class UCGetDriverOrders extends UseCase<UCGetDriverOrders.Request, Boolean> {

    UserDetailsCache userDetailsCache;
    DriverOrdersCache driverOrdersCache;
    StoreCache storeCache;

    public UCGetDriverOrders(final UseCaseDependencies dependencies) {
        super(dependencies, "getDriverOrders.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Request request) {
        request.sessionToken = sessionLazy.get().getSessionToken();

        // With no delivery address id, the field stays null.
        if (userDetailsCache.getDeliveryAddressId() != null) {
            request.deliveryAddressId = userDetailsCache.getDeliveryAddressId();
        }

        request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
        request.knownStoreIds = storeCache.getKnownStoreIds();

        debugRequest(request);

        return api.getDriverOrders(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    if (weNeedNewerVersion(response)) return false;
                    updateSessionToken(response);

                    // Only store profiles are passed; the second argument, which
                    // UCGetNotificationAction fills with delivery infos, is null here.
                    storeCache.update(response.storeProfiles, null);
                    driverOrdersCache.setCashOwed(response.cashOwed);
                    // Cash owed is stored before the order list is merged from the new-or-updated
                    // and removed arrays.
                    driverOrdersCache.updateOrders(response.newOrUpdated, response.removed);

                    return true;
                });
    }

    public static Request createRequest(final Map<String, String> knownOrders,
                                        final boolean getUnassignedOrders,
                                        final boolean startingShift) {
        final Request request = new Request();
        request.knownOrders = knownOrders;

        // Both flags are set only when true and otherwise stay null rather than false.
        if (getUnassignedOrders) {
            request.getUnassignedOrders = true;
        }

        if (startingShift) {
            request.startingShift = true;
        }

        return request;
    }

    /**
     * deliveryAddressId is private, yet requestRaw can assign it because members of a nested class
     * are reachable from the enclosing class.
     */
    public static final class Request {
        public String sessionToken;
        public Map<String, String> knownOrders;
        public Boolean getUnassignedOrders;
        public Boolean startingShift;
        public Integer[] knownStoreIds;
        public boolean radiusBasedCompatible;
        private Integer deliveryAddressId;
    }

    /**
     * Unlike the deep-link replies, these fields sit at the top level rather than under result;
     * order is not read by requestRaw.
     */
    public static final class Response extends BaseResponse {
        public JDriverOrder order;
        public JDriverOrder[] newOrUpdated;
        public Integer[] removed;
        public JCashOwedItem[] cashOwed;
        public JStoreProfile[] storeProfiles;
    }

    /**
     * Primitive fields such as quantity and pricePaid default to 0 when absent, while the Integer
     * fields arrive as null.
     */
    public final class JOrderedItem {
        public Integer ageRequirement;
        public int id;
        public int quantity;
        public String name;
        public double pricePaid;
        public double refundAmount;
        public String pickerState;
        public Integer substitutesLineId;
    }

    public final class JDriverNote {
        public Integer lineId;
        public String refundState;
        public String note;
    }

    /**
     * Times are kept as the strings the server sends; cash and totals are floats and coordinates
     * are float latitude and longitude.
     */
    public final class JDriverOrder {
        public int id;
        public int businessOrderId;
        public String status;
        public String message;
        public String paymentType;
        public float cashToReturn;
        public int storeId;
        public String storeName;
        public String storeContactNumber;
        public String lastUpdatedTime;
        public String requestedDeliveryTime;
        public String processedEndTime;
        public String estimatedDeliveryTime;
        public float totalCost;
        public String undeliveredNotes;
        public String undeliveredType;
        public String addressLine1;
        public String addressLine2;
        public String city;
        public String postcode;
        public float latitude;
        public float longitude;
        public String contactNumber;
        public String email;
        public String firstname;
        public String lastname;
        public JOrderedItem[] items;
        public JDriverNote[] driverNotes;
        public Integer zoneId;
        public String zoneName;
    }

    /**
     * One amount of cash owed, tied to a store id and name.
     */
    public final class JCashOwedItem {
        public float cash;
        public int storeId;
        public String name;
    }
}
