/*
 * Fetches one item by id. requestRaw builds a Request from the id, the current session token and
 * the injected businessId, calls api.itemGetItem, and on a successful reply emits the Item
 * returned by ItemCache.cacheResponse. The Single emits null instead of an Item when a newer app
 * version is needed or result.status is false.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;

import rx.Single;

public final class UCItemGetItem extends UseCase<Integer, Item> {
    BusinessProfile businessProfile;

    ItemCache itemCache;

    public UCItemGetItem(UseCaseDependencies dependencies) {
        super(dependencies, "getItem.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Item> requestRaw(Integer itemId) {

        Request request = new Request();
        // itemId is unboxed into an int field, so a null id throws NullPointerException here,
        // before any network call.
        request.itemId = itemId;
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessProfile.businessId;

        debugRequest(request);

        return api.itemGetItem(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);

                    if (weNeedNewerVersion(response)) {
                        return null;
                    }

                    // The token is refreshed even when status is false; it is skipped only on the
                    // newer-version path.
                    updateSessionToken(response);
                    if (response.result.status) {
                        return itemCache.cacheResponse(
                                constants,
                                response.result.item,
                                response.result.imagePaths,
                                response.result.markerImagePaths
                        );
                    } else {
                        return null;
                    }
                });
    }

    /**
     * The fields are package-private, and requestRaw sets all three before the request is sent.
     */
    public static final class Request {
        String sessionToken;
        int businessId;
        int itemId;
    }

    /**
     * The result reuses the JItem and JImagePath shapes from UCItemGetCategories, so both use
     * cases parse items alike.
     */
    public static final class Response extends BaseResponse{
        public Result result;

        public static final class Result extends BaseResult {
            public UCItemGetCategories.JItem item;
            public UCItemGetCategories.JImagePath[] imagePaths;
            public UCItemGetCategories.JImagePath[] markerImagePaths;
        }
    }
}
