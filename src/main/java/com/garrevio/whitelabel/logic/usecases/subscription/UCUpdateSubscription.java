/*
 * Asks the server to update the subscription, sending only the session token, and copies the
 * basket the server returns into the shared basket model. Success means the reply carries a
 * basket, and no status flag is checked.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCUpdateSubscription extends UseCase<Void, Boolean> {

    /**
     * Filled through UCUpdateSubscription_MembersInjector and dereferenced whenever a reply
     * carries a basket.
     */
    Basket basket;

    public UCUpdateSubscription(final UseCaseDependencies dependencies) {
        super(dependencies, "updateSubscription.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Void data) {
        // The input is unused, and a fresh Request is built on every call.
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);
        return api.updateSubscription(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // Returns false before the session token is updated or the basket touched.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            // A missing basket yields false and leaves the basket unchanged, even though the token
            // was already updated.
            if (response.result.basket != null) {
                basket.setFromJson(response.result.basket);
                return true;
            }
            return false;
        });
    }


    public static final class Request {
        public String sessionToken;
    }
}
