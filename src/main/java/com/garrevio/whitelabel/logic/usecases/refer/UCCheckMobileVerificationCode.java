/*
 * Sends a user-entered mobile verification code to the server and returns its Response, whose
 * Result may carry a verificationMessage and a referFriendBalance. createRequest holds only the
 * code. requestRaw adds the current session token, posts to the "checkMobileVerificationCode.json"
 * endpoint, and applies the base class's version and token checks before emitting. The profile and
 * cache fields are set through UCCheckMobileVerificationCode_MembersInjector.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public class UCCheckMobileVerificationCode extends UseCase<UCCheckMobileVerificationCode.Request, UCCheckMobileVerificationCode.Response>
{
    //-----------------------------------------------------------------------
    //---
    //--- INNER DATA TYPES
    //---
    //-----------------------------------------------------------------------
    public static final class Request
    {
        public String sessionToken;
        public String verificationCode;
    }

    public static final class Response extends BaseResponse {

        public static final class Result extends BaseResult {

            public String verificationMessage;

            /**
             * A boxed Double, so it may be null; unboxing it without a check throws
             * NullPointerException.
             */
            public Double referFriendBalance;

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
     * Like businessProfile above, package-private so the members injector in this package can
     * assign it.
     */
    UserDetailsCache userDetailsCache;
    MemberSummaryCache summaryCache;


    //-----------------------------------------------------------------------
    //---
    //--- CONSTRUCTION
    //---
    //-----------------------------------------------------------------------
    public UCCheckMobileVerificationCode(UseCaseDependencies deps) {
        // Ties this use case to the "checkMobileVerificationCode.json" endpoint name held by the
        // base class.
        super(deps, "checkMobileVerificationCode.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }


    //-----------------------------------------------------------------------
    //---
    //--- GENERAL
    //---
    //-----------------------------------------------------------------------
    @Override public Single<Response> requestRaw(final Request request)
    {
        // Replaces any caller-supplied token with the current session's token before the request
        // is logged and sent.
        request.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(request);

        return api.checkMobileVerificationCode(runtimeUrl(), request).map(response -> {

            debugResponse(response);

            // A version mismatch emits null instead of a Response and leaves the session token
            // unchanged.
            if(weNeedNewerVersion(response))
                return null;

            updateSessionToken(response);

            return response;
        });
    }


    //-----------------------------------------------------------------------
    public static Request createRequest(final String verificationCode)
    {
        // sessionToken stays null until requestRaw fills it.
        final Request request = new Request();
        request.verificationCode = verificationCode;
        return request;
    }
}
