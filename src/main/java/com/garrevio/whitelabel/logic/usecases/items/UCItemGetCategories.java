/*
 * Builds a categories-and-items request from the session, the selected store and the business
 * settings, sends it through api.itemGetCategories, and on a successful reply hands every array of
 * the result to ItemCache. createRequest or createRequestForMultiDiscounts sets only the category
 * or discount filter, and requestRaw fills in the rest from the injected BusinessProfile and
 * StoreCache. The emitted Boolean is true only when the reply was cached. The nested J classes
 * describe the JSON reply, and UCItemGetItem reuses JItem and JImagePath for single-item replies.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public final class UCItemGetCategories extends UseCase<UCItemGetCategories.Request, Boolean> {

    /**
     * These three are assigned through UCItemGetCategories_MembersInjector, and requestRaw reads
     * all of them, so they must be set before any request is made.
     */
    BusinessProfile businessProfile;
    ItemCache itemCache;
    StoreCache storeCache;

    public UCItemGetCategories(UseCaseDependencies dependencies) {
        super(dependencies, "getCategoriesAndItems.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(UCItemGetCategories.Request request) {

        // The caller's Request is changed in place, so after this call it also carries the token
        // and the store or business fields.
        request.sessionToken = sessionLazy.get().getSessionToken();

        // This flag is only ever switched on here, never off. A fresh Request starts false, but a
        // reused one keeps true even after the store stops enabling it.
        if (storeCache.getSelectedStore() != null && storeCache.getSelectedStore().isPushForBeerEnabled) {
            request.allowPushForBeer = true;
        }

        // With menu groups the request is scoped by the selected store's menuGroupId and
        // businessId stays null; otherwise businessId is set and menuGroupId stays null. For
        // example, useMenuGroups true with a store whose menuGroupId is 12 gives menuGroupId 12
        // and businessId null.
        if (businessProfile.useMenuGroups) {
            Store store = storeCache.getSelectedStore();

            // Without a selected store there is no menu group to ask for, so the Single fails with
            // NullPointerException before any network call.
            if (store == null) {
                return Single.error(new NullPointerException("selected store delivery information is null!"));
            }

            request.menuGroupId = store.menuGroupId;
        } else {
            request.businessId = businessProfile.businessId;
        }

        // When no custom place is known, customplaceTypeId keeps its int default of 0.
        if (storeCache.selectedStoreKnownCustomPlace != null) {
            request.customplaceTypeId = storeCache.selectedStoreKnownCustomPlace.getId();
        }

        debugRequest(request);

        // The map runs only on a successful API Single; an error from the call passes downstream
        // unchanged.
        return api.itemGetCategories(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);

                    // A reply that demands a newer app version emits false and skips both the
                    // token update and caching.
                    if (weNeedNewerVersion(response)) {
                        return false;
                    }

                    // The token is refreshed before status is checked, so a reply with status
                    // false still updates the session.
                    updateSessionToken(response);
                    if (response.result.status) {
                        // The cache entry is keyed by the same categoryId and discountId the
                        // request was built with. Each factory below sets at most one of them, and
                        // the other stays null.
                        itemCache.cacheResponse(
                                constants,
                                request.categoryId,
                                request.discountId,
                                response.result.subCategories,
                                response.result.items,
                                response.result.itemImagePaths,
                                response.result.categoryImagePaths,
                                response.result.bannerImagePaths,
                                response.result.markerImagePaths,
                                response.result.listHeaderImagePaths,
                                response.result.multibuyDiscounts
                        );
                        return true;
                    } else {
                        return false;
                    }
                });
    }

    /**
     * Only a positive id becomes a filter: null, 0 or -3 leave categoryId null, while 7 sets it to
     * 7.
     */
    public static UCItemGetCategories.Request createRequest(Integer categoryId) {
        UCItemGetCategories.Request request = new UCItemGetCategories.Request();
        if (categoryId != null) {
            if (categoryId > 0) {
                request.categoryId = categoryId;
            }
        }
        return request;
    }

    /**
     * This works the same way as createRequest but fills discountId. A non-positive or null id
     * gives a request with no filter at all.
     */
    public static UCItemGetCategories.Request createRequestForMultiDiscounts(Integer discountId) {
        UCItemGetCategories.Request request = new UCItemGetCategories.Request();
        if (discountId != null) {
            if (discountId > 0) {
                request.discountId = discountId;
            }
        }
        return request;
    }

    /**
     * Passed to api.itemGetCategories. requestRaw fills every field except categoryId and
     * discountId, which come from the factories.
     */
    public static final class Request {
        public String sessionToken;
        public Integer menuGroupId = null;
        public Integer businessId;
        public Integer categoryId = null;
        public Integer discountId = null;
        /**
         * This field is primitive, so it is 0 rather than null when no custom place is known.
         */
        public int customplaceTypeId;
        public boolean allowPushForBeer;
    }

    /**
     * requestRaw caches the arrays only when result.status is true.
     */
    public static final class Response extends BaseResponse{
        public Result result;
        public static final class Result extends BaseResult {
            public JCategory[] subCategories;
            public JItem[] items;
            public JImagePath[] itemImagePaths;
            public JImagePath[] categoryImagePaths;
            public JImagePath[] bannerImagePaths;
            public JImagePath[] markerImagePaths;
            public JImagePath[] listHeaderImagePaths;
            public JMultibuyDiscount[] multibuyDiscounts;
        }
    }

    public static final class JCategory {
        public int id;
        public String name;
        public String description;
        public String subtitle;
        @SerializedName("app_image")
        public String appImage;
        public String gridStyle;
        public boolean gridMode;
        @SerializedName("show_banner_subtitle_in_list_header")
        public boolean showBannerSubtitleInListHeader;
        public JBannerData bannerData;

        /**
         * The JSON keys is_table_order_to_room and is_table_order_to_customplace feed these two
         * flags.
         */
        @SerializedName("is_table_order_to_room")
        public boolean isAvailableForRoomOrdering;
        @SerializedName("is_table_order_to_customplace")
        public boolean isAvailableForCustomOrdering;

        @SerializedName("list_header_image")
        public String listHeaderImage;
        @SerializedName("push_for_beer")
        public boolean pushForBeer;
    }

    public static final class JMultibuyDiscount {
        public Integer discountId;
        public Integer[] itemIds;
        public String overlayImage;
        public String overlayText;
    }

    /**
     * Fields such as sold_out and age_restriction_years_old match their JSON keys by name without
     * annotation. unitVolume and unitsInPack are boxed, so they stay null when the key is absent,
     * while primitive fields fall back to 0 or false.
     */
    public static final class JItem {
        public int id;
        public String name;
        public String description;
        public double price;
        public double wasPrice;
        public double menuPrice;
        public String appImage;
        public String appGridImage;
        public String appGridLargeImage;
        public JItemMarker[] markers;
        public JItemOption[] options;
        public JItemSize[] sizes;
        public boolean quickAdd;
        public boolean acceptInstructions;
        public boolean variablePrice;
        public boolean timeSaleRestriction;
        public boolean steppedDependencies;
        public boolean allowSubstitution;
        @SerializedName("epos_code")
        public String eposCode;
        public int calories;
        @SerializedName("protein_grams")
        public String proteinGrams;
        @SerializedName("carbs_grams")
        public String carbsGrams;
        @SerializedName("fat_grams")
        public String fatGrams;
        public int sold_out;
        public String availability_description;
        public int age_restriction_years_old;
        public String unitMetric;
        public Double unitVolume;
        public boolean isPizza;
        public String compatibleMethods;
        public Integer unitsInPack;
    }

    public static final class JItemOption {
        public int id;
        public String name;
        public int minSelected;
        public boolean mutuallyExclusive;
        public int extraCostInstancesThreshold;
        public boolean is_ingredients;
        public boolean displayAsGrid;
        public String placeholder;
        public int instances;
        public JOptionValue[] values;
        public int[] dependencies;
    }

    public static final class JExtraSizeCost {
        public double extraCost;
        public int sizeId;
    }

    public static final class JOptionValue {
        public int id;
        public double extraCost;
        public String name;
        public int calories;
        @SerializedName("protein_grams")
        public String proteinPerGrams;
        @SerializedName("carbs_grams")
        public String carbsPerGrams;
        @SerializedName("fat_grams")
        public String fatPerGrams;
        public JExtraSizeCost[] extraSizeCosts;
        /**
         * The JSON key default is read here as an int quantity, whereas JItemSize reads the same
         * key name as a boolean.
         */
        @SerializedName("default")
        public int defaultQuantity;
    }

    public static final class JItemSize {
        public int id;
        public String name;
        public double price;
        @SerializedName("default")
        public boolean isDefault;
        @SerializedName("hide_global_option_id_list")
        public int[] hideGlobalOptionIdList;
        public int calories;
    }

    /**
     * Every image-path array in Response.Result holds entries of this shape, and they are passed
     * as they are to ItemCache.cacheResponse.
     */
    public static final class JImagePath {
        public double scale;
        public String path;
    }

    public static final class JItemMarker {
        public String letter;
        public String description;
        public String short_name;
        public String image;
        public boolean allergen;
    }

    public static final class JBannerData {
        public boolean clickable;
        public int itemId;
        public String image;
        public String voucherCode;
        public int fontAlpha;
        public int fontRed;
        public int fontGreen;
        public int fontBlue;
    }
}
