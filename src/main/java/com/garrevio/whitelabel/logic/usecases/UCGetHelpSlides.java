/*
 * Fetches the help carousel slides for the current business and turns them into display items.
 * requestRaw fills in the session token and business id on a request from createRequest, sends it,
 * and passes the reply on only when its status is true, emitting null otherwise. convertItems then
 * maps a kept reply to CarouselSlideItem objects that share one base URL and image path.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselSlideItem;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import rx.Single;

public final class UCGetHelpSlides extends UseCase<UCGetHelpSlides.Request, UCGetHelpSlides.Response> {
    /**
     * Filled by the members injector, not by the constructor; requestRaw reads it without a null
     * check, so injection must happen before any request.
     */
    BusinessProfile businessProfile;

    public UCGetHelpSlides(UseCaseDependencies dependencies) {
        super(dependencies, "getHelpSlides.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        // Session token and business id overwrite whatever the caller put in these fields.
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.businessId = businessProfile.businessId;
        debugRequest(request);
        return api.getHelpSlides(runtimeUrl(), request)
                .map(response -> {
                    debugResponse(response);
                    // A reply flagged by weNeedNewerVersion yields null before updateSessionToken
                    // runs, so the stored token stays as it was.
                    if (weNeedNewerVersion(response)) return null;
                    updateSessionToken(response);
                    if (response.result.status) {
                        return response;
                    }
                    return null;
                });
    }

    public CarouselSlideItem[] convertItems(Response response) {
        // Any missing link, or an empty path or slide array, gives null rather than an empty
        // array, so callers must check for null.
        if ((response == null) || (response.result == null) || (response.result.path == null) || response.result.path.isEmpty()
                || (response.result.slides == null) || (response.result.slides.length <= 0)) {
            return null;
        }

        String baseUrl = constants.getBaseUrl();
        int count = response.result.slides.length;
        CarouselSlideItem[] items = new CarouselSlideItem[count];
        for (int i=0; i<count; i++) {
            // Each item gets the same base URL and path; for 3 slides the array holds 3 items in
            // the server's order.
            items[i] = new CarouselSlideItem(response.result.slides[i], baseUrl, response.result.path);
        }

        return items;
    }

    public static Request createRequest() {
        Request request = new Request();
        // Only the type is set here; session token and business id are added later by requestRaw.
        request.type = "introduction";
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public String type;
        public int businessId;
    }

    public static final class Response extends BaseResponse {
        public Result result;

        public static final class Result extends BaseResult {
            public JSlide[] slides;
            public String path;
        }
    }

    public static final class JSlide {
        public String title;
        public String image;
    }
}
