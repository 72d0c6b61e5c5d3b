/*
 * Asks the server to remove loyalty points from the current session's basket and, on success,
 * copies the returned basket into the injected Basket. The Request holds only the session token.
 * The mapped result is true only when the version check passes and the server reports success, and
 * no alert is raised on failure.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketRemoveLoyaltyPoints extends UseCase<Void, Boolean> {

    @Inject Basket basket;

    public UCBasketRemoveLoyaltyPoints(UseCaseDependencies d) {
        super(d, "removeLoyaltyPoints.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Void ___) {
        Request r = new Request();
        r.sessionToken = sessionLazy.get().getSessionToken();

        return api.basketRemoveLoyaltyPoints(runtimeUrl(), r).map(response -> {
            debugResponse(response);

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
