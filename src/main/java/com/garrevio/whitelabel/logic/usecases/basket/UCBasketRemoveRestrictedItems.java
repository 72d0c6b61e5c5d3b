/*
 * Asks the server to remove restricted items from the current session's basket and copies the
 * returned basket into the injected Basket. The request sent holds only the session token. An
 * outdated-version response returns false before the session token is updated. Otherwise the token
 * is updated, and the server's status decides between refreshing the Basket and returning true, or
 * returning false with no alert.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketRemoveRestrictedItems extends UseCase<Void, Boolean> {

    @Inject Basket basket;

    public UCBasketRemoveRestrictedItems(UseCaseDependencies d) {
        super(d, "removeTimeRestrictedItems.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Void __) {
        Request r = new Request();
        r.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(r);

        return api.basketRemoveRestrictedItems(runtimeUrl(), r).map(response -> {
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
