/*
 * Asks the server to cancel the current subscription, sending only the session token, and copies
 * the basket the server returns into the shared basket model. Success is judged by whether the
 * reply carries a basket, not by a status flag.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCCancelSubscription extends UseCase<Void, Boolean> {

    /**
     * Filled through UCCancelSubscription_MembersInjector and dereferenced whenever a reply
     * carries a basket.
     */
    Basket basket;

    public UCCancelSubscription(final UseCaseDependencies dependencies) {
        super(dependencies, "cancelSubscription.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Void data) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);
        return api.cancelSubscription(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // Returns false before the session token is updated or the basket touched.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            // A reply without a basket yields false and leaves the current basket as it was, even
            // though the token was already updated.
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
