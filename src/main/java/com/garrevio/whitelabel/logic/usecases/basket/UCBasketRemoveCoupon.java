/*
 * Asks the server to drop the coupon from the current session's basket and mirrors the returned
 * basket into the injected Basket. The Request carries only the session token. If the version
 * check fails, the reply maps to false with no side effects. If the server reports failure, it
 * maps to false after a generic error alert. Otherwise the Basket is refreshed and the reply maps
 * to true.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCBasketRemoveCoupon extends UseCase<Integer, Boolean> {

    @Inject Basket basket;

    public UCBasketRemoveCoupon(UseCaseDependencies d) {
        super(d, "removeCoupon.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Integer __) {
        Request r = new Request();

        r.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(r);

        return api.basketRemoveCoupon(runtimeUrl(), r).map(response -> {
            debugResponse(response);

            if (weNeedNewerVersion(response)) return false;

            // updateSessionToken runs before the status check, so it is applied to failed removals
            // as well.
            updateSessionToken(response);

            if (response.result.status) {
                basket.setFromJson(response.result.basket);
                return true;
            } else {
                contextStack.showAlert(AlertMessage.create(R.string.error_unknown,
                                        R.string.error_unknown_body));
                return false;
            }
        });
    }

    public static final class Request {
        public String sessionToken;
    }

}
