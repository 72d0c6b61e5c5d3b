/*
 * Sends the basket's billing and delivery details to the server, first filling any blank request
 * field from the cached basket user details. requestRaw fetches a nonce, then posts the request
 * carrying that nonce. On success it replaces the basket from the response and writes the accepted
 * request back to the basket cache, and when updateUser is 1 it also refreshes the user details
 * cache. On failure it maps the server's message code to a localized title and body, shows them as
 * an alert through the context stack and emits false. The injected fields are set by the inject
 * call in the constructor, before requestRaw reads them.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MobileNotValidated;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCBasketSetAddress
	extends UseCase<UCBasketSetAddress.Request, Boolean>
{
	/**
	 * Compared with equals against response.result.message, so matching is exact and
	 * case-sensitive. Three of the values differ from their constant names (no underscores), so
	 * the strings as written are what the server must send.
	 */
	public static final String MOBILE_USED_WITH_INVITE = "MOBILE_USED_WITH_INVITE";
	private static final String INVALID_INVITE_CODE = "INVALID_INVITE_CODE";
	private static final String INVALID_MOBILE_VERIFICATION_CODE = "INVALID_MOBILE_VERIFICATION_CODE";
	private static final String ADDRESS_USED = "ADDRESS_USED";
	private static final String USER_EXISTS = "USEREXISTS";
	private static final String INVALID_EMAIL = "INVALIDEMAIL";
	private static final String INVALID_PASSWORD = "INVALIDPASSWORD";

	/**
	 * Package-private so the member injector in this package can assign it.
	 */
	Session session;
	Basket basket;

	BasketUserDetailsCache basketUserDetailsCache;

	UserDetailsCache userDetailsCache;

	BusinessProfile businessProfile;

	WhitelabelApp app;

	public UCBasketSetAddress(final UseCaseDependencies baseDependencies)
	{
		// The endpoint name goes to the base use case first, and injection follows, so every field
		// is set before any request is built.
		super(baseDependencies, "setBasketAddresses.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	@Override
	public Single<Boolean> requestRaw(final Request request)
	{
		// Always overwritten with the current session token, even if the caller had set one.
		request.sessionToken = this.session.getSessionToken();

		// Fill in any missing fields from the cached basket user details
		if (this.nullOrEmpty(request.email))
			request.email = this.basketUserDetailsCache.getEmail();

		if (this.nullOrEmpty(request.firstName))
			request.firstName = this.basketUserDetailsCache.getFirstName();

		if (this.nullOrEmpty(request.lastName))
			request.lastName = this.basketUserDetailsCache.getLastName();

		if (this.nullOrEmpty(request.telephone))
			request.telephone = this.basketUserDetailsCache.getTelephone();

		if (this.nullOrEmpty(request.addressLine1))
			request.addressLine1 = this.basketUserDetailsCache.getAddressLine1();
		// Unlike addressLine1, town and postcode, this field never stays null: if both the request
		// and the cache lack it, it becomes "".
		if (this.nullOrEmpty(request.addressLine2))
		{
			request.addressLine2 = this.basketUserDetailsCache.getAddressLine2();
			if (request.addressLine2 == null)
				request.addressLine2 = "";
		}
		if (this.nullOrEmpty(request.town))
			request.town = this.basketUserDetailsCache.getTown();
		if (this.nullOrEmpty(request.postcode))
			request.postcode = this.basketUserDetailsCache.getPostcode();

		// The four delivery fields follow the same rule, so a delivery address missing from the
		// cache is sent as empty strings rather than nulls.
		if (this.nullOrEmpty(request.deliveryAddressLine1))
		{
			request.deliveryAddressLine1 = this.basketUserDetailsCache.getDeliveryAddress1();
			if (request.deliveryAddressLine1 == null)
				request.deliveryAddressLine1 = "";
		}
		if (this.nullOrEmpty(request.deliveryAddressLine2))
		{
			request.deliveryAddressLine2 = this.basketUserDetailsCache.getDeliveryAddress2();
			if (request.deliveryAddressLine2 == null)
				request.deliveryAddressLine2 = "";
		}
		if (this.nullOrEmpty(request.deliveryTown))
		{
			request.deliveryTown = this.basketUserDetailsCache.getDeliveryTown();
			if (request.deliveryTown == null)
				request.deliveryTown = "";
		}
		if (this.nullOrEmpty(request.deliveryPostcode))
		{
			request.deliveryPostcode = this.basketUserDetailsCache.getDeliveryPostcode();
			if (request.deliveryPostcode == null)
				request.deliveryPostcode = "";
		}

		// Country, like addressLine1, can remain null when the cache has none.
		if (this.nullOrEmpty(request.country))
			request.country = this.basketUserDetailsCache.getCountry();

		// Registering a new user: the e-mail doubles as the username
		if (request.updateUser == 1 && !this.userDetailsCache.isLoggedIn())
		{
			// businessId stays null on every other path, including when a logged-in user updates
			// their details.
			request.businessId = this.businessProfile.businessId;
			request.username = request.email;
		}

		// flatMap orders the two calls: basketSetAddress is only invoked after the nonce arrives,
		// and a failed nonce call fails the Single without posting anything.
		return this.api
			.getNonce(this.nonceUrl())
			.flatMap(response -> {
				// The nonce is written into the caller's request object before debugRequest, so
				// the logged request includes it.
				request.nonce = response.result.nonce;
				this.debugRequest(request);

				return this.api
					.basketSetAddress(this.runtimeUrl(), request);
			})
			.map(response -> {
				this.debugResponse(response);

				// An outdated-version response returns false before the session token is updated
				// and without showing any alert.
				if (this.weNeedNewerVersion(response))
					return false;

				// Runs before the status check, so failed responses refresh the token as well.
				this.updateSessionToken(response);

				if (response.result.status)
				{
					this.basket.setFromJson(response.result.basket);
					// The request saved here already holds the values filled in from the cache
					// above, so the cache is rewritten with the merged data.
					this.basketUserDetailsCache.setFromAcceptedRequest(request);
					if (request.updateUser == 1)
					{
						// Login data is stored only when a non-empty password was sent.
						if (request.password != null && !request.password.isEmpty())
							this.userDetailsCache.setLoginData(request.email, request.password, null);
						this.userDetailsCache.setMarketingOptIn(request.marketing_opt_in);
						this.userDetailsCache.setDob(request.dob);
						this.userDetailsCache.setClearDob(null);
						this.userDetailsCache.setBillingDetailsFromJSON(response.result.basket.billingDetails);
						this.userDetailsCache.setReferFriendCode(response.result.referFriendCode);
						// A non-null invite code marks the invite as not validated, even when the
						// code is an empty string.
						if (request.inviteCode != null)
						{
							this.userDetailsCache.setInviteNotValidated(true);
						}
						this.userDetailsCache.setMobileNotValidated(MobileNotValidated.CODE_NOT_SENT);
						this.userDetailsCache.invalidateLoginState();
					}

					// Applied whether or not updateUser was set.
					final String inviteVerificationStatus = response.result.inviteVerificationStatus;
					if (inviteVerificationStatus != null && !inviteVerificationStatus.isEmpty())
						this.userDetailsCache.onInviteVerificationStatus(inviteVerificationStatus, true);

					return true;
				}
				else
				{
					// A null message skips the alert entirely and simply emits false.
					final String status = response.result.message;

					if (status != null)
					{
						String title = null;
						String message = null;

						if (USER_EXISTS.equals(status))
						{
							title = this.app.getString(R.string.user_details_dialog_user_exists_title);
							message = this.app.getString(R.string.user_details_dialog_user_exists_body);
						}
						else if (INVALID_EMAIL.equals(status))
						{
							title = this.app.getString(R.string.user_details_dialog_invalid_email_title);
							message = this.app.getString(R.string.user_details_dialog_invalid_email_body);
						}
						else if (INVALID_PASSWORD.equals(status))
						{
							title = this.app.getString(R.string.forgot_password_error_invalid_password_title);
							// The server's detail text is preferred; the fixed invalid-password
							// body is used only when that detail is null or empty.
							message = response.result.messageDetail;
							if (message == null || message.isEmpty())
								message = this.app.getString(R.string.forgot_password_error_invalid_password_body);
						}
						else if (INVALID_INVITE_CODE.equals(status))
						{
							title = this.app.getString(R.string.invalid_invite_code_title);
							message = this.app.getString(R.string.invalid_invite_code_message);
						}
						else if (MOBILE_USED_WITH_INVITE.equals(status))
						{
							title = this.app.getString(R.string.mobile_used_with_invite_alert_title);
							message = this.app.getString(R.string.mobile_used_with_invite_alert_message);
						}
						else if (INVALID_MOBILE_VERIFICATION_CODE.equals(status))
						{
							title = this.app.getString(R.string.invalid_mobile_verification_code_alert_title);
							message = this.app.getString(R.string.invalid_mobile_verification_code_alert_message);
						}
						else if (ADDRESS_USED.equals(status))
						{
							title = this.app.getString(R.string.address_used_alert_title);
							message = this.app.getString(R.string.address_used_alert_message);
						}
						else if (response.result.messageDetail != null && !response.result.messageDetail.isEmpty())
						{
							// An unknown code with detail text shows that text under the
							// error_updating title; an unknown code without detail falls through
							// to the general error.
							title = this.app.getString(R.string.error_updating);
							message = response.result.messageDetail;
						}
						else
						{
							title = this.app.getString(R.string.error_general_header);
							message = this.app.getString(R.string.error_general_body);
						}

						// Every branch above assigns a title, so any non-null message leads to an
						// alert.
						if (title != null)
							this.contextStack.showAlert(AlertMessage.create(title, message));
					}

					return false;
				}
			});

	}

	/**
	 * True only for null or ""; a whitespace-only value such as " " counts as present and is not
	 * replaced from the cache.
	 */
	private boolean nullOrEmpty(final String emailCache)
	{
		return emailCache == null || emailCache.length() == 0;
	}

	/**
	 * Mutable body passed to basketSetAddress. requestRaw writes sessionToken, nonce and the cache
	 * fill-ins into the caller's instance, so a reused instance keeps those values.
	 */
	public static final class Request
	{
		public String sessionToken;
		public String nonce;

		public String username;
		public String password;
		public Integer businessId = null;

		public String firstName;
		public String lastName;

		public String email;
		public String telephone;

		public String country;

		public String addressLine1;
		public String addressLine2;
		/**
		 * addressLine3 is never filled from the cache.
		 */
		public String addressLine3;
		public String town;
		public String postcode;

		public String deliveryAddressLine1;
		public String deliveryAddressLine2;
		public String deliveryTown;
		public String deliveryPostcode;

		/**
		 * Only the value 1 enables the registration fields and the user cache updates; 0 and every
		 * other value skip them.
		 */
		public int updateUser = 0;

		public boolean marketing_opt_in;

		public String dob;
		public String inviteCode;

		public Boolean fromDeliveryAddressForm;
	}
}
