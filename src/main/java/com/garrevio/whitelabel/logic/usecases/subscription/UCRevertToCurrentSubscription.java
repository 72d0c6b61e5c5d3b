/*
 * Asks the server to revert to the current subscription, sending only the session token, and on
 * success copies the returned basket into the shared basket model. A reply that carries a basket
 * counts as success, and no status flag is checked.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCRevertToCurrentSubscription extends UseCase<Void, Boolean> {

    /**
     * Filled through UCRevertToCurrentSubscription_MembersInjector and dereferenced whenever a
     * reply carries a basket.
     */
    Basket basket;

    public UCRevertToCurrentSubscription(final UseCaseDependencies dependencies) {
        super(dependencies, "revertToCurrentSubscription.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Void data) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(request);
        return api.revertToCurrentSubscription(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // Returns false before the session token is updated or the basket touched.
            if (weNeedNewerVersion(response)) {
                return false;
            }
            updateSessionToken(response);
            // A reply without a basket yields false and leaves the basket as it was, even though
            // the token was already updated.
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
