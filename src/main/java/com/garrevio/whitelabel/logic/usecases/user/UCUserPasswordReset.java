/*
 * Completes a password reset against "passwordReset.json" using a reset code and a new password.
 * On success it stores the member locally in the same way UCUserLogin does, but without driver app
 * settings or Magento data. requestRaw sets the session token, fetches a nonce, sends the reset
 * and maps the reply to a Boolean. Known failure messages raise an alert, and every failure that
 * reaches the status check clears the stored email.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCUserPasswordReset extends UseCase<UCUserPasswordReset.Request, Boolean> {

    /**
     * Callers set resetCode and newPassword; requestRaw fills sessionToken and nonce.
     */
    public static final class Request {
        public String sessionToken;
        public String nonce;
        public String resetCode;
        public String newPassword;
    }

    public static final class Response extends BaseResponse {
        public Result result;
        public static final class Result extends BaseResult {
            public JMember member;
        }
    }

    UserDetailsCache userDetailsCache;
    BasketUserDetailsCache basketUserDetailsCache;
    OrdersCache ordersCache;

    public UCUserPasswordReset(UseCaseDependencies deps) {
        super(deps, "passwordReset.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(UCUserPasswordReset.Request request) {
        request.sessionToken = sessionLazy.get().getSessionToken();

        return api.getNonce(nonceUrl())
                .flatMap(resp -> {
                    request.nonce = resp.result.nonce;
                    // Called after the nonce is assigned, so the request passed in already carries
                    // it.
                    debugRequest(request);

                    return api.userPasswordReset(runtimeUrl(), request);
                })
                .map(resp -> {
                    debugResponse(resp);
                    if (weNeedNewerVersion(resp)) return false;
                    updateSessionToken(resp);

                    if (resp.result.status) {
                        // The new password from the request is stored as the login password, with
                        // a null Facebook token.
                        userDetailsCache.setLoginData(resp.result.member.email, request.newPassword, null);
                        userDetailsCache.setBillingDetailsFromJSON(resp.result.member.billingDetails);
                        userDetailsCache.setUserInfo(resp.result.member);

                        basketUserDetailsCache.clear();
                        basketUserDetailsCache.setDetailsFromLoginCall(resp.result.member.email, resp.result.member.billingDetails);

                        userDetailsCache.persistUserCredentials(false);
                        userDetailsCache.invalidateLoginState();
                        ordersCache.onNewUserLoggedIn();
                        return true;
                    }

                    String message = resp.result.message;
                    // Only these two exact codes raise an alert; other failure messages fall
                    // through without one.
                    if ("INVALIDPASSWORD".equals(message)) {
                        contextStack.showAlert(AlertMessage.create(
                                R.string.forgot_password_error_invalid_password_title, R.string.forgot_password_error_invalid_password_body));

                    } else if ("INVALIDRESETCODE".equals(message)) {
                        contextStack.showAlert(AlertMessage.create(R.string.forgot_password_error_invalid_reset_title,
                                R.string.forgot_password_error_invalid_reset_body));
                    }

                    // Reached on every failure that gets past the version check, whether or not an
                    // alert was shown; a reply that needs a newer client returns earlier and keeps
                    // the email.
                    userDetailsCache.setEmail(null);
                    return false;
                });
    }
}
