/*
 * Ends the current driver's shift on the server. requestRaw ignores its Void argument and sends a
 * Request that carries only the session token. It emits the result's status, or false when a newer
 * app version is required, so a false value can come from either case.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCEndDriverShift extends UseCase<Void, Boolean> {

    public UCEndDriverShift(final UseCaseDependencies dependencies) {
        super(dependencies, "endDriverShift.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Void requestSource) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);

        return api.endDriverShift(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    if (weNeedNewerVersion(response)) return false;
                    updateSessionToken(response);
                    // Reads status through result, so the reply must include a result object for
                    // this line to succeed.
                    return response.result.status;
                });
    }

    public static final class Request {
        public String sessionToken;
    }

    public static final class Response extends BaseResponse {
        public BaseResult result;
    }
}
