/*
 * Changes which saved payment card pays for the user's subscription. A caller builds a Request
 * with one of the two static helpers, each of which sets only one card reference. requestRaw adds
 * the session token, posts the request and maps the response to true on success, or to false after
 * showing an error alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public class UCUpdateSubscriptionPaymentCard extends UseCase<UCUpdateSubscriptionPaymentCard.Request, Boolean> {

    StoreCache storeCache;

    public UCUpdateSubscriptionPaymentCard(UseCaseDependencies dependencies) {
        super(dependencies, "updateSubscriptionPaymentCard.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(Request request) {
        // The token is written into the caller's Request before logging, so the debug output
        // includes it.
        request.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(request);
        return
                api.updateSubscriptionPaymentCard(runtimeUrl(), request)
                        .map(response -> {
                            debugResponse(response);
                            // When a newer app version is required, the result is false, with no
                            // alert and no session token update.
                            if (!weNeedNewerVersion(response)) {
                                updateSessionToken(response);
                                if (response.result.status) {
                                    return true;
                                } else {
                                    // Every failure status shows the same fixed-resource alert;
                                    // the server's message is not read.
                                    contextStack.showAlert(AlertMessage.create(
                                            R.string.subscription_payment_card_selection_error_dialog_title,
                                            R.string.subscription_payment_card_selection_error_dialog_body
                                    ));
                                }
                            }
                            return false;
                        });
    }

    /**
     * Only stripeId is set and realexReference stays null, so each request names a single card
     * reference.
     */
    public static Request createSelectStripeCardRequest(String stripeId) {
        Request request = new Request();
        request.stripeId = stripeId;
        return request;
    }

    /**
     * Mirrors the Stripe helper and leaves stripeId null.
     */
    public static Request createSelectRealexCardRequest(String realexReference) {
        Request request = new Request();
        request.realexReference = realexReference;
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public String stripeId;
        public String realexReference;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    /**
     * Adds no fields beyond the base result; only its status is read.
     */
    public static final class Result extends BaseResult {
    }

}
