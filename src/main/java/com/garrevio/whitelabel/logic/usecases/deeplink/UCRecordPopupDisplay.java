/*
 * Tells the server that the popup for a campaign was displayed. A caller builds a Request with
 * createRequest(campaignId), and requestRaw adds the business id and push registration token
 * before posting. It emits false when a newer app version is required and true for any other
 * response, without reading the result's status.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public final class UCRecordPopupDisplay extends UseCase<UCRecordPopupDisplay.Request, Boolean> {

    UserDetailsCache userDetailsCache;

    public UCRecordPopupDisplay(UseCaseDependencies dependencies) {
        super(dependencies, "recordPopupDisplay.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Request request) {
        // Only campaignId comes from the caller; these two values overwrite anything it set.
        request.businessId = constants.businessId;
        request.registerId = userDetailsCache.getFcmToken();

        debugRequest(request);

        return api.recordPopupDisplay(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    if (weNeedNewerVersion(response)) return false;
                    updateSessionToken(response);
                    return true;
                });
    }

    public static Request createRequest(final int campaignId) {
        final Request request = new Request();
        request.campaignId = campaignId;
        return request;
    }

    public static final class Request {
        public int campaignId;
        public int businessId;
        public String registerId;
    }

    /**
     * The reply type the API returns; its result carries only what BaseResult defines.
     */
    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
    }
}
