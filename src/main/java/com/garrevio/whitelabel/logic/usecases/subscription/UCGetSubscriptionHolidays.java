/*
 * Fetches the subscription holidays for the current session and replaces the local holiday cache
 * with them. requestRaw builds a token-only request, calls the API and maps the reply to a
 * Boolean. The nested Result and JSubscriptionHoliday types describe the holidays array. The add
 * and delete use cases reuse Result, so all three hand the cache the same shape.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import rx.Single;

public final class UCGetSubscriptionHolidays extends UseCase<Void, Boolean> {

    SubscriptionHolidaysCache subscriptionHolidaysCache;

    public UCGetSubscriptionHolidays(final UseCaseDependencies dependencies) {
        super(dependencies, "getSubscriptionHolidays.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Void data) {
        final Request request = new Request();
        request.sessionToken = this.sessionLazy.get().getSessionToken();

        debugRequest(request);
        return this.api.getSubscriptionHolidays(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // A version mismatch returns false before the token update and keeps the cached
            // holidays.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            // Only a true status replaces the cache; with a false status the old holidays remain.
            if (response.result.status) {
                subscriptionHolidaysCache.setFromJson(response.result.holidays);
                return true;
            }
            return false;
        });
    }



    public static final class Request {
        public String sessionToken;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        /**
         * Handed whole to the cache's setFromJson.
         */
        public JSubscriptionHoliday[] holidays;
    }

    /**
     * One holiday as it arrives in the reply. Start and end stay as strings, with no date parsing
     * done here.
     */
    public static final class JSubscriptionHoliday {
        public int id;
        public String start;
        public String end;
    }
}
