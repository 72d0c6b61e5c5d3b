/*
 * Requests a verification code from the server and reduces the reply to a Boolean. requestRaw
 * ignores its Void argument and builds its own Request holding only the session token, then posts
 * it to the "requestVerificationCode.json" endpoint. On success it passes any returned
 * inviteVerificationStatus to UserDetailsCache. A failure with the message MOBILE_USED_WITH_INVITE
 * also raises an alert through contextStack before false is emitted.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Typed with Void input and Boolean output, so callers learn only success or failure and never see
 * the Response.
 */
public class UCRequestVerificationCode extends UseCase<Void, Boolean>
{
    //-----------------------------------------------------------------------
    //---
    //--- INNER DATA TYPES
    //---
    //-----------------------------------------------------------------------
    public static final class Request {
        public String sessionToken;
    }

    public static final class Response extends BaseResponse {

        public static final class Result extends BaseResult {

            public String inviteVerificationStatus;

        }

        public Result result;
    }

    //-----------------------------------------------------------------------
    //---
    //--- DEPENDENCIES
    //---
    //-----------------------------------------------------------------------
    BusinessProfile businessProfile;
    /**
     * Package-private so UCRequestVerificationCode_MembersInjector can assign it; requestRaw needs
     * it set before any successful reply arrives.
     */
    UserDetailsCache userDetailsCache;


    //-----------------------------------------------------------------------
    //---
    //--- CONSTRUCTION
    //---
    //-----------------------------------------------------------------------
    public UCRequestVerificationCode(UseCaseDependencies deps) {
        // Ties this use case to the "requestVerificationCode.json" endpoint name held by the base
        // class.
        super(deps, "requestVerificationCode.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    //-----------------------------------------------------------------------
    //---
    //--- GENERAL
    //---
    //-----------------------------------------------------------------------
    @Override public Single<Boolean> requestRaw(final Void request) {

        // The request argument is never read; the object that goes to the server is built here
        // from the current session each time.
        Request sendRequest = new Request();
        sendRequest.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(sendRequest);

        return api.requestVerificationCode(runtimeUrl(), sendRequest).map(response -> {

            debugResponse(response);

            // A version mismatch emits false, the same value as a server failure, and skips both
            // updateSessionToken and the alert.
            if(weNeedNewerVersion(response))
                return false;

            updateSessionToken(response);

            // status is inherited from BaseResult; true takes the success path, which always
            // returns true.
            if(response.result.status) {
                // Let's store the inviteVerificationStatus
                String status = response.result.inviteVerificationStatus;
                // A null or empty status leaves the cache untouched, but the call still counts as
                // success and returns true.
                if(status != null && !status.isEmpty()) {
                    userDetailsCache.onInviteVerificationStatus(status, false);
                }
                return true;
            } else {
                // Failed for some reason
                if(response.result.message != null
                        && "MOBILE_USED_WITH_INVITE".equals(response.result.message)) {
                    // The alert's title and text come from string resources, so the wording is
                    // changed there rather than here.
                    contextStack.showAlert(
                            AlertMessage.create(
                                    R.string.mobile_used_with_invite_alert_title,
                                    R.string.mobile_used_with_invite_alert_message)
                    );
                }
                return false;
            }

        });
    }

}
