/*
 * Fetches the action tied to a notification campaign from the server and spreads the reply across
 * the app's shared caches. A caller builds a Request with createRequest, and requestRaw fills in
 * session, device, business and push-registration details before posting it. When the result
 * status is true, the mapping step writes the basket, location and store data, the cached item
 * pages and finally the notification action. When the status is false, it clears the stored
 * notification action. The dependency fields it reads are assigned by
 * UCGetNotificationAction_MembersInjector.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.user.JLocation;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public final class UCGetNotificationAction extends UseCase<UCGetNotificationAction.Request, UCGetNotificationAction.Response> {

    /**
     * Shared objects assigned by the members injector; the mapping step in requestRaw changes
     * userDetailsCache, basket, storeCache, itemCache and notificationActionCache in place.
     */
    WhitelabelApp app;
    UserDetailsCache userDetailsCache;
    Basket basket;
    StoreCache storeCache;
    BusinessProfile businessProfile;
    ItemCache itemCache;
    NotificationActionCache notificationActionCache;

    public UCGetNotificationAction(final UseCaseDependencies dependencies) {
        super(dependencies, "getNotificationAction.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        // These assignments overwrite anything the caller put in the same fields, so createRequest
        // only needs to set campaignId, ignoreConflicts and the coordinates.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.deviceIdentifier = constants.deviceIdentifier;
        request.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();
        request.businessId = constants.businessId;
        request.registerId = userDetailsCache.getFcmToken();
        request.platform = "android";
        request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();

        debugRequest(request);

        return api.getNotificationAction(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    // When a newer app version is required, the Single emits null instead of a
                    // Response, so subscribers must check for null before reading result.
                    if (weNeedNewerVersion(response)) return null;
                    updateSessionToken(response);
                    // A false status leaves every cache untouched except the notification action,
                    // which is cleared.
                    if (response.result.status) {
                        basket.setFromJson(response.result.basket);

                        if (response.result.locationSearch != null) {
                            JLocation location = response.result.locationSearch.location;
                            // Coordinates are copied only when a location is present, but the
                            // store profiles and delivery infos are passed to storeCache whenever
                            // locationSearch exists.
                            if (location != null) {
                                userDetailsCache.latitude = location.lat;
                                userDetailsCache.longitude = location.lng;
                            }
                            storeCache.update(response.result.locationSearch.storeProfiles, response.result.locationSearch.storeDeliveryInfos);
                        }

                        // Runs whenever the status is true, even without locationSearch, so a
                        // missing locationPostcode replaces the stored postcode with null.
                        userDetailsCache.postcodeForSearching = response.result.locationPostcode;
                        userDetailsCache.setLastSearchedPostCode(response.result.locationPostcode);

                        UCGetGlobalSearchDetails.JImagePaths imagePaths = response.result.imagePaths;
                        UCGetGlobalSearchDetails.JPages[] pages = response.result.pages;
                        // Pages are cached only when there is at least one page and imagePaths is
                        // present. Each page is cached separately with the same shared image-path
                        // sets, and null as the third argument.
                        if (pages != null && pages.length > 0 && imagePaths != null) {
                            for (UCGetGlobalSearchDetails.JPages page : pages) {
                                itemCache.cacheResponse(constants, page.categoryId, null, page.subCategories,
                                        page.items, imagePaths.itemImagePaths, imagePaths.categoryImagePaths,
                                        imagePaths.bannerImagePaths, imagePaths.markerImagePaths,
                                        imagePaths.listHeaderImagePaths, page.multibuyDiscounts);
                            }
                        }

                        // Stored last, after the basket, store and item caches on this thread have
                        // already been updated from the same result.
                        notificationActionCache.setFromJson(response.result);
                    } else {
                        notificationActionCache.clearNotificationAction();
                    }

                    return response;
                });
    }

    /**
     * Same as the four-argument form with ignoreConflicts false and no coordinates.
     */
    public static Request createRequest(final int campaignId) {
        return createRequest(campaignId, false, null, null);
    }

    public static Request createRequest(final int campaignId, final boolean ignoreConflicts,
                                        final Double longitude, final Double latitude) {
        final Request request = new Request();
        request.campaignId = campaignId;
        request.ignoreConflicts = ignoreConflicts;
        request.longitude = longitude;
        request.latitude = latitude;
        return request;
    }

    /**
     * The public fields set by createRequest travel with the fields requestRaw adds. Any value a
     * caller sets for the server-filled fields is replaced.
     */
    public static final class Request {
        public int campaignId;
        String deviceIdentifier;
        boolean orderPlacedPreviously;
        public boolean ignoreConflicts;
        public int businessId;
        public String registerId;
        public String platform;
        public boolean radiusBasedCompatible;
        public String sessionToken;

        /**
         * Sent under the JSON key "lat" rather than the field name.
         */
        @SerializedName("lat")
        public Double latitude;

        @SerializedName("long")
        public Double longitude;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    /**
     * Only basket, locationSearch, locationPostcode, imagePaths and pages are read directly in
     * requestRaw. The whole object, including the deep-link ids and conflicts, goes to
     * notificationActionCache.setFromJson.
     */
    public static final class Result extends BaseResult {
        public JBasket basket;
        public Integer addedItemId;
        public Integer deepLinkCatId;
        public Integer deepLinkItemId;
        public UCUserSetLocation.Result locationSearch;
        public String locationPostcode;
        public String[] conflicts;
        public UCGetGlobalSearchDetails.JImagePaths imagePaths;
        public UCGetGlobalSearchDetails.JPages[] pages;
    }
}
