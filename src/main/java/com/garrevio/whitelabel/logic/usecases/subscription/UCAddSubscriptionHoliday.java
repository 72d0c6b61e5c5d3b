/*
 * Asks the server to add a subscription holiday between two dates and, on success, replaces the
 * local holiday cache with the list the server returns. Callers build the request with
 * createRequest, which turns both DateTime values into date-only strings. requestRaw then stamps
 * the current session token onto it, calls the API and maps the reply to a Boolean. The reply
 * reuses the Result type of UCGetSubscriptionHolidays, so the cache is fed the same holidays array
 * shape as after a fetch.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Single;

public final class UCAddSubscriptionHoliday extends UseCase<UCAddSubscriptionHoliday.Request, Boolean> {

    /**
     * Filled through UCAddSubscriptionHoliday_MembersInjector; requestRaw dereferences it on a
     * successful reply, so it must be set before any request runs.
     */
    SubscriptionHolidaysCache subscriptionHolidaysCache;

    public UCAddSubscriptionHoliday(final UseCaseDependencies dependencies) {
        super(dependencies, "addSubscriptionHoliday.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final UCAddSubscriptionHoliday.Request request) {
        // Overwrites any token the caller set, changing the caller's Request object in place.
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);
        return api.addSubscriptionHoliday(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // A version-check failure returns false before updateSessionToken runs, so neither the
            // token nor the cache is touched.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            if (response.result.status) {
                subscriptionHolidaysCache.setFromJson(response.result.holidays);
                return true;
            }
            return false;
        });
    }



    public static Request createRequest(final DateTime start, final DateTime end) {
        // The pattern keeps only year, month and day in the DateTime's own zone and drops the time
        // of day, so two instants on the same calendar day print the same string.
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        final Request request = new Request();
        request.start = formatter.print(start);
        request.end = formatter.print(end);
        return request;
    }


    public static final class Request {
        public String start;
        public String end;

        public String sessionToken;
    }

    public static final class Response extends BaseResponse {
        public UCGetSubscriptionHolidays.Result result;
    }
}
