/*
 * Deletes one saved address by posting its id to "updateMemberDeliveryAddress.json", the same
 * endpoint UCUpdateUserAddress uses. The deleteAddressId field sets this call apart. requestRaw
 * builds a fresh Request from the id and the current session token, then returns the raw response.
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

public class UCDeleteUserAddress extends UseCase<Integer, UCDeleteUserAddress.Response> {
	@Inject BusinessProfile businessProfile;

	public UCDeleteUserAddress(UseCaseDependencies dependencies) {
		super(dependencies, "updateMemberDeliveryAddress.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	@Override
	public Single<Response> requestRaw(final Integer addressId) {
		final Request request = new Request();
		request.sessionToken = sessionLazy.get().getSessionToken();
		// The Integer is unboxed into an int, so a null id throws NullPointerException here. When
		// called through requestAsyncWeak, that happens on the caller's thread.
		request.deleteAddressId = addressId;
		debugRequest(request);
		return api.deleteUserAddress(runtimeUrl(), request);
	}

	// request and response model below
	public static final class Request {
		public String sessionToken;
		public int deleteAddressId;
	}

	/**JSON class*/
	public static final class Response extends BaseResponse {
		public AddressesList result;
	}

	/**
	 * Has no fields of its own, so only the BaseResult fields are read from the JSON.
	 */
	public static final class AddressesList extends BaseResult {

	}

}
