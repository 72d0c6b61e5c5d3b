/*
 * Runs a free-text menu search on the server and replaces the contents of SearchResultsCache with
 * the hits. requestRaw sends the session token, the business id, the selected store's menu group
 * when menu groups are enabled, and the search term. The reply passes a version check and a
 * session-token update, then each hit is wrapped in a SearchResult with full image URL prefixes.
 * The Single yields true on a successful status even with no hits, and false when a newer version
 * is needed or the status fails.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Inject;

import rx.Single;

public class UCGlobalSearch extends UseCase<String, Boolean> {

    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;
    @Inject SearchResultsCache searchResultsCache;

    public UCGlobalSearch(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "globalSearch.json");

        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(String searchTerm) {
        Request param = new Request();
        param.sessionToken = sessionLazy.get().getSessionToken();
        param.businessId = constants.businessId;
        if (businessProfile.useMenuGroups) {
            Store selectedStore = storeCache.getSelectedStore();
            // With menu groups on and no selected store, the call fails as an error Single before
            // any request is made.
            if (selectedStore == null) {
                return Single.error(new NullPointerException("selected store delivery information is null!"));
            }
            param.menuGroupId = selectedStore.menuGroupId;
        }
        param.searchTerm = searchTerm;
        debugRequest(param);

        return api
                .globalSearch(runtimeUrl(), param)
                .map(response -> {
                    debugResponse(response);

                    if (weNeedNewerVersion(response)) {
                        return false;
                    }

                    updateSessionToken(response);
                    if (response.result.status) {
                        // Null or empty hits clear the cache by storing null, so the previous
                        // search's results do not linger.
                        if (response.result.searchResult != null && response.result.searchResult.length > 0) {
                            // Each prefix is the image base URL plus the path picked from the
                            // reply's list for constants.imageScale. Both prefixes are computed
                            // once and shared by every hit.
                            String itemImagePath = constants.getImageBaseUrl() + ItemCache.getScaledImagePath(response.result.itemImagePaths, constants.imageScale);
                            String categoryImagePath = constants.getImageBaseUrl() + ItemCache.getScaledImagePath(response.result.categoryImagePaths, constants.imageScale);
                            JSearchResult[] resultObjects = response.result.searchResult;
                            SearchResult[] resultArray = new SearchResult[resultObjects.length];
                            // The output array keeps the server's order, with one SearchResult per
                            // hit.
                            for (int i = 0; i < resultArray.length; ++i) {
                                resultArray[i] = new SearchResult(resultObjects[i], itemImagePath, categoryImagePath);
                            }
                            searchResultsCache.cacheSearchResults(resultArray);
                        } else {
                            searchResultsCache.cacheSearchResults(null);
                        }
                        return true;
                    }
                    return false;
                });
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    /**
     * These image path lists are read only when there is at least one hit.
     */
    public static final class Result extends BaseResult {
        public UCItemGetCategories.JImagePath[] itemImagePaths;
        public UCItemGetCategories.JImagePath[] categoryImagePaths;
        public String searchTerm;
        public JSearchResult[] searchResult;
    }

    public static final class JSearchResult {
        public int id;
        public int cat_id;
        public String menuSearchResultType;
        public String item_type;
        public String name;
        public double price;
        public String app_image;
        public double menu_price;
        public int item_id;
        public String appGridImage;
    }

    public static final class Request {
        public String sessionToken;
        public int businessId;
        public int menuGroupId;
        /**
         * Sent as given; this code does not check for a null or empty term.
         */
        public String searchTerm;
    }
}
