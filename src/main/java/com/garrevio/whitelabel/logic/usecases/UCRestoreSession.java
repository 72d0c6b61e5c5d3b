/*
 * Restores the server session, re-authenticating a logged-in user when asked, and copies the
 * returned store, basket, member and driver settings into the local caches. The Boolean input
 * picks the mode: true keeps the current session token and adds stored credentials, while false
 * clears the user details and sends an empty token. A logged-in restore first fetches a nonce and
 * chains the restore call on it; every other case calls restore directly. Both paths share one
 * mapping function. It writes the caches and returns true only when the reply passes the version
 * check and reports status true.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class UCRestoreSession extends UseCase<Boolean, Boolean> {
    Basket basket;
    BusinessProfile businessProfile;
    BasketUserDetailsCache basketUserDetailsCache;
    UserDetailsCache userDetailsCache;
    DriverAppSettingsCache driverAppSettingsCache;
    StoreCache storeCache;

    public UCRestoreSession(UseCaseDependencies dependencies) {
        super(dependencies, "restoreSession.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Boolean beforeRestore) {
        Request request = new Request();
        request.businessId = businessProfile.businessId;
        boolean loggedIn = userDetailsCache.isLoggedIn();
        // beforeRestore must not be null, because it is unboxed here.
        if (beforeRestore) {
            request.sessionToken = sessionLazy.get().getSessionToken();

            String fbAccessToken = userDetailsCache.getFbAccessToken();
            // A non-empty stored access token takes priority, and only without one are email and
            // password sent; a logged-out user sends neither.
            if (loggedIn && (fbAccessToken != null) && !fbAccessToken.isEmpty()) {
                request.fbAccessToken = fbAccessToken;
            } else if (loggedIn) {
                request.username = userDetailsCache.getEmail();
                request.password = userDetailsCache.getPassword();
            }
        } else {
            request.sessionToken = "";
            // The cache is cleared before the delivery address is read below, so that lookup sees
            // the cleared state.
            userDetailsCache.clear();
        }

        Integer deliveryAddressId = userDetailsCache.getDeliveryAddressId();
        // radiusBasedCompatible is sent only together with a delivery address; otherwise it stays
        // false.
        if (deliveryAddressId != null) {
            request.deliveryAddressId = userDetailsCache.getDeliveryAddressId();
            request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
        }

        Func1<Response, Boolean> func = response -> {
            debugResponse(response);
            if (weNeedNewerVersion(response)) return false;
            updateSessionToken(response);
            if (response.result.status) {
                // The store cache is updated first, on every successful reply.
                storeCache.update(response.result.storeProfile);

                JMember member = response.result.member;
                JBasket basket = response.result.basket;

                if (basket != null) {
                    // this.basket is the injected model, while the bare name basket is the JSON
                    // basket from the reply.
                    this.basket.setFromJson(basket);
                    if (basket.deliveryDetails != null) {
                        basketUserDetailsCache.setDeliveryDetailsFromJSON(basket.deliveryDetails);
                    }

                    // Billing details on the basket come first. The member's email and billing
                    // details are used only when a basket came back without billing details.
                    if (basket.billingDetails != null) {
                        basketUserDetailsCache.setBillingDetailsFromJSON(basket.billingDetails);
                    } else if ((member != null) && (member.email != null) && (member.billingDetails != null)) {
                        basketUserDetailsCache.setDetailsFromLoginCall(response.result.member.email, response.result.member.billingDetails);
                    }
                }

                // Member data is applied whether or not a basket came back.
                if (member != null) {
                    userDetailsCache.setBillingDetailsFromJSON(response.result.member.billingDetails);
                    userDetailsCache.setUserInfo(response.result.member);
                }

                // Driver settings are passed on as received, including when the reply has no such
                // field.
                driverAppSettingsCache.setFromJson(response.result.driverAppSettings);
                return true;
            }
            return false;
        };

        if (loggedIn && beforeRestore) {
            // logged-in users need a fresh nonce before the session can be restored
            return api.getNonce(nonceUrl())
                    .flatMap(nonceResult -> {
                        // The nonce is written into the shared request before debugRequest, so the
                        // logged request includes it.
                        request.nonce = nonceResult.result.nonce;
                        debugRequest(request);
                        return api.restoreSession(runtimeUrl(), request);
                    })
                    .map(func);
        } else {
            debugRequest(request);
            // Only this direct path subscribes on the IO scheduler; the nonce path adds no
            // subscribeOn here.
            return api.restoreSession(runtimeUrl(), request)
                    .subscribeOn(Schedulers.io())
                    .map(func);
        }
    }

    public static final class Request {
        public String sessionToken;
        public String username;
        public String password;
        public String fbAccessToken;
        public String nonce;
        public int businessId;
        /**
         * Private, but requestRaw can still write it directly because a nested class shares access
         * with its outer class.
         */
        private Integer deliveryAddressId;
        public boolean radiusBasedCompatible;
    }

    public static final class Response extends BaseResponse {
        public Result result;

        public static final class Result extends BaseResult {
            public JBasket basket;
            public JStoreProfile storeProfile;
            public JMember member;
            public JDriverAppSettings[] driverAppSettings;
        }
    }
}
