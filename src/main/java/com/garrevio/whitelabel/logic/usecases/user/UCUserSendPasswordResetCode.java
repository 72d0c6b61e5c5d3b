/*
 * Asks the server to send a password reset code for a username. It first fetches a nonce and puts
 * it in the request, and only then posts the request, turning the reply into a Boolean. A reply
 * that calls for a newer app version returns false before the session token is updated. A
 * successful status stores the username as the user's email, and an INVALIDEMAIL message shows an
 * alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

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

public final class UCUserSendPasswordResetCode extends UseCase<String, Boolean> {



	public UCUserSendPasswordResetCode(UseCaseDependencies dependencies) {
		super(dependencies, "sendPasswordResetCode.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}


	@Override
	public Single<Boolean> requestRaw(String username) {

		Request request = new Request();
		request.username = username;
		request.sessionToken = sessionLazy.get().getSessionToken();
		request.businessId = businessProfile.businessId;

			// The nonce call must finish first because the reset request carries the nonce. An
			// error in it ends the chain, so the reset request is never sent.
			return api.getNonce(constants.getBaseUrl() + "getNonce.json")
				.flatMap(nonceResponse -> {

					request.nonce = nonceResponse.result.nonce;

					return api.userSendPasswordResetCode(runtimeUrl(), request);

				}).map(response -> {

					debugResponse(response);

					boolean wentWell = false;

					if (weNeedNewerVersion(response)) {
						return wentWell;
					}

					updateSessionToken(response);

					if(response.result.status) {

						wentWell = true;

						// Stores the username that was sent as the email, and only after a
						// successful status.
						userDetailsCache.setEmail(request.username);

					} else if ("INVALIDEMAIL".equals(response.result.message)) {

						// Any other failure message returns false with no alert.
						contextStack.showAlert(AlertMessage.create(R.string.forgot_password_email_unknown_title, R.string.forgot_password_email_unknown_body));

					}

					return wentWell;

				});

    }


    public static final class Request {

		public String sessionToken;
        public int    businessId;
        public String username;
        public String nonce;

    }

    public static final class Response extends BaseResponse {
        public BaseResult result;
    }


    UserDetailsCache userDetailsCache;

    BusinessProfile businessProfile;

}
