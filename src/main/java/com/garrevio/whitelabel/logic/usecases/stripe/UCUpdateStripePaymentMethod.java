/*
 * Attaches, replaces or detaches a Stripe payment method for a store. The three factories differ
 * only in which identifiers they fill: add sets the new identifier, delete sets the one to detach,
 * and update sets both. requestRaw stamps the session token, posts the request and maps the reply
 * to null when a newer client is needed, otherwise to the response after refreshing the token,
 * without checking result.status. getErrorMessage turns Stripe error codes into text for the user.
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

public class UCUpdateStripePaymentMethod extends UseCase<UCUpdateStripePaymentMethod.Request, UCUpdateStripePaymentMethod.Response> {
  StoreCache storeCache;

  PaymentsMethodsCache paymentsMethodsCache;

  public UCUpdateStripePaymentMethod(UseCaseDependencies deps) {
    super(deps, "updateStripePaymentMethod.json");

    WhitelabelComponentHolder.getInstance().init(this);
  }

  public static Request createAddCardRequest(int storeId, String paymentMethodIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.paymentMethodIdentifier = paymentMethodIdentifier;

    return request;
  }

  /**
   * Sends the new method and the old one in a single request, so the swap is one server call.
   */
  public static Request createUpdateCardRequest(int storeId, String paymentMethodIdentifier, String detachPaymentMethodIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.paymentMethodIdentifier = paymentMethodIdentifier;
    request.detachPaymentMethodIdentifier = detachPaymentMethodIdentifier;

    return request;
  }

  /**
   * paymentMethodIdentifier stays null here; only the method to detach is sent.
   */
  public static Request createDeleteCardRequest(int storeId, String detachPaymentMethodIdentifier) {
    Request request = new Request();

    request.storeId = storeId;
    request.detachPaymentMethodIdentifier = detachPaymentMethodIdentifier;

    return request;
  }

  @Override
  public Single<Response> requestRaw(Request request) {
    request.sessionToken = sessionLazy.get().getSessionToken();

    debugRequest(request);

    return api.updateStripePaymentMethod(runtimeUrl(), request)
    .map(response -> {
      debugResponse(response);
      // Null is emitted for an outdated client, so subscribers must null-check.
      if (weNeedNewerVersion(response)) return null;
      updateSessionToken(response);
      return response;
    });
  }

  public static final class Request {
    public int storeId;
    public String paymentMethodIdentifier;
    public String detachPaymentMethodIdentifier;
    public String sessionToken;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  public static final class Result extends BaseResult {
  }

  /**
   * A null code and any code that is not listed both give the generic message; the early return is
   * needed because switching on a null String throws.
   */
  public static String getErrorMessage(String errorCode) {
    if (errorCode == null) return "An issue was detected whilst trying to associate your card details.";

    switch (errorCode) {
      // Placing default first does not change matching: "card_declined" still returns its own
      // message, and only codes that are not listed fall through to here.
      default:
        return "An issue was detected whilst trying to associate your card details.";
      case "card_declined":
        return "The card was declined.";
      case "incorrect_zip":
        return "The billing address is not compatible with this card. Please review address.";
      case "invalid_number":
      // Both spellings give the same text, as do the two expiry codes below.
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
