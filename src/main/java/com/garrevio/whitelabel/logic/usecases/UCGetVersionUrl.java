package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.LogicException;

import rx.Single;

/**
 * The bootstrap call: asks the server at url_server where this business's API lives and hands
 * the answer to AppConfig.setEndpoint, which every other call then builds its URL from. Emits
 * nothing on success; a refused answer fails the Single.
 */
public final class UCGetVersionUrl extends UseCase<Void, Void> {
    private static final String API_CALL = "getVersionUrl.json";

    public UCGetVersionUrl(final UseCaseDependencies dependencies) {
        super(dependencies, API_CALL);
    }

    @Override
    public Single<Void> requestRaw(final Void unused) {
        final Request request = new Request();
        request.businessId = constants.businessId;
        request.appVersion = "2.8.18";

        debugRequest(request);
        // No endpoint is configured yet, so this one call goes to the bootstrap server itself.
        return api.getVersionUrl(constants.serverUrl + API_CALL, request).map(response -> {
            debugResponse(response);

            if (response.result == null || !response.result.status || response.result.host == null) {
                throw new LogicException("no endpoint for business " + request.businessId
                        + (response.result != null ? ": " + response.result.message : ""));
            }

            constants.setEndpoint(response.result.host, response.result.path, response.result.resolvedHost);
            return null;
        });
    }

    public static final class Request {
        public int businessId;
        public String appVersion;
        public String platform = "android";
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        /** Scheme, host and port, ending in "/". */
        public String host;
        /** The API path below the host, ending in "/". */
        public String path;
        /** The host images are served from; empty means the same as host. */
        public String resolvedHost;
    }
}
