/*
 * Logs the current user out via "logout.json". When the server confirms, it clears the user
 * details, basket user details and delivery location caches. requestRaw takes no input, builds its
 * own Request from the session token and the stored FCM token, and maps the reply to a Boolean.
 * Unlike login, it fetches no nonce first.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public final class UCUserLogout extends UseCase<Void, Boolean> {

    public static final class Request {
        public String sessionToken;
        public String registerId;
    }

    public static final class Response extends BaseResponse {
        public BaseResult result;
    }

    UserDetailsCache userDetailsCache;
    BasketUserDetailsCache basketUserDetailsCache;
    DeliveryLocationCache deliveryLocationCache;

    public UCUserLogout(UseCaseDependencies deps) {
        super(deps, "logout.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(Void dummyParam) {
        Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.registerId = userDetailsCache.getFcmToken();

        debugRequest(request);
        return api.userLogout(runtimeUrl(), request)
                .map(resp -> {
                    debugResponse(resp);
                    // A reply that needs a newer client returns false and leaves every cache and
                    // the session token unchanged.
                    if (weNeedNewerVersion(resp)) return false;
                    updateSessionToken(resp);

                    // Local data is cleared only on a confirmed logout; after a failed reply the
                    // local user data stays in place.
                    if (resp.result.status) {
                        userDetailsCache.clear();
                        basketUserDetailsCache.clear();
                        deliveryLocationCache.clear();
                        return true;
                    }

                    return false;
                });
    }
}
