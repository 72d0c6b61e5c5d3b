/*
 * Submits an email address and postcode to the comingSoonSubmission endpoint. Callers build the
 * request with createRequest. requestRaw then fills in the session token and business id, sends
 * the request and maps the reply, refreshing the stored session token along the way.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public final class UCComingSoonSubmission extends UseCase<UCComingSoonSubmission.Request, UCComingSoonSubmission.Response> {
    WhitelabelApp app;

    public UCComingSoonSubmission(final UseCaseDependencies dependencies) {
        super(dependencies, "comingSoonSubmission.json");

        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public static Request createRequest(final String emailAddress, final String postcode) {
        final Request request = new Request();
        request.email = emailAddress;
        request.postcode = postcode;
        return request;
    }

    @Override
    public final Single<Response> requestRaw(final Request request) {
        // This mutates the caller's request object, so the token and business id are the ones
        // current at send time, not at createRequest time.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = constants.businessId;

        debugRequest(request);
        return api.comingCoonSubmission(runtimeUrl(), request).map((response) -> {
            debugResponse(response);

            // When the reply says a newer app version is needed, the Single emits null instead of
            // the response and the session token is not updated.
            if(weNeedNewerVersion(response)) {
                return null;
            }

            updateSessionToken(response);
            return response;
        });
    }

    public static final class Request {
        public String sessionToken;
        public String email;
        public String postcode;
        public int businessId;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        public JError errors;
    }

    public static final class JError {
        public String email;
    }
}
