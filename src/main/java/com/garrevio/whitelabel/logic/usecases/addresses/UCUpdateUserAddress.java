/*
 * Sends edited address fields to "updateMemberDeliveryAddress.json" and maps the reply to a
 * Boolean. The result is false when the server needs a newer app or reports status false, and true
 * otherwise. requestRaw first stamps the current session token onto the caller's Request, so the
 * object passed in is changed.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

public class UCUpdateUserAddress extends UseCase<UCUpdateUserAddress.Request, Boolean> {
	@Inject BusinessProfile businessProfile;

	public UCUpdateUserAddress(UseCaseDependencies dependencies) {
		super(dependencies, "updateMemberDeliveryAddress.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	@Override
	public Single<Boolean> requestRaw(final Request request) {
		request.sessionToken = sessionLazy.get().getSessionToken();
		debugRequest(request);
		return api.updateMemberAddress(runtimeUrl(), request)
				.map(response -> {
					debugResponse(response);
					// When an update is needed, the update dialog is shown and the result is
					// false, whatever the status.
					if (weNeedNewerVersion(response)) {
						return false;
					} else {
						// The result equals the server's status flag.
						if (response.result.status) {
							return true;
						} else {
							return false;
						}
					}
				});
	}

	public static final class Request {
		public String sessionToken;
		/**
		 * A primitive int: an unset id is sent as 0.
		 */
		public int addressId;
		public String address1;
		public String address2;
		public String city;
		public String postcode;
		public String companyName;
		public String driverInstructions;
	}

	public static final class Response extends BaseResponse {
		public AddressesList result;
	}

	/**
	 * Has no fields of its own; only the BaseResult fields are read.
	 */
	public static final class AddressesList extends BaseResult {

	}


}
