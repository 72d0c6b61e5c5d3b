/*
 * Downloads the business's gallery and stores it in the shared GalleryData as an array of
 * categories. The API call is subscribed on the IO scheduler and the reply is mapped there. Image
 * entries become GalleryImage objects with full image and thumbnail paths, and each category is
 * built against the whole image array. The Single emits true only when the reply has a success
 * status and the data was stored.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.gallery.GalleryImage;

import java.util.HashMap;
import java.util.Map;

import rx.Single;
import rx.schedulers.Schedulers;

public final class UCGalleryGet extends UseCase<Void, Boolean> {
    BusinessProfile businessProfile;
    GalleryData galleryData;

    public UCGalleryGet(final UseCaseDependencies dependencies) {
        super(dependencies, "getGallery.json");

        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public final Single<Boolean> requestRaw(Void unused) {
        final Request request = new Request();
        request.businessId = businessProfile.businessId;

        debugRequest(request);
        return api.galleryGet(runtimeUrl(), request).subscribeOn(Schedulers.io()).map((response) -> {
            debugResponse(response);

            if(weNeedNewerVersion(response)) {
                return Boolean.valueOf(false);
            }

            updateSessionToken(response);

            if(response.result.status) {
                final String baseUrl = constants.getBaseUrl();
                // This is plain concatenation with no separator added: a base of "b/" and a path
                // of "thumbs" give "b/thumbs". Any slash between the two parts has to come from
                // one of the strings.
                final String thumbnailsPath = baseUrl + response.result.thumbNailsPath;
                final String imagesPath = baseUrl + response.result.imagesPath;

                // get hashmap
                final HashMap<String, JGalleryImage> hashMap = response.result.images;

                // convert to individual gallery images
                final GalleryImage[] images = new GalleryImage[hashMap.size()];
                int i = 0;

                // HashMap order is unspecified, so the array need not follow the server's order.
                // Each key is parsed as the image id, so "12" becomes 12. A non-numeric key throws
                // NumberFormatException, which fails the Single.
                for(final Map.Entry<String, JGalleryImage> entry : hashMap.entrySet()) {
                    images[i] = new GalleryImage(Integer.parseInt(entry.getKey()), entry.getValue(), imagesPath, thumbnailsPath);
                    i++;
                }

                // generate categories
                final int numCategories = response.result.categories.length;
                final GalleryCategory[] galleryCategories = new GalleryCategory[numCategories];

                for(i = 0; i < numCategories; i++) {
                    // Every category gets the same whole images array along with its JSON entry,
                    // which carries that category's imageIds.
                    galleryCategories[i] = new GalleryCategory(response.result.categories[i], images);
                }

                // Replaces the previous categories as a whole. When the result is false, the old
                // value is left as it was.
                galleryData.galleryCategories = galleryCategories;

                return Boolean.valueOf(true);
            }

            return Boolean.valueOf(false);
        });
    }

    public static final class Request {
        public int businessId;
    }

    public static final class Response extends BaseResponse {
        public Result result;

        public static final class Result extends BaseResult {
            public JGalleryCategory[] categories;
            public HashMap<String, JGalleryImage> images;
            public String thumbNailsPath;
            public String imagesPath;
        }
    }

    public static final class JGalleryImage {
        public String comment;
        public String filename;
    }

    public static final class JGalleryCategory {
        public int[] imageIds;
        public String name;
    }
}
