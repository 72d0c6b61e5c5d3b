/*
 * Fetches the member's delivery addresses and emits true only when they were stored. requestRaw
 * stamps the session token onto the caller's Request. It then maps the response in this order:
 * version check, session-token refresh, status check. On success it writes the addresses into
 * MemberDeliveryAddressesCache and their count into UserDetailsCache, so the two caches agree
 * after a successful call. Both caches are injected in the constructor, right after super.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Inject;

import rx.Single;

public final class UCGetMemberDeliveryAddresses extends UseCase<UCGetMemberDeliveryAddresses.Request, Boolean> {
	@Inject MemberDeliveryAddressesCache addressesCache;
	@Inject UserDetailsCache userDetailsCache;

	public UCGetMemberDeliveryAddresses(UseCaseDependencies dependencies) {
		super(dependencies, "getMemberDeliveryAddresses.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}


	@Override
	public Single<Boolean> requestRaw(final Request request) {
		request.sessionToken = sessionLazy.get().getSessionToken();
		debugRequest(request);
		return api.getMemberDeliveryAddresses(runtimeUrl(), request)
				.map(response -> {
					debugResponse(response);
					// Checked first: when an update is needed, the result is false, and the
					// session token and both caches are left untouched.
					if (weNeedNewerVersion(response)) {
						return false;
					} else {
						// The token is refreshed before the status check, so it is kept even when
						// status is false.
						updateSessionToken(response);
						if (response.result.status) {
							addressesCache.setFromJson(response.result.addresses);
							// A missing array counts as 0, so three addresses give 3 and a null
							// array gives 0. The cache still receives the null array.
							final int deliveryAddressCount = response.result.addresses == null ? 0 : response.result.addresses.length;
							userDetailsCache.setDeliveryAddressCount(deliveryAddressCount);
							return true;
						} else {
							// On false status, both caches keep their previous contents.
							return false;
						}
					}
				});
	}

	public static final class Request {
		public String sessionToken;
		/**
		 * A boxed Integer, so it can be left null.
		 */
		public Integer businessId;
	}

	public static final class Response extends BaseResponse {
		public JMemberDeliveryAddressesList result;
	}

	public static final class JMemberDeliveryAddressesList extends BaseResult {
		public JMemberDeliveryAddress[] addresses;
	}

	public static final class JMemberDeliveryAddress {
		public int id;
		public String firstname;
		public String lastname;
		public String company_name;
		public String address1;
		public String address2;
		public String city;
		public String state;
		public String country;
		public String postcode;
		public String driver_instructions;
		/**
		 * Per-address list of stores, each with its own id and cost.
		 */
		public JDeliveryStore[] deliveryStores;
	}

	public static final class JDeliveryStore {
		public int id;
		public double cost;
	}

}
