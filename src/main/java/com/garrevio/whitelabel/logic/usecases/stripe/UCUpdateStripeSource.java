/*
 * Attaches, replaces or detaches a Stripe source for a store. The factories fill the new source
 * identifier, the one to detach, or both. requestRaw stamps the session token, posts the request
 * and maps the reply to null when a newer client is needed, otherwise to the response after
 * refreshing the token. The result can carry an Error whose code getErrorMessage turns into text
 * for the user.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCUpdateStripeSource extends UseCase<UCUpdateStripeSource.Request, UCUpdateStripeSource.Response> {
  StoreCache storeCache;

  PaymentsMethodsCache paymentsMethodsCache;

  public UCUpdateStripeSource(UseCaseDependencies deps) {
    super(deps, "updateStripeSource.json");

    WhitelabelComponentHolder.getInstance().init(this);
  }

  public static Request createAddCardRequest(int storeId, String sourceIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.sourceIdentifier = sourceIdentifier;

    return request;
  }

  /**
   * Sends the new source and the one to drop together, so replacing a card is a single call.
   */
  public static Request createUpdateCardRequest(int storeId, String sourceIdentifier, String detachSourceIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.sourceIdentifier = sourceIdentifier;
    request.detachSourceIdentifier = detachSourceIdentifier;

    return request;
  }

  /**
   * sourceIdentifier stays null; only the detach identifier is sent.
   */
  public static Request createDeleteCardRequest(int storeId, String detachSourceIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.detachSourceIdentifier = detachSourceIdentifier;

    return request;
  }

  @Override
  public Single<Response> requestRaw(Request request) {
    request.sessionToken = sessionLazy.get().getSessionToken();

    debugRequest(request);

    return api.updateStripeSource(runtimeUrl(), request)
    .map(response -> {
      debugResponse(response);
      // Null here rather than a response, so subscribers must null-check before reading
      // result.error.
      if (weNeedNewerVersion(response)) return null;
      updateSessionToken(response);
      return response;
    });
  }

  public static final class Request {
    public int storeId;
    public String sourceIdentifier;
    public String detachSourceIdentifier;
    public String sessionToken;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  public static final class Result extends BaseResult {
    /**
     * Its code is the value that getErrorMessage accepts.
     */
    public Error error;
  }

  public static final class Error {
    public String type;
    public String code;
  }

  /**
   * A null code gives the generic message before the switch, which would throw on null. For
   * example, "invalid_expiry_year" gives "The expiry date is invalid.", while an unlisted code
   * such as "processing_error" gives the generic message.
   */
  public static String getErrorMessage(String errorCode) {
    if (errorCode == null) return "An issue was detected whilst trying to associate your card details.";

    switch (errorCode) {
      default:
        return "An issue was detected whilst trying to associate your card details.";
      case "card_declined":
        return "The card was declined.";
      case "incorrect_zip":
        return "The billing address is not compatible with this card. Please review address.";
      case "invalid_number":
      case "incorrect_number":
        return "The card number is invalid.";
      case "invalid_expiry_month":
      case "invalid_expiry_year":
        return "The expiry date is invalid.";
      case "invalid_cvc":
        return "The security code is invalid.";
    }
  }
}
