/*
 * Sends a beacon enter or exit event for the currently selected store. requestRaw builds the
 * request from the injected business profile, the device identifier and the store cache. It fails
 * the Single instead of calling the API when no store is selected.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public final class UCBeaconUpdate extends UseCase<Boolean, Void> {
    /**
     * Both fields are set by injection in the constructor, and requestRaw reads both, so they must
     * be non-null before it runs.
     */
    BusinessProfile businessProfile;
    StoreCache storeCache;

    public UCBeaconUpdate(final UseCaseDependencies dependencies) {
        super(dependencies, "beaconUpdate.json");

        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public final Single<Void> requestRaw(Boolean enter) {
        final Request request = new Request();
        request.businessId = businessProfile.businessId;
        request.deviceIdentifier = constants.deviceIdentifier;

        final Store store = storeCache.getSelectedStore();

        if(null != store) {
            request.storeId = store.storeId;
            // The flag is sent as an int: true becomes 1 and false becomes 0. Unboxing a null
            // argument throws here.
            request.enter = enter.booleanValue() ? 1 : 0;

            debugRequest(request);
            return api.beaconUpdate(runtimeUrl(), request);
        }

        // Without a selected store no request is sent. The NullPointerException is handed to
        // Single.error with this message.
        return Single.error(new NullPointerException("updating beacon for null store!"));
    }

    public static final class Request {
        String appVersion = "2.8.18";
        String deviceIdentifier;
        int businessId;
        int storeId;
        int enter;
    }
}
