/*
 * Asks the server for a campaign that matches the device's location and returns its display
 * message and deep link. A caller builds a Request with createRequestmethod from coordinates and
 * passes it to requestRaw. requestRaw then stamps the session token, business id, push
 * registration token, previous-order flag and dismissed campaign ids onto it and posts it to the
 * "getLocationMatchingCampaign.json" endpoint. The response is logged and becomes null when the
 * app version is too old; otherwise its session token is stored and it is passed on. The
 * constructor asks the component holder to inject the fields before returning.
 */
package com.garrevio.whitelabel.logic.usecases.newuserpopup;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Inject;

import rx.Single;

public final class UCGetLocationMatchingCampaign extends UseCase<UCGetLocationMatchingCampaign.Request, UCGetLocationMatchingCampaign.Response> {
  public static final class Request {
    public String sessionToken;
    public int businessId;

    public String registerId;

    /**
     * Sent under the short keys "long" and "lat". The fields are boxed, so a Request not built by
     * createRequest leaves them null, and Gson by default omits null fields.
     */
    @SerializedName("long")
    public Double longitude;

    @SerializedName("lat")
    public Double latitude;

    /**
     * requestRaw overwrites this from the dismissed-campaign provider on every call, so any value
     * a caller sets is lost.
     */
    public Integer[] dismissedCampaignIds;

    /**
     * Package-private, so callers cannot set it, but Gson still serializes it; requestRaw fills it
     * from the user's order history.
     */
    boolean orderPlacedPreviously;
  }

  public static final class JDeepLink {
    public String action;
    public String image;
    /**
     * Primitive int, so a response without "campaign_id" yields 0, not null.
     */
    @SerializedName("campaign_id")
    public int campaignId;

    public UCItemGetCategories.JImagePath[] imagePaths;
  }

  public static final class Result extends BaseResult {
    public String displayMessage;

    public JDeepLink deepLink;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  @Inject
  WhitelabelApp app;

  @Inject
  UserDetailsCache userDetailsCache;

  @Inject
  Basket basket;

  @Inject
  StoreCache storeCache;

  @Inject
  BusinessProfile businessProfile;

  @Inject
  ItemCache itemCache;

  @Inject
  NotificationActionCache notificationActionCache;

  @Inject
  DismissedCampaignProvider dismissedCampaignProvider;

  public UCGetLocationMatchingCampaign(UseCaseDependencies deps) {
    super(deps, "getLocationMatchingCampaign.json");

    WhitelabelComponentHolder.getInstance().inject(this);
  }

  @Override
  public Single<Response> requestRaw(Request req) {
    // These fields are replaced on every call, so the caller only has to supply coordinates.
    req.sessionToken = sessionLazy.get().getSessionToken();
    req.businessId = constants.businessId;
    req.registerId = userDetailsCache.getFcmToken();
    req.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();

    req.dismissedCampaignIds = dismissedCampaignProvider.getDismissedCampaignIds();

    debugRequest(req);

    return api.getLocationMatchingCampaign(runtimeUrl(), req)
        .map(resp -> {
          debugResponse(resp);
          // For a too-old app the Single emits null instead of a response, so subscribers must
          // accept a null value.
          if (weNeedNewerVersion(resp)) return null;

          // Runs only after the version check, so a rejected response never replaces the stored
          // session token.
          updateSessionToken(resp);

          return resp;
        });
  }

  /**
   * The primitives autobox into the Double fields, so requests built here always carry both
   * coordinates.
   */
  public static Request createRequest(
      double longitude,
      double latitude
  ) {
    Request req = new Request();
    req.longitude = longitude;
    req.latitude = latitude;

    return req;
  }
}
