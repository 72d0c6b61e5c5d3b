/*
 * Adds a card for a store through two chained network calls. requestRaw first fetches a nonce from
 * nonceUrl(), copies it into the Request, then posts the Request to runtimeUrl(). The reply passes
 * the shared version check and session-token update before it is emitted. createRequest fills only
 * storeId and cardNonce; requestRaw adds the session token and nonce to the same object.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCSquareAddCard extends UseCase<UCSquareAddCard.Request, UCSquareAddCard.Response> {

    StoreCache storeCache;

    public UCSquareAddCard(UseCaseDependencies dependencies) {
        super(dependencies, "squareAddCard.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<UCSquareAddCard.Response> requestRaw(Request request) {
        // Writes into the caller's Request object rather than a copy, reading the token at call
        // time.
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);

        return api
                .getNonce(nonceUrl())
                .flatMap(nonce -> {
                    // flatMap makes the add call wait until the nonce reply arrives; this fills
                    // nonce, a separate field from the cardNonce set by createRequest.
                    request.nonce = nonce.result.nonce;

                    return api.squareAddCard(runtimeUrl(), request);
                })
                .map(response -> {
                    debugResponse(response);

                    // Emits null when weNeedNewerVersion reports true, so subscribers must handle
                    // a null value.
                    if (weNeedNewerVersion(response)) return null;

                    updateSessionToken(response);

                    return response;
                });
    }

    /**
     * sessionToken and nonce are left null here and filled later by requestRaw.
     */
    public static Request createRequest(int storeId, String cardNonce) {
        Request request = new Request();
        request.storeId = storeId;
        request.cardNonce = cardNonce;
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public String nonce;
        public int storeId;
        public String cardNonce;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {

        /**
         * Reuses the card wire type from UCGetSquareCards, so UCGetSquareCards.convertResult can
         * turn these into SquareCard models.
         */
        public UCGetSquareCards.JSquareCard[] cards;
    }
}
