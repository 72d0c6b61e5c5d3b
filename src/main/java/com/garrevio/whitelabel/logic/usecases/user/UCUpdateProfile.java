/*
 * Sends the user's edited profile to the server and reports whether it was saved. requestRaw puts
 * the current session token on the caller's Request, fetches a nonce, copies it onto the same
 * Request and only then posts the update. On success the response handler copies the submitted
 * fields into the injected UserDetailsCache; on failure it turns the server's error code into an
 * alert on the context stack. The app and userDetailsCache fields must be filled by the inject
 * call in the constructor before requestRaw runs.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCUpdateProfile extends UseCase<UCUpdateProfile.Request, Boolean> {

    public static final String MESSAGE_USER_UPDATED = "user updated";

    /**
     * Used here only to resolve string resources for the failure alerts.
     */
    WhitelabelApp app;

    /**
     * Shared user cache; it receives the submitted profile fields only when the server reports
     * success.
     */
    UserDetailsCache userDetailsCache;

    public UCUpdateProfile(UseCaseDependencies dependencies) {
        super(dependencies, "updateProfile.json");
        // Fills app and userDetailsCache; the response handler reads both, so it would fail
        // without this step.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(final Request request) {
        // The caller's Request is changed in place: the token is set here and the nonce later, so
        // reusing one Request for two calls overwrites both values.
        request.sessionToken = sessionLazy.get().getSessionToken();
        return
                api.getNonce(nonceUrl())
                        .flatMap(nonceResponse -> {
                            // The update must carry this nonce, which is why it is sent inside
                            // flatMap and only after the nonce request has answered.
                            request.nonce = nonceResponse.result.nonce;
                            return
                                    api.updateProfile(runtimeUrl(), request);
                        })
                        .map(response -> {
                            debugResponse(response);
                            // When a newer app version is required, nothing is cached, no alert is
                            // shown and the result is false.
                            if (!weNeedNewerVersion(response)) {
                                updateSessionToken(response);

                                if (response.result.status) {
                                    // The values come from the Request, not from the response, so
                                    // the cache ends up holding exactly what was submitted.
                                    userDetailsCache.setFromProfileUpdate(
                                            request.firstName,
                                            request.lastName,
                                            request.addressLine1,
                                            request.addressLine2,
                                            request.town,
                                            request.postcode,
                                            request.country,
                                            request.telephone,
                                            request.marketing_opt_in,
                                            request.dob,
                                            request.clearDob
                                    );
                                    // Any non-null invite code, even an empty one, marks the
                                    // invite as not yet validated.
                                    if (request.inviteCode != null) {
                                        userDetailsCache.setInviteNotValidated(true);
                                    }
                                    // A null or empty status leaves the cache's invite state
                                    // untouched.
                                    if (response.result.inviteVerificationStatus != null &&
                                            !response.result.inviteVerificationStatus.isEmpty()) {
                                        userDetailsCache.onInviteVerificationStatus(response.result.inviteVerificationStatus, true);
                                    }
                                    return true;
                                } else {
                                    // update failed!
                                    String title = null;
                                    String msg = null;
                                    // With no message code the failure is silent and false is
                                    // returned.
                                    if (response.result.message != null) {
                                        // Known codes map to fixed texts. INVALIDPASSWORD prefers
                                        // the server's detail and uses the fixed body when the
                                        // detail is null or empty, e.g. a detail of "" gives the
                                        // fixed body. An unknown code uses a non-empty detail
                                        // under an error-saving title, and otherwise generic
                                        // texts.
                                        if ("USEREXISTS".equals(response.result.message)) {
                                            title = app.getString(R.string.user_details_dialog_user_exists_title);
                                            msg = app.getString(R.string.user_details_dialog_user_exists_body);
                                        } else if ("INVALIDEMAIL".equals(response.result.message)) {
                                            title = app.getString(R.string.user_details_dialog_invalid_email_title);
                                            msg = app.getString(R.string.user_details_dialog_invalid_email_body);
                                        } else if ("INVALIDPASSWORD".equals(response.result.message)) {
                                            title = app.getString(R.string.forgot_password_error_invalid_password_title);
                                            msg = response.result.messageDetail;
                                            if (msg==null || msg.isEmpty()) {
                                                msg = app.getString(R.string.forgot_password_error_invalid_password_body);
                                            }
                                        } else if ((response.result.messageDetail!=null && !response.result.messageDetail.isEmpty())) {
                                            title = app.getString(R.string.error_saving);
                                            msg = response.result.messageDetail;
                                        } else {
                                            title = app.getString(R.string.error_general_header);
                                            msg = app.getString(R.string.error_general_body);
                                        }
                                        if (title!=null)
                                            contextStack.showAlert(
                                                    AlertMessage.create(
                                                            title,
                                                            msg
                                                    ));
                                    }
                                }
                            }
                            // Reached on every path that does not succeed: the version gate, and a
                            // false status whether or not an alert was shown.
                            return false;
                        });
    }

    public static final class Response extends BaseResponse {
        public Result result;

        public static final class Result extends BaseResult {
            /**
             * A non-empty value is forwarded to the cache on success.
             */
            public String inviteVerificationStatus;

            /**
             * Read from JSON message_detail; it is shown to the user for INVALIDPASSWORD and for
             * unknown codes.
             */
            @SerializedName("message_detail")
            public String messageDetail;
        }
    }

    public static final class Request {

        public String sessionToken;
        public String firstName;
        public String lastName;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String country;
        public String telephone;
        public boolean marketing_opt_in;
        public String dob;
        /**
         * Boxed, so it may be null; it is passed as-is to the cache together with dob.
         */
        public Boolean clearDob;
        public String password;
        public String nonce;
        /**
         * Only whether it is null matters in this use case.
         */
        public String inviteCode;

    }
}
