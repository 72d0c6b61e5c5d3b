/*
 * Deletes one saved Square card for a store. createRequest sets the store id and card id, and
 * requestRaw adds the current session token to that same Request before posting it to
 * runtimeUrl(). The reply passes the shared version check and session-token update before it is
 * emitted. Result has no fields of its own, so success is read from what BaseResponse and
 * BaseResult carry.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCSquareDeleteCard extends UseCase<UCSquareDeleteCard.Request, UCSquareDeleteCard.Response> {

    StoreCache storeCache;

    public UCSquareDeleteCard(UseCaseDependencies dependencies) {
        super(dependencies, "squareDeleteCard.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<UCSquareDeleteCard.Response> requestRaw(Request request) {
        // Writes into the caller's Request rather than a copy, reading the token at call time.
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);

        return api
                .squareDeleteCard(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);

                    // Emits null when weNeedNewerVersion reports true, so subscribers must handle
                    // a null value.
                    if (weNeedNewerVersion(response)) return null;

                    // Only reached for an accepted version, so a rejected reply never changes the
                    // stored session token.
                    updateSessionToken(response);

                    return response;
                });
    }

    /**
     * sessionToken stays null until requestRaw fills it.
     */
    public static Request createRequest(int storeId, String card_id) {
        Request request = new Request();
        request.storeId = storeId;
        request.card_id = card_id;
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String card_id;
    }

    public static final class Response extends BaseResponse {
        public UCSquareDeleteCard.Result result;
    }

    /**
     * Adds no fields, so a reply carries only what BaseResult defines.
     */
    public static final class Result extends BaseResult {
    }


}
