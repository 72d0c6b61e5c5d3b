/*
 * Asks the server for a Stripe setup intent for a store and payment method and returns the raw
 * Response, whose result holds the intent's client_secret and status. createRequest sets only the
 * store and payment method. requestRaw adds the session token, the return URL from the injected
 * AppConfig and the fixed usage "on_session", then logs, posts and maps the response. It yields
 * null when a newer client is needed, otherwise the response after the session token is refreshed.
 * constants must be injected by the constructor's init call before requestRaw runs.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCCreateStripeSetupIntent extends UseCase<UCCreateStripeSetupIntent.Request, UCCreateStripeSetupIntent.Response> {
  StoreCache storeCache;

  PaymentsMethodsCache paymentsMethodsCache;

  AppConfig constants;

  public UCCreateStripeSetupIntent(UseCaseDependencies deps) {
    super(deps, "createStripeSetupIntent.json");

    WhitelabelComponentHolder.getInstance().init(this);
  }

  public static Request createRequest(int storeId, String paymentMethod) {
    Request request = new Request();

    request.storeId = storeId;
    request.paymentMethod = paymentMethod;

    return request;
  }

  @Override
  public Single<Response> requestRaw(Request request) {
    request.sessionToken = sessionLazy.get().getSessionToken();
    // Reads the injected AppConfig, so this throws if injection did not set constants.
    request.stripeReturnURL = constants.stripeReturnUrl;
    request.usage = "on_session";

    debugRequest(request);

    return api.createStripeSetupIntent(runtimeUrl(), request)
    .map(response -> {
      debugResponse(response);
      // A null is emitted here, so subscribers must null-check; result.status is not checked on
      // the success path.
      if (weNeedNewerVersion(response)) return null;
      updateSessionToken(response);
      return response;
    });
  }

  public static final class Request {
    public int storeId;
    public String paymentMethod;
    public String sessionToken;
    public String usage;
    public String stripeReturnURL;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  public static final class Result extends BaseResult {
    public JSetupIntent setupIntent;
  }

  public static final class JSetupIntent {
    public String client_secret;
    public String status;
  }

  public static final class JPaymentMethodOptions {
  }

  public static final class JPaymentMethodOptionsCard {
  }

  public static final class JMetaData {
  }

  public static final class JNextAction {

  }

  public static final class JNextActionRedirectToURL {

  }

  public static final String NEXT_ACTION_REDIRECT_TO_URL = "redirect_to_url";
}
