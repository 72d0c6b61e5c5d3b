/*
 * Fetches the saved Square cards for one store. requestRaw builds a Request from the store id and
 * the current session token and posts it through api to runtimeUrl(). The reply passes the shared
 * version check and session-token update before it is emitted. convertResult turns the JSquareCard
 * array from the reply into SquareCard models, and the nested classes are the plain field holders
 * the api call fills.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payments.SquareCard;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCGetSquareCards extends UseCase<Integer, UCGetSquareCards.Response> {

    /**
     * Set by UCGetSquareCards_MembersInjector during the inject(this) call in the constructor.
     */
    StoreCache storeCache;


    public UCGetSquareCards(UseCaseDependencies dependencies) {
        super(dependencies, "squareListCards.json");
        // Runs after super(), so storeCache is only assigned once the base UseCase is fully built.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<UCGetSquareCards.Response> requestRaw(Integer storeId) {
        Request request = new Request();
        // The token is read when requestRaw is called, not when the returned Single is subscribed.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.storeId = storeId;

        debugRequest(request);

        return api
                .getSquareCards(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);

                    // When weNeedNewerVersion reports true the Single emits null instead of the
                    // response, so subscribers must handle a null value.
                    if (weNeedNewerVersion(response)) return null;

                    // Only reached for an accepted version, so a rejected reply never changes the
                    // stored session token.
                    updateSessionToken(response);

                    return response;
                });
    }

    public static SquareCard[] convertResult(JSquareCard[] list) {
        // A null array and a zero-length array both give null, so callers cannot tell them apart;
        // a two-card array gives a two-element SquareCard array in the same order.
        if (list == null || list.length <= 0) return null;

        final int length = list.length;
        SquareCard[] result = new SquareCard[length];
        for (int i = 0; i < length; i++) {
            result[i] = new SquareCard(list[i]);
        }

        return result;
    }


    public static final class Request {
        public String sessionToken;
        public int storeId;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {

        public JSquareCard[] cards;
    }

    public static final class JSquareCard {
        public String id;
        public String brand;
        public String last_digits;
        public String expiry_date;
    }
}
