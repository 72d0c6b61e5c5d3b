/*
 * Removes one basket line, identified by lineId, on the server and replaces the injected Basket's
 * contents with the basket the server returns. Unlike the other basket calls, it takes the session
 * token from the directly injected Session rather than sessionLazy. For that reason session must
 * already be injected when requestRaw runs.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketRemoveLine extends UseCase<Integer, Boolean> {

    @Inject Basket basket;
    @Inject Session session;

    public UCBasketRemoveLine(UseCaseDependencies d) {
        super(d, "removeBasketLine.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Integer lineId) {
        Request r = new Request();
        // Unboxing lineId into the int field throws NullPointerException when null is passed.
        r.lineId = lineId;
        r.sessionToken = session.getSessionToken();

        debugRequest(r);

        return api.basketRemoveLine(runtimeUrl(), r).map(response -> {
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
        public int lineId;
        public String sessionToken;
    }

}
