/*
 * Sends the user's chosen location, either a postcode or a coordinate pair, to the server and
 * applies the reply to shared caches. A caller builds a Request with one of the createRequest
 * factories and passes it to requestRaw. requestRaw fills in the session, business, device and
 * store-cache fields, then maps the response to true only when the server reports success. On
 * success the user and store caches are updated, and any campaign in the reply is handed to the
 * current deep-link listener. On failure the caches are cleared, and an alert is shown for the two
 * recognised error texts.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.store.JStoreUserLocationData;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The injected fields below are null until the constructor's inject call has run.
 */
public class UCUserSetLocation extends UseCase<UCUserSetLocation.Request, Boolean> {
    @Inject BusinessProfile businessProfile;
    @Inject UserDetailsCache userDetailsCache;
    @Inject StoreCache storeCache;
    @Inject DismissedCampaignProvider dismissedCampaignProvider;

    public UCUserSetLocation(UseCaseDependencies dependencies) {
        // Passes the resource name "setUserLocation.json" to the base use case along with its
        // dependencies.
        super(dependencies, "setUserLocation.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(Request request) {
        // Overwrites any values the caller set in these fields, so callers only need to supply the
        // postcode or coordinates and the campaign flag.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessProfile.businessId;
        request.registerId = userDetailsCache.getFcmToken();
        request.iso8601 = true;
        request.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();
        request.timeslotApiVersion = 2;

        // returnCampaign is a nullable Boolean, and the factories leave it null unless a campaign
        // is wanted. The null check keeps the unboxing from throwing.
        if (request.returnCampaign != null && request.returnCampaign){
            request.dismissedCampaignIds = dismissedCampaignProvider.getDismissedCampaignIds();
        }

        request.radiusBasedCompatible = storeCache.isRadiusBasedCompatible();
        request.knownStoreIds = storeCache.getKnownStoreIds(true);

        debugRequest(request);
        return api.userSetLocation(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            // When the server asks for a newer app version, the result is false and no cache or
            // session state is touched.
            if (weNeedNewerVersion(response)) return false;
            updateSessionToken(response);

            if (response.result.status) {
                // The server's resolved coordinates take priority. If the reply has none, the
                // request's own coordinates are used. A postcode-only request with no returned
                // location leaves the cached coordinates unchanged.
                if (response.result.location != null) {
                    userDetailsCache.latitude = response.result.location.lat;
                    userDetailsCache.longitude = response.result.location.lng;
                } else if (request.latitude != null && request.longitude != null) {
                    userDetailsCache.latitude = request.latitude;
                    userDetailsCache.longitude = request.longitude;
                }
                // The postcode is stored even when it is null, which is the case for coordinate
                // requests.
                userDetailsCache.postcodeForSearching = request.postcode;
                userDetailsCache.setLastSearchedPostCode(request.postcode);
                storeCache.update(response.result.storeProfiles, response.result.storeDeliveryInfos, true);
                storeCache.updateStoreIsOnHolidayToday(response.result.storesOnHolidayToday);

                //Show campaign if needed
                UCGetLocationMatchingCampaign.Result campaign = response.result.campaign;
                // A campaign is shown only when it has both a message and a deep link. A partial
                // campaign is ignored silently.
                if (campaign != null && campaign.displayMessage != null && campaign.deepLink != null){
                    userDetailsCache.setNotificationTriggeredStartUp(true);
                    // This uses the cache coordinates just written above, so it reflects the
                    // server's resolved location when one was returned.
                    DeepLinkData deepLinkData = new DeepLinkData(campaign.deepLink, campaign.displayMessage, userDetailsCache.longitude, userDetailsCache.latitude, true);
                    contextStack.current().subscribe(listener -> {
                        // A current context that does not implement DeepLinkListener drops the
                        // campaign without any error.
                        if (listener instanceof DeepLinkDialog.DeepLinkListener) {
                            ((DeepLinkDialog.DeepLinkListener) listener).onDeepLinkData(deepLinkData);
                        }
                    });
                }

                return true;
            } else {
                // Clearing the search postcode and the per-store location data keeps a failed
                // lookup from leaving results from an earlier postcode in place.
                userDetailsCache.postcodeForSearching = "";
                storeCache.clearStoreUserLocationData();
                String error;
                // A non-null message takes precedence over the error field.
                if (response.result.message != null) {
                    error = response.result.message;
                } else {
                    error = response.result.error;
                }

                // Matching ignores case, so "Invalid Postcode" also triggers this alert. Any other
                // error text, or a null error, shows no alert and still returns false.
                if("invalid postcode".equalsIgnoreCase(error)){
                    int title = businessProfile.getResID(R.string.dialog_error_invalid_postcode_title_UK, R.string.dialog_error_invalid_postcode_title_CA, R.string.dialog_error_invalid_postcode_title_US);
                    int body = businessProfile.getResID(R.string.dialog_error_invalid_postcode_body_UK, R.string.dialog_error_invalid_postcode_body_CA, R.string.dialog_error_invalid_postcode_body_US);
                    contextStack.showAlert(AlertMessage.create(title, body));
                } else if ("Could not find destination".equalsIgnoreCase(error) || "postcode could not be found".equalsIgnoreCase(error)) {
                    int body = businessProfile.getResID(R.string.startup_error_destination_body_UK, R.string.startup_error_destination_body_CA, R.string.startup_error_destination_body_US);
                    contextStack.showAlert(AlertMessage.create(R.string.startup_error_destination_title, body));
                }
            }
            // Reached only from the failure branch, because the success branch has already
            // returned true.
            return false;
        });
    }

    public static Request createRequest(String postcode) {
        return createRequest(postcode, false);
    }

    /**
     * Example: createRequest("AB1 2CD", false) yields a request with postcode set and
     * returnCampaign null, so requestRaw sends no dismissed campaign IDs.
     */
    public static Request createRequest(String postcode, boolean returnCampaign) {
        final Request request = new Request();
        request.postcode = postcode;
        if (returnCampaign) {
            request.returnCampaign = true;
        }
        return request;
    }

    public static Request createRequest(double longitude, double latitude) {
        return createRequest(longitude, latitude, false);
    }

    /**
     * The longitude is the first argument. Swapping the two values would silently send transposed
     * coordinates.
     */
    public static Request createRequest(double longitude, double latitude, boolean returnCampaign) {
        final Request request = new Request();
        request.longitude = longitude;
        request.latitude = latitude;
        if (returnCampaign) {
            request.returnCampaign = true;
        }
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public int businessId;
        /**
         * The JSON keys are "lat" and "long", not the Java field names.
         */
        @SerializedName("lat") public Double latitude;
        @SerializedName("long") public Double longitude;
        boolean orderPlacedPreviously;
        public String postcode;
        public String registerId;
        public String deviceDate;
        public boolean iso8601;
        public int timeslotApiVersion;
        public Boolean returnCampaign;
        public Integer[] dismissedCampaignIds;
        public boolean radiusBasedCompatible;
        public Integer[] knownStoreIds;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        public JStoreProfile[] storeProfiles;
        /**
         * Store delivery data arrives under the "stores" key.
         */
        @SerializedName("stores") public JStoreUserLocationData[] storeDeliveryInfos;
        public UCGetLocationMatchingCampaign.Result campaign;
        public String error;
        public JLocation location;
        @SerializedName("store_holidays_today") public StoreOnHolidayDto[] storesOnHolidayToday;
    }
}
