/*
 * Reports a share action to the server. requestRaw sends the business id, session token and device
 * identifier, and passes the API's Single through unchanged.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public final class UCFacebookShare extends UseCase<Void, Void> {
    public UCFacebookShare(final UseCaseDependencies dependencies) {
        super(dependencies, "facebookShare.json");
    }

    @Override
    public final Single<Void> requestRaw(Void unused) {
        final Request request = new Request();
        request.businessId = constants.businessId;
        // The session token is read from the lazily supplied session each time a request is built.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.deviceIdentifier = constants.deviceIdentifier;
        debugRequest(request);
        return api.facebookShare(runtimeUrl(), request);
    }

    public static final class Response extends BaseResponse {
        public BaseResult result;
    }

    public static final class Request {
        String deviceIdentifier;
        /**
         * This value is the same in every request. The other fields are filled in by requestRaw.
         */
        String platform = "android";
        String sessionToken;
        int businessId;
    }
}
