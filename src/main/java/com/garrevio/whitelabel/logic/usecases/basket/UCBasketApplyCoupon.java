/*
 * Sends a coupon code to the server and reports whether it was applied as a single Boolean. The
 * request carries the code, the device identifier, the current session token and whether the user
 * has ordered before. On success the shared basket is rebuilt from the reply and true is emitted.
 * On failure a known error code in the result message is turned into a localized title and body
 * shown as an alert, and false is emitted. requestRaw reads fields that are filled by injection
 * started in the constructor, so it relies on that injection having run.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCBasketApplyCoupon extends UseCase<String, Boolean>
{
	/**
	 * Each code is matched exactly against result.message. A message matching none of them leaves
	 * the title null, so no alert is shown, but the result is still false.
	 */
	private static final String NO_ITEM_CORRESPONDENCE = "NO_ITEM_CORRESPONDENCE";
	private static final String ALREADY_USED_FOR_THIS_DEVICE = "ALREADY_USED_FOR_THIS_DEVICE";
	private static final String MIN_SPEND_NOT_MET = "MIN_SPEND_NOT_MET";
	private static final String CODE_EXPIRED = "CODE_EXPIRED";
	private static final String NO_REDEMPTIONS_LEFT = "NO_REDEMPTIONS_LEFT";
	private static final String CODE_NOT_RECOGNISED = "CODE_NOT_RECOGNISED";
	private static final String FOR_COLLECTION_ONLY = "FOR_COLLECTION_ONLY";
	private static final String INVALID_DAY = "INVALID_DAY";
	private static final String INVALID_TIME = "INVALID_TIME";
	private static final String INVALID_ZONE = "INVALID_ZONE";
	private static final String NOT_NEW_CUSTOMER = "NOT_NEW_CUSTOMER";
	private static final String NOT_SELECTED_STORE_COMPATIBLE = "NOT_SELECTED_STORE_COMPATIBLE";
	private static final String NO_PRODUCTS_MATCHED = "NO_PRODUCTS_MATCHED";
	private static final String USED_ON_DEVICE_WITH_THIS_COUPON = "USED_ON_DEVICE_WITH_THIS_COUPON";
	private static final String REFER_FRIEND_CODE = "REFER_FRIEND_CODE";
	Session session;
	Basket basket;
	WhitelabelApp app;
	StoreCache storeCache;
	BusinessProfile businessProfile;
	UserDetailsCache userDetailsCache;

	/**
	 * The constructor asks the component holder to initialise this instance, which is where the
	 * session, basket, app and profile fields get their values before any request is made.
	 */
	public UCBasketApplyCoupon(final UseCaseDependencies dependencies)
	{
		super(dependencies, "applyCoupon.json");
		WhitelabelComponentHolder.getInstance().init(this);
	}

	@Override
	public Single<Boolean> requestRaw(final String couponCode)
	{
		// A new Request is built on every call, so the session token sent is whichever one the
		// session holds at call time.
		final Request request = new Request();
		request.couponCode = couponCode;
		request.deviceIdentifier = constants.deviceIdentifier;
		request.sessionToken = session.getSessionToken();
		request.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();

		debugRequest(request);

		// Each reply passes these steps in order: a version check, then the token refresh, then
		// the status branch.
		return api.basketApplyCoupon(runtimeUrl(), request).map(response ->
		{
			debugResponse(response);

			// When a newer app version is needed, false is returned before the session token, the
			// basket or any alert is touched.
			if (weNeedNewerVersion(response))
			{
				return false;
			}

			// The token is refreshed before the status is checked, so failed coupon replies also
			// update the session.
			updateSessionToken(response);

			if (response.result.status)
			{
				// The basket is changed only on success; a rejected coupon leaves the local basket
				// as it was.
				basket.setFromJson(response.result.basket);
				return true;
			}
			else
			{
				final String errorMessage = response.result.message;
				// A null or empty message skips the alert entirely and just yields false.
				if (errorMessage != null && errorMessage.length() > 0)
				{
					String alertTitle = null;
					String alertBody = null;
					switch(errorMessage)
					{
						case NO_ITEM_CORRESPONDENCE:
							alertTitle = app.getString(R.string.basket_coupon_no_item_correspondence_title);
							alertBody = app.getString(R.string.basket_coupon_no_item_correspondence_body);
							break;
						case ALREADY_USED_FOR_THIS_DEVICE:
							alertTitle = app.getString(R.string.basket_coupon_already_used_title);
							alertBody = app.getString(R.string.basket_coupon_already_used_body);
							break;
						case MIN_SPEND_NOT_MET:
						{
							alertTitle = app.getString(R.string.basket_coupon_min_spend_not_met_title);
							// The minimum spend is read from the coupon block of the reply, so
							// this case needs the server to send one. For example, min_spend 10 is
							// passed to the formatter as 10.0 and the result fills the body's
							// placeholder.
							final String formattedPrice = PriceFormatter.format(response.result.coupon.min_spend * 1.0);
							alertBody = app.getString(R.string.basket_coupon_min_spend_not_met_body, formattedPrice);
						}
						break;
						case CODE_EXPIRED:
							alertTitle = app.getString(R.string.basket_coupon_code_expired_title);
							alertBody = app.getString(R.string.basket_coupon_code_expired_body);
							break;
						case NO_REDEMPTIONS_LEFT:
							alertTitle = app.getString(R.string.basket_coupon_no_redemptions_left_title);
							alertBody = app.getString(R.string.basket_coupon_no_redemptions_left_body);
							break;
						case CODE_NOT_RECOGNISED:
							alertTitle = app.getString(R.string.basket_coupon_code_not_recognised_title);
							alertBody = app.getString(R.string.basket_coupon_code_not_recognised_body);
							break;
						case FOR_COLLECTION_ONLY:
							alertTitle = app.getString(R.string.basket_coupon_for_collection_only_title);
							alertBody = app.getString(R.string.basket_coupon_for_collection_only_body);
							break;
						case INVALID_DAY:
							alertTitle = app.getString(R.string.basket_coupon_invalid_day_title);
							alertBody = app.getString(R.string.basket_coupon_invalid_day_body);
							break;
						case INVALID_TIME:
							alertTitle = app.getString(R.string.basket_coupon_invalid_time_title);
							alertBody = app.getString(R.string.basket_coupon_invalid_time_body);
							break;
						case INVALID_ZONE:
							alertTitle = app.getString(R.string.basket_coupon_invalid_zone_title);
							alertBody = app.getString(R.string.basket_coupon_invalid_zone_body);
							break;
						case NOT_NEW_CUSTOMER:
							alertTitle = app.getString(R.string.basket_coupon_not_new_customer_title);
							alertBody = app.getString(R.string.basket_coupon_not_new_customer_body);
							break;
						case NOT_SELECTED_STORE_COMPATIBLE:
							alertTitle = app.getString(R.string.basket_coupon_not_compatible_with_selected_store_title);
							// The store name's string resource id comes from the business profile
							// (called with false), is resolved through the app, and is inserted
							// into the body text.
							alertBody = app.getString(R.string.basket_coupon_not_compatible_with_selected_store_body, app.getString(businessProfile.getStoreNamePerNameModel(false)));
							break;
						case NO_PRODUCTS_MATCHED:
							// NO_PRODUCTS_MATCHED reuses the same title and body as
							// NO_ITEM_CORRESPONDENCE, so users see one message for both codes.
							alertTitle = app.getString(R.string.basket_coupon_no_item_correspondence_title);
							alertBody = app.getString(R.string.basket_coupon_no_item_correspondence_body);
							break;
						case USED_ON_DEVICE_WITH_THIS_COUPON:
							alertTitle = app.getString(R.string.basket_coupon_code_used_on_device_title);
							alertBody = app.getString(R.string.basket_coupon_code_used_on_device_body);
							break;
						case REFER_FRIEND_CODE:
							alertTitle = app.getString(R.string.basket_coupon_refer_friend_error_title);
							// The body embeds the profile's loyalty points name.
							alertBody = app.getString(R.string.basket_coupon_refer_friend_error_body, businessProfile.loyaltyPointsName);
							break;
					}
					// Every case sets a title, so a null title here means the message matched no
					// case.
					if (alertTitle != null)
					{
						contextStack.showAlert(AlertMessage.create(alertTitle, alertBody));
					}
				}

				return false;
			}
		});
	}

	/**
	 * Only min_spend is read from this block, and only in the MIN_SPEND_NOT_MET case.
	 */
	static final class JFailedCoupon
	{
		double min_spend;
	}

	/**
	 * basket is read only when the status is true, and coupon only for a failed minimum spend. The
	 * status and message fields used above come from BaseResult.
	 */
	public final static class Result extends BaseResult
	{
		public JBasket basket;
		JFailedCoupon coupon;
	}

	public final static class Response extends BaseResponse
	{
		public Result result;
	}

	/**
	 * orderChannel is the same fixed "android" value in every request.
	 */
	public final static class Request
	{
		String orderChannel = "android";
		String couponCode;
		String deviceIdentifier;
		public boolean orderPlacedPreviously;
		public String sessionToken;
	}
}
