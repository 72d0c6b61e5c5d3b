/*
 * Asks the server to apply a number of loyalty points to the current session's basket and, on
 * success, copies the returned basket into the injected Basket. A failure reported by the server
 * also raises a generic error alert through contextStack before yielding false, while an
 * outdated-version response yields false with no alert.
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

public final class UCBasketRedeemLoyaltyPoints extends UseCase<Integer, Boolean> {

    @Inject Basket basket;

    public UCBasketRedeemLoyaltyPoints(UseCaseDependencies d) {
        super(d, "redeemLoyaltyPoints.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Integer ammount) {
        Request r = new Request();
        // Unboxing into the int field throws NullPointerException if requestRaw is called with
        // null.
        r.loyaltyPoints = ammount;
        r.sessionToken = sessionLazy.get().getSessionToken();

        debugRequest(r);

        return api.basketRedeemLoyaltyPoints(runtimeUrl(), r).map(response -> {
            debugResponse(response);

            if (weNeedNewerVersion(response)) return false;

            updateSessionToken(response);

            if (response.result.status) {
                basket.setFromJson(response.result.basket);
                return true;
            } else {
                // Only this branch raises the alert; the version-check return above skips it.
                contextStack.showAlert(AlertMessage.create(R.string.error_unknown,
                                        R.string.error_unknown_body));
                return false;
            }
        });
    }

    public static final class Request {
        public int loyaltyPoints;
        public String sessionToken;
    }

}
