/*
 * Fetches the item pages for one category from the server and stores each page in the shared
 * ItemCache. requestRaw builds the request from the session token, the business id and, when the
 * business profile uses menu groups, the selected store's menu group. It then maps the reply
 * through a version check and a session-token update before caching. The Single yields true when
 * the reply's result status is set, and false when a newer version is needed or the status fails.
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
import com.garrevio.whitelabel.models.user.StoreCache;

import javax.inject.Inject;

import rx.Single;

public class UCGetGlobalSearchDetails extends UseCase<Integer, Boolean> {

    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;
    @Inject ItemCache itemCache;

    public UCGetGlobalSearchDetails(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "getGlobalSearchDetails.json");

        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Integer phaseId) {
        Request param = new Request();
        param.sessionToken = sessionLazy.get().getSessionToken();
        param.businessId = constants.businessId;
        if (businessProfile.useMenuGroups) {
            Store selectedStore = storeCache.getSelectedStore();
            // With menu groups on but no store chosen, the call fails as an error Single and
            // nothing is sent.
            if (selectedStore == null) {
                return Single.error(new NullPointerException("selected store delivery information is null!"));
            }
            // When menu groups are off, menuGroupId stays at its default of 0.
            param.menuGroupId = selectedStore.menuGroupId;
        }
        param.categoryId = phaseId;

        debugRequest(param);

        return api
                .getGlobalSearchDetails(runtimeUrl(), param)
                .map(response -> {
                    debugResponse(response);

                    if (weNeedNewerVersion(response)) {
                        return false;
                    }

                    updateSessionToken(response);
                    if (response.result.status) {
                        JImagePaths imagePaths = response.result.imagePaths;
                        JPages[] pages = response.result.pages;
                        // Pages are cached only when at least one came back together with image
                        // paths. Otherwise true is still returned and the cache is left unchanged.
                        if (pages != null && pages.length > 0 && imagePaths != null) {
                            for (JPages jPage : pages) {
                                // Each page is cached under its own categoryId with the shared
                                // image path lists; the third argument is passed as null.
                                itemCache.cacheResponse(
                                        constants, jPage.categoryId, null, jPage.subCategories, jPage.items,
                                        imagePaths.itemImagePaths, imagePaths.categoryImagePaths,
                                        imagePaths.bannerImagePaths, imagePaths.markerImagePaths, imagePaths.listHeaderImagePaths,
                                        jPage.multibuyDiscounts);
                            }
                        }
                        return true;
                    }
                    return false;
                });
    }

    @SuppressWarnings("unused")
    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        public JPages[] pages;
        public JImagePaths imagePaths;
    }

    @SuppressWarnings("unused")
    public static final class JPages {
        public String categoryTitle;
        public int categoryId;
        public UCItemGetCategories.JCategory[] subCategories;
        public UCItemGetCategories.JItem[] items;
        public UCItemGetCategories.JMultibuyDiscount[] multibuyDiscounts;
    }

    public static final class JImagePaths {
        public UCItemGetCategories.JImagePath[] itemImagePaths;
        public UCItemGetCategories.JImagePath[] categoryImagePaths;
        public UCItemGetCategories.JImagePath[] bannerImagePaths;
        public UCItemGetCategories.JImagePath[] markerImagePaths;
        public UCItemGetCategories.JImagePath[] listHeaderImagePaths;
    }

    public static final class Request {
        public String sessionToken;
        public int businessId;
        /**
         * Left at 0 unless menu groups are in use.
         */
        public int menuGroupId;
        public int categoryId;
    }
}
