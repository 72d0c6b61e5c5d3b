/*
 * Fetches the server's basket for the current session into the injected Basket. requestRaw sends a
 * Request holding only the session token and maps the reply to true only when the version check
 * passes and the server reports success; otherwise the Basket is left untouched.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketGet extends UseCase<Void, Boolean> {

    @Inject Basket basket;

    public UCBasketGet(UseCaseDependencies d) {
        super(d, "getBasket.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Void _void) {
        Request r = new Request();
        r.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(r);

        return api.basketGet(runtimeUrl(), r).map(response -> {
            debugResponse(response);

            // This returns before updateSessionToken, so an outdated-version response changes
            // neither the token nor the basket.
            if (weNeedNewerVersion(response)) return false;

            updateSessionToken(response);

            if (response.result.status) {
                basket.setFromJson(response.result.basket);
                return true;
            } else {
                return false;
            }
        });
    }

    public static final class Request {
        public String sessionToken;
    }

}
