package com.garrevio.whitelabel.logic.usecases;

import com.google.gson.JsonObject;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

/**
 * Asks the stores' kitchen system (SSS POS) when an order placed now would be ready, for every
 * store of the business (the input). The store list shows the times next to each store.
 */
public final class UCGetSSSPosBusinessBumpTimes extends UseCase<Integer, UCGetSSSPosBusinessBumpTimes.Response> {

    public UCGetSSSPosBusinessBumpTimes(final UseCaseDependencies dependencies) {
        super(dependencies, "getSSSPosBusinessBumpTimes.json");
    }

    @Override
    public Single<Response> requestRaw(final Integer businessId) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessId != null ? businessId : constants.businessId;

        debugRequest(request);
        return api.getSSSPosBusinessBumpTimes(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            updateSessionToken(response);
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
        public BumpTime[] bumpTimes;
        /** Store id (as text) to that store's BumpTime object. */
        public JsonObject bumpTimePerStore;
    }

    /** One store's ready times ("HH:mm"). */
    public static final class BumpTime {
        public int storeId;
        public String collectionReadyTime;
        public String deliveryReadyTime;
        public int prepTimeMinutes;
    }
}
