/*
 * Fetches the Stripe customer for a store and turns its saved payment methods into StripeCard
 * objects. createRequest builds the request and can set the 3D Secure 2 and selected-source flags.
 * requestRaw stamps the session token, posts it and maps the reply to null when a newer client is
 * needed or result.status is false, otherwise to the response. convertResult parses each raw entry
 * of stripePaymentMethods with the Stripe SDK and wraps the entries through convertPaymentMethods;
 * convertSourcesData does the same wrapping for source records.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.google.gson.JsonObject;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payments.StripeCard;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.stripe.android.model.PaymentMethod;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public class UCGetStripeCustomer extends UseCase<UCGetStripeCustomer.Request, UCGetStripeCustomer.Response> {
  StoreCache storeCache;

  public UCGetStripeCustomer(UseCaseDependencies deps) {
    super(deps, "getStripeCustomer.json");

    WhitelabelComponentHolder.getInstance().init(this);
  }

  /**
   * Both flags are false here, so client3DSecure2Enabled and returnSelectedSource stay null.
   */
  public static Request createRequest(Integer storeId) {
    return createRequest(storeId, false, false);
  }

  public static Request createRequest(Integer storeId, boolean stripeSdkVersion26, boolean getSelectedSourceObject) {
    Request request = new Request();

    request.storeId = storeId;
    // The flags are set only when true, so a false argument leaves the Boolean null rather than
    // false.
    if (stripeSdkVersion26) request.client3DSecure2Enabled = true;
    if (getSelectedSourceObject) request.returnSelectedSource = true;

    return request;
  }

  @Override
  public Single<Response> requestRaw(Request request) {
    request.sessionToken = sessionLazy.get().getSessionToken();

    debugRequest(request);

    return api.getStripeCustomer(runtimeUrl(), request)
    .map(response -> {
      debugResponse(response);
      if (weNeedNewerVersion(response)) return null;
      updateSessionToken(response);
      // The session token has already been refreshed at this point; a false status then gives
      // null, the same value as an outdated client.
      if (!response.result.status) return null;
      return response;
    });
  }

  /**
   * Yields null, not an empty array, when stripePaymentMethods is null or empty; a null result
   * throws. For example, two entries whose second is malformed give a two-slot array, and the null
   * second slot is handed to new StripeCard.
   */
  public static StripeCard[] convertResult(Result result) {
    if (result.stripePaymentMethods != null && result.stripePaymentMethods.length > 0) {
      // entries that fail to parse become null
      List<PaymentMethod> list = Arrays.stream(result.stripePaymentMethods).map(o -> {
        try {
          // The Gson JsonObject is turned into text and reparsed as an org.json JSONObject,
          // because PaymentMethod.fromJson takes the org.json type.
          return PaymentMethod.fromJson(new JSONObject(o.toString()));
        } catch (JSONException e) {
          return null;
        }
      }).collect(Collectors.toList());

      PaymentMethod[] paymentMethods = list.toArray(new PaymentMethod[0]);
      // The array passed on has one slot per raw entry, in the same order.
      return convertPaymentMethods(list.toArray(paymentMethods));
    }

    return null;
  }

  /**
   * Output is index-aligned with input and the same length; an empty array gives an empty array
   * and a null array throws.
   */
  public static StripeCard[] convertPaymentMethods(PaymentMethod[] paymentMethods) {
    int l = paymentMethods.length;
    StripeCard[] cards = new StripeCard[l];
    for (int i=0;i<l;i++) {
      PaymentMethod p = paymentMethods[i];

      StripeCard card = new StripeCard(p);
      cards[i] = card;
    }

    return cards;
  }

  /**
   * Same one-to-one wrapping as convertPaymentMethods, but StripeCard is built from source
   * records.
   */
  public static StripeCard[] convertSourcesData(JSourcesData[] data) {
    int l = data.length;
    StripeCard[] cards = new StripeCard[l];
    for (int i=0;i<l;i++) {
      JSourcesData d = data[i];

      StripeCard card = new StripeCard(d);
      cards[i] = card;
    }

    return cards;
  }

  public static final class Request {
    public int storeId;
    public String sessionToken;
    /**
     * Boxed Booleans so these fields can stay null when the caller did not ask for them.
     */
    public Boolean client3DSecure2Enabled;
    public Boolean returnSelectedSource;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  public static final class Result extends BaseResult {
    public String currency;
    public RawCustomer customer;
    /**
     * Kept as untyped JSON so that convertResult can hand each entry to the Stripe SDK's own
     * parser.
     */
    public JsonObject[] stripePaymentMethods;
    public String selectedSource;
  }

  public static final class RawCustomer {
    public String id;
  }

  public static final class JCustomer {
    public String object;
    public double account_balance;
    public int created;
    public String currency;
    public String default_source;
    public boolean delinquent;
    public String description;
    public String discount;
    public String email;
    public String id;
    public String invoice_prefix;
    public boolean livemode;
    public JCustomerMetaData metadata;
    public String shipping;
    public JSources sources;
    public JSubscriptions subscriptions;
  }

  public static final class JCustomerMetaData {
    public String hungrrr_id;
    public String first_name;
    public String last_name;
    public String contact_no;
  }

  public static final class JSources {
    public String object;
    public JSourcesData[] data;
    public boolean has_more;
    public int total_count;
    public String url;
  }

  /**
   * The record type that convertSourcesData wraps into a StripeCard.
   */
  public static final class JSourcesData {
    public String id;
    public String object;
    public String amount;
    public JSourcesDataCard card;
    public String client_secret;
    public int created;
    public String currency;
    public String customer;
    public String flow;
    public boolean livemode;
    public JSourcesDataMetadata[] metadata;
    public JSourcesDataOwner owner;
    public String statement_descriptor;
    public String status;
    public String type;
    public String usage;
  }

  public static final class JSourcesDataMetadata {
  }

  public static final class JSourcesDataCard {
    public String brand;
    public String country;
    public String dynamic_last4;
    public int exp_month;
    public int exp_year;
    public String fingerprint;
    public String funding;
    public String last4;
    public String name;

    public String address_line1_check;
    public String address_zip_check;
    public String cvc_check;
    public boolean card_automatically_updated;
    public String tokenization_method;
    public String three_d_secure;
  }

  public static final class JSourcesDataOwnerAddress {
    public String city;
    public String country;
    public String line1;
    public String line2;
    public String postal_code;
    public String state;
  }

  public static final class JSourcesDataOwner {
    public JSourcesDataOwnerAddress address;
    public String email;
    public String name;
    public String phone;
    public String verified_address;
    public String verified_email;
    public String verified_name;
    public String verified_phone;
  }

  public static final class JSubscriptions {
    public String object;
    public JSubscriptionData[] data;
    public boolean has_more;
    public int total_count;
    public String url;
  }

  public static final class JSubscriptionData {
  }

  public static final class JMetaData {
  }

  public static final class JBillingDetails {
    public JBillingDetailsAddress address;
  }

  public static final class JBillingDetailsAddress {
    public String country;
    public String line1;
    public String postal_code;
  }

  public static final class JCard {
    public String brand;
    public Integer exp_month;
    public Integer exp_year;
    public String last4;
  }

  public static final class JCardChecks {
  }

  public static final class JCard3DSecureUsage {
  }
}
