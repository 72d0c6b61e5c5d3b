/*
 * Logs a user in against the "login.json" endpoint and, on success, refreshes each local cache
 * tied to the signed-in user. requestRaw fills the server-side fields of the caller's Request,
 * fetches a nonce and then sends the login call. It maps the reply to true only when the server
 * reports success. On failure it shows an alert for two known messages and yields false.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.AnalyticsTracker;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCUserLogin extends UseCase<UCUserLogin.Request, Boolean> {

    /**
     * Sent as the request body; requestRaw overwrites sessionToken, nonce, businessId and
     * registerId, so callers set only the credential fields.
     */
    public static final class Request {
        public String sessionToken;
        public String nonce;
        public int businessId;
        public String username;
        public String password;
        public String fbAccessToken;
        public String registerId;
    }

    /**
     * Shape of the login reply: result.status decides success, and result.message carries the
     * failure reason checked below.
     */
    public static final class Response extends BaseResponse {
        public Result result;
        public static final class Result extends BaseResult {
            public JDriverAppSettings[] driverAppSettings;
            public JMember member;
        }
    }

    UserDetailsCache userDetailsCache;
    BasketUserDetailsCache basketUserDetailsCache;
    OrdersCache ordersCache;
    Basket basket;
    DriverAppSettingsCache driverAppSettingsCache;
    AnalyticsTracker segmentationAnalytics;

    public UCUserLogin(UseCaseDependencies deps) {
        super(deps, "login.json");
        // Nothing in this class assigns the fields above, so their values depend on this call.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Request request) {
        // These values are read and written into the caller's Request before the Single is built,
        // so they reflect the state at the time requestRaw is called.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = constants.businessId;
        request.registerId = userDetailsCache.getFcmToken();

        // The login call is chained after the nonce so each attempt carries a fresh nonce; if the
        // nonce request fails, the login call is never made.
        return api.getNonce(nonceUrl())
                .flatMap(resp -> {
                    request.nonce = resp.result.nonce;
                    return api.userLogin(runtimeUrl(), request);
                })
                .map(resp -> {
                    debugResponse(resp);
                    // A reply that needs a newer client ends here with false, before the session
                    // token is updated or any cache is touched.
                    if (weNeedNewerVersion(resp)) return false;
                    // Runs before the status check, so the session token is updated on both
                    // success and failure replies.
                    updateSessionToken(resp);

                    if (resp.result.status) {
                        // The password and Facebook token are taken from the request, not the
                        // reply.
                        userDetailsCache.setLoginData(resp.result.member.email, request.password, request.fbAccessToken);
                        userDetailsCache.setBillingDetailsFromJSON(resp.result.member.billingDetails);
                        userDetailsCache.setUserInfo(resp.result.member);

                        // The Magento user id is stored, and analytics identify the user, only
                        // when the feature is on and component1() of customData is non-null;
                        // otherwise the previously stored id is left as is.
                        if (constants.isMagentoEnabled()) {
                            if (resp.result.member.customData != null && resp.result.member.customData.component1() != null) {
                                userDetailsCache.setMagentoUserId(resp.result.member.customData.component1());
                                segmentationAnalytics.identifyCurrentUser();
                            }
                        }

                        // Cleared before it is refilled so that no basket details of a previous
                        // user remain.
                        basketUserDetailsCache.clear();
                        basketUserDetailsCache.setDetailsFromLoginCall(resp.result.member.email, resp.result.member.billingDetails);

                        // Runs after the new member's data has been stored above.
                        userDetailsCache.persistUserCredentials(false);
                        userDetailsCache.invalidateLoginState();
                        driverAppSettingsCache.setFromJson(resp.result.driverAppSettings);
                        ordersCache.onNewUserLoggedIn();
                        return true;
                    }

                    String message = resp.result.message;
                    // Matched against exact server strings; any other failure message returns
                    // false without an alert.
                    if ("Login credentials invalid".equals(message)) {
                        contextStack.showAlert(AlertMessage.create(R.string.login_invalid_credentials_title, R.string.login_invalid_credentials_body));

                    } else if ("Facebook login failed".equals(message)) {
                        contextStack.showAlert(AlertMessage.create(R.string.login_facebook_failed_title, R.string.login_facebook_failed_body));
                    }

                    return false;
                });
    }
}
