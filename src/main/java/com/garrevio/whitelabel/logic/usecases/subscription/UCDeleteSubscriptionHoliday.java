/*
 * Asks the server to remove one subscription holiday by id and, when the reply's status is true,
 * replaces the local holiday cache with the holidays the server returns. Callers build the request
 * with createRequest. requestRaw then stamps the session token onto it, calls the API and maps the
 * reply to a Boolean. The reply uses the Result type of UCGetSubscriptionHolidays, so the cache
 * receives the same array shape as after a fetch.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import rx.Single;

public final class UCDeleteSubscriptionHoliday extends UseCase<UCDeleteSubscriptionHoliday.Request, Boolean> {

    SubscriptionHolidaysCache subscriptionHolidaysCache;

    public UCDeleteSubscriptionHoliday(final UseCaseDependencies dependencies) {
        super(dependencies, "deleteSubscriptionHoliday.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final UCDeleteSubscriptionHoliday.Request request) {
        // Overwrites the token on the caller's Request object in place.
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);
        return api.deleteSubscriptionHoliday(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // Returning false here skips updateSessionToken and leaves the cache unchanged.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            // When the status is false, the old cache is kept, although the session token has
            // already been updated.
            if (response.result.status) {
                subscriptionHolidaysCache.setFromJson(response.result.holidays);
                return true;
            }
            return false;
        });
    }



    /**
     * The id is boxed, so a null passes through unchanged; the token is left for requestRaw to
     * fill.
     */
    public static Request createRequest(Integer id){
        final Request request = new Request();
        request.holidayId = id;
        return request;
    }

    public static final class Request {
        public Integer holidayId;
        public String sessionToken;
    }

    public static final class Response extends BaseResponse {
        public UCGetSubscriptionHolidays.Result result;
    }
}
