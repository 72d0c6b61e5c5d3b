/*
 * Sends the device's FCM token to the server together with the session token, business id and
 * device details, and turns the reply into a Boolean. A reply that calls for a newer app version
 * yields false before the session token is updated. On a successful status the token is saved in
 * the user details cache.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.os.Build;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

// registers the FCM token with the server.
public final class UCUserRegisterFCM extends UseCase<String, Boolean> {



    public UCUserRegisterFCM(UseCaseDependencies dependencies) {
        super(dependencies, "registerGCMRegisterId.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }


    @Override
    public Single<Boolean> requestRaw(String fcmToken) {

        // The request, including the session token, is built when requestRaw is called, not when
        // the returned Single is subscribed.
        Request request = new Request();
        request.registerId = fcmToken;
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessProfile.businessId;

        debugRequest(request);

        return api.userRegisterFCM(runtimeUrl(), request)
                .map(response -> {

                    debugResponse(response);

                    if (weNeedNewerVersion(response)) {
                        return false;
                    }

                    updateSessionToken(response);

                    boolean success = false;

                    if(response.result.status) {

                        success = true;

                        // Saves the token just sent, and only after the server confirms it.
                        userDetailsCache.setFcmToken(request.registerId);

                    }

                    return success;
                });

    }


    public static final class Request {

        public String sessionToken;
        public int    businessId;
        public String registerId;

        /**
         * These device fields are filled when a Request is created, from the Android Build values
         * of the running device.
         */
        public String deviceModel   = Build.MANUFACTURER + " " + Build.MODEL;
        public String systemVersion = Build.VERSION.RELEASE ;
        public int    appVersion    = 2081801 ;

    }

    public static final class Response extends BaseResponse {
        public BaseResult result;
    }


    /**
     * Both fields are set by the inject call in the constructor, through the members injector.
     */
    UserDetailsCache userDetailsCache;

    BusinessProfile businessProfile;


}
