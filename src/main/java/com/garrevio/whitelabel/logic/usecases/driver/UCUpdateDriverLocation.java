/*
 * Uploads a batch of driver locations and the ids of orders the driver reports as en route.
 * createRequest sets both lists, and requestRaw adds only the session token before posting. On a
 * true status, it clears the pending location updates and passes the confirmed en-route ids to
 * EnRouteDetector. The callback given to EnRouteDetector stores those ids in DriverOrdersCache. It
 * emits true only in that case and false when the status is false or a newer app version is
 * required.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.location.LocationData;

import java.util.List;

import rx.Single;

public class UCUpdateDriverLocation extends UseCase<UCUpdateDriverLocation.Request, Boolean> {

    /**
     * Dependency fields read inside the mapping step of requestRaw.
     */
    UserDetailsCache userDetails;
    DriverLocationUpdatesCache driverLocationUpdatesCache;
    DriverOrdersCache driverOrdersCache;
    EnRouteDetector enRouteOrderCheckPresenter;

    public UCUpdateDriverLocation(UseCaseDependencies dependencies) {
        super(dependencies, "updateDriverLocation.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Request request) {
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);

        return api.updateDriverLocation(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    if (weNeedNewerVersion(response)) return false;
                    updateSessionToken(response);

                    // Status is read from the top level of the reply. When it is false, this call
                    // leaves the pending location cache as it was.
                    if (response.status) {
                        driverLocationUpdatesCache.clear();
                        // The confirmed ids reach DriverOrdersCache only when deleteChecks runs
                        // the callback. true is returned right after the call, without waiting on
                        // the callback.
                        enRouteOrderCheckPresenter.deleteChecks(response.confirmedEnRoutes, () -> {
                            driverOrdersCache.setConfirmedEnRoutes(response.confirmedEnRoutes);
                        });
                        return true;
                    }

                    return false;
                });
    }

    /**
     * Keeps the caller's list and array references, so changes made to them before the request is
     * serialized appear in what is sent.
     */
    public static Request createRequest(final List<LocationData> locations,
                                        final Integer[] enRouteOrders) {
        final Request request = new Request();
        request.locations = locations;
        request.enRouteOrders = enRouteOrders;
        return request;
    }

    public static final class Request {
        public List<LocationData> locations;
        public Integer[] enRouteOrders;
        public String sessionToken;
    }

    public static final class Response extends BaseResponse {
        public boolean status;
        public Integer[] confirmedEnRoutes;
        public String message;
    }
}
