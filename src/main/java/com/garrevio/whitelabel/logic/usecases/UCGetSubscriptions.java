package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.fragments.subscriptions.Subscription;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

/**
 * Lists the logged-in member's subscriptions with the business (the input is the business id).
 * The whole answer is emitted; callers check its status.
 */
public final class UCGetSubscriptions extends UseCase<Integer, UCGetSubscriptions.Response> {

    public UCGetSubscriptions(final UseCaseDependencies dependencies) {
        super(dependencies, "getSubscriptions.json");
    }

    @Override
    public Single<Response> requestRaw(final Integer businessId) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessId != null ? businessId : constants.businessId;

        debugRequest(request);
        return api.getSubscriptions(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            updateSessionToken(response);
            if (response.result == null) {
                // A reply without a result reads as a failed one.
                response.result = new Result();
            }
            return response;
        });
    }

    public static final class Request {
        public String sessionToken;
        public int businessId;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        public Subscription[] subscriptions;
    }
}
