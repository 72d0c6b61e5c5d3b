/*
 * Posts a postcode lookup to "lookupPostcode.json" and returns the server's response without
 * mapping it. The constructor fixes the endpoint, then has the app component fill businessProfile.
 * requestRaw stamps the current session token onto the caller's Request before sending, so the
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

public class UCAddressLookUp extends UseCase<UCAddressLookUp.Request, UCAddressLookUp.Response> {
	/**
	 * Public and not final, so any code can reassign this text.
	 */
	public static String MESSAGE_CANNOT_DELIVER = "business cannot deliver to postcode";
	@Inject BusinessProfile businessProfile;


	public UCAddressLookUp(UseCaseDependencies dependencies) {
		super(dependencies, "lookupPostcode.json");
		// Runs after super, so the base fields are set before injection, and businessProfile is
		// filled before any request can be made.
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	@Override
	public Single<Response> requestRaw(final Request request) {
		// Overwrites any token the caller already put on the request.
		request.sessionToken = sessionLazy.get().getSessionToken();
		debugRequest(request);
		return api.addressLookup(runtimeUrl(), request);
	}

	public static final class Request {
		public String sessionToken;
		public String postcode;
		/**
		 * A primitive int, so an unset value is sent as 0.
		 */
		public int deliveryCheckBusinessId;
	}

	public static final class Response extends BaseResponse {
		public AddressesList result;
	}

	public static final class AddressesList extends BaseResult {
		/**
		 * Gson leaves this null when the JSON has no "locations" key.
		 */
		public LocationMember[] locations;
	}

	public static final class LocationMember {
		public String address_line;
		public String house_name;
		public String town;
		public String county;
		public String postcode;
	}
}
