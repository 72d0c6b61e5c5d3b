/*
 * Sends a star rating and comment for an order to the server and yields a Boolean outcome. Callers
 * build the request with createRequest, which leaves the session token empty; requestRaw then
 * stamps the current session token, logs the request, posts it to the runtime URL and maps the
 * response. The result is false when weNeedNewerVersion flags the response, otherwise
 * result.status once the session token has been updated. The constructor hands the instance to
 * WhitelabelComponentHolder, which is how userDetailsCache is filled.
 */
package com.garrevio.whitelabel.logic.usecases.storereview;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public final class UCSubmitStoreReview extends UseCase<UCSubmitStoreReview.Request, Boolean> {

  // <<User object>>

  UserDetailsCache userDetailsCache;

  public UCSubmitStoreReview(UseCaseDependencies deps) {
    super(deps, "submitStoreReview.json");

    // inject dependencies
    WhitelabelComponentHolder.getInstance().init(this);
  }

  // <<Request object>>

  public static final class Request {

    public String sessionToken;
    public int orderId;
    public String hash;
    public int starRating;
    public String comment;
  }

  // <<Response components - low level>>

  public static final class Response extends BaseResponse {

    public Result result;
  }

  public static final class Result extends BaseResult {
  }

  @Override
  public Single<Boolean> requestRaw(Request request) {

    // the session token is always taken from the current session
    request.sessionToken = sessionLazy.get().getSessionToken();

    debugRequest(request);

    return api.submitStoreReview(runtimeUrl(), request)
        .map(response -> {
          debugResponse(response);
          // An outdated client also yields false, so a caller cannot tell it apart from a review
          // the server rejected.
          if (weNeedNewerVersion(response)) {
            return false;
          }
          // The token refresh runs before status is read, so it still happens when status is
          // false.
          updateSessionToken(response);
          return response.result.status;
        });
  }

  // <<Request Helper>>

  public static Request createRequest(
      int orderId,
      String hash,
      int starRating,
      String comment) {

    // sessionToken stays null here and is filled by requestRaw, so a request can be built before
    // any session exists.
    Request r = new Request();
    r.orderId = orderId;
    r.hash = hash;
    r.starRating = starRating;
    r.comment = comment;

    return r;
  }
}
