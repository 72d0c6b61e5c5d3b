/*
 * Places an order with the server and applies the outcome to the basket, the order, user and
 * delivery-location caches, and alerts. requestRaw requires a selected store, stamps store,
 * session, device, push token, channel, completeness flag and locale onto the caller's Request,
 * clears the basket's checked-out flag, and posts to "createSourceOrder.json". On success it
 * records the gateway surcharge and order ids. When a businessOrderId comes back, it also marks
 * the user as having ordered, tracks the purchase and resets the delivery-location cache. On
 * failure it may apply the server's basket and show a time-slot or store alert, then clears the
 * surcharge, fresh order id and delivery cache.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.PaymentGatewaySurcharge;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import java.util.Locale;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCCreateSourceOrder extends UseCase<UCCreateSourceOrder.Request, UCCreateSourceOrder.Response> {
  public static final class Result extends BaseResult {
    /**
     * Boxed so an absent value stays null; on success, a non-null value is what separates a
     * completed order from one that only has an orderId.
     */
    public Integer businessOrderId;
    public int orderId;

    public int pointsEarned;

    public JBasket basket;

    /**
     * Snake-case name with no SerializedName, so the Java name is the JSON key; on failure, true
     * triggers the time-slot alert.
     */
    public boolean store_time_slot_full;

    public UCGetRealexCards.JRealexCard[] realexCards;
    public JsonObject[] stripePaymentMethods;
    public UCGetSquareCards.JSquareCard[] squareCards;
    public UCGetStripeCustomer.Result stripeCustomer;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  public static final class Request {
    public String source;
    public int storeId;
    public boolean orderCompleteCheck;
    public String registerId;
    public String deviceIdentifier;
    public String sessionToken;
    public String orderDate;
    public String orderTime;
    public String orderChannel; // always 'android'
    public String orderMessage;
    public String locale;
    public Boolean asap;
    public Boolean substitutionsAllowed;
    public String selectedTable;

    public String paymentGateway;
    public String digitalWallet;

    public String stripeReturnURL;

    public boolean returnSources;
    public boolean client3DSecure2Enabled;

    public String jsonDescription;
    
    public String selectedRoomName;
    public String selectedCustomplaceSub;

    public int selectedCustomPlaceTypeId;
    /**
     * Sent as 0 or 1 under snake_case keys, unlike the camelCase names of the other fields.
     */
    @SerializedName("is_table_order_to_room")
    public int isTableOrderToRoom;
    @SerializedName("is_table_order_to_customplace")
    public int isTableOrderToCustomPlace;

    public String selectedCustomPlaceName;
    /**
     * The Java name differs from the key the server sees, which is "selectedCustomPlaceTypeName".
     */
    @SerializedName("selectedCustomPlaceTypeName")
    public String selectedCustomPlaceTypeNameSingular;
  }

  public static final String DIGITAL_WALLET_GOOGLE_PAY = "google_pay";

  /**
   * Compared with result.message to choose the printer-fault alert instead of the generic one.
   */
  public static final String POS_PRINTER_FAULT = "POS_PRINTER_FAULT";

  public static final String MESSAGE_ORDER_GENERATED = "Order generated";

  @Inject
  OrdersCache ordersCache;

  @Inject
  Basket basket;

  @Inject
  StoreCache storeCache;

  @Inject
  BusinessProfile businessProfile;

  @Inject
  UserDetailsCache userDetailsCache;

  @Inject
  AnalyticsTracker analytics;

  @Inject
  DeliveryLocationCache deliveryLocationCache;

  @Inject
  WhitelabelApp app;

  public UCCreateSourceOrder(UseCaseDependencies deps) {
    super(deps, "createSourceOrder.json");

    WhitelabelComponentHolder.getInstance().inject(this);
  }

  @Override
  public Single<Response> requestRaw(Request req) {
    Store store = storeCache.getSelectedStore();
    // Returns a failed Single rather than throwing, so the subscriber's error path sees the
    // missing store and no request is sent.
    if (store == null) return Single.error(new NullPointerException("no store selected"));

    req.storeId = store.storeId;
    req.sessionToken = sessionLazy.get().getSessionToken();
    req.deviceIdentifier = constants.deviceIdentifier;
    req.registerId = userDetailsCache.getFcmToken();
    req.orderChannel = "android";
    req.orderCompleteCheck=true;
    req.locale = Locale.getDefault().toLanguageTag();

    // Reset before sending; only the businessOrderId branch sets it back to true, so any failure,
    // error or too-old app leaves it false.
    basket.checkedOutSinceLastCreateOrder = false;

    debugRequest(req);

    return api.createSourceOrder(runtimeUrl(), req)
        .map(resp -> {
          debugResponse(resp);
          // A too-old app makes the Single emit null, skipping every cache update below.
          if (weNeedNewerVersion(resp)) return null;

          updateSessionToken(resp);

          if (resp.result.status) {
            // Looked up by the gateway name the caller put in req.paymentGateway; the purchase
            // tracking below reads this stored value.
            ordersCache.lastOrderPaymentGatewaySurcharge =
                basket.getSurchargeForGateway(req.paymentGateway);
            // Only positive ids are stored, so a 0 from a missing key keeps the previous
            // businessOrderIdQR.
            if (resp.result.orderId > 0) {
              ordersCache.businessOrderIdQR = resp.result.orderId;
            }
            if (resp.result.businessOrderId != null) {
              userDetailsCache.setPreviouslyOrdered(true);

              final PaymentGatewaySurcharge sur = ordersCache.lastOrderPaymentGatewaySurcharge;
              // The surcharge cost falls back to 0 when the chosen gateway has no surcharge.
              analytics.trackPurchase(
                  resp.result.businessOrderId,
                  basket,
                  storeCache.getSelectedStore(),
                  sur != null ? sur.cost : 0);

              // pointsEarned is 0 when the server omits it.
              ordersCache.freshOrderComplete(resp.result.pointsEarned);

              // in subscription mode, replace the local basket with the one returned by the server
              if (resp.result.basket != null && businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                basket.clear(false);
                basket.setFromJson(resp.result.basket);
              }

              // Cleared, then given the new order id and the store's phone number taken from the
              // store read before the request.
              deliveryLocationCache.clear();
              deliveryLocationCache.setBusinessOrderId(resp.result.businessOrderId);
              deliveryLocationCache.setStoreContactPhoneNumber(store.contactPhoneNumber);

              basket.checkedOutSinceLastCreateOrder = true;
            }
            else {
              // Success without a businessOrderId keeps only orderId as freshOrderId; no purchase
              // is tracked and the basket is not marked checked out.
              ordersCache.freshOrderId = resp.result.orderId;
            }

            return resp;
          }

          // On failure the server's basket is applied without clearing first, unlike the
          // subscription path above.
          if (resp.result.basket != null) {
            basket.setFromJson(resp.result.basket);
          }

          if (resp.result.store_time_slot_full) {
            contextStack.showAlert(
                AlertMessage.create(
                    R.string.select_time_fragment_time_slot_no_longer_available_dialog_title,
                    R.string.select_time_fragment_time_slot_no_longer_available_dialog_content
                )
            );
          }

          // The message body is chosen as follows. A table order gets the table body. Otherwise a
          // non-empty phone selects the body with the phone. Otherwise the no-phone body is used.
          // For example, selectedTable null and phone "" gives the no-phone body.
          if (POS_PRINTER_FAULT.equals(resp.result.message)) {
            final String title = app.getString(R.string.pos_printer_error_title);
            final String storeName = app.getString(businessProfile.getStoreNamePerNameModel(false));
            final String phone = store.contactPhoneNumber;

            final String message = req.selectedTable != null
                ? app.getString(R.string.pos_printer_error_table_body, storeName)
                : phone != null && !phone.isEmpty()
                    ? app.getString(R.string.pos_printer_error_body, storeName, phone)
                    : app.getString(R.string.pos_printer_error_no_phone_body, storeName);

            contextStack.showAlert(
                AlertMessage.create(title, message)
            );
          }
          else if (resp.result.message != null && !resp.result.message.isEmpty() && !resp.result.status) {
            final String title = app.getString(R.string.pos_printer_error_title);
            final String message = app.getString(R.string.store_not_able_to_accept_orders_atm);

            contextStack.showAlert(
                AlertMessage.create(title, message)
            );
          }

          // Failure cleanup, so a later screen finds no surcharge, fresh order id or delivery data
          // from this or an earlier attempt.
          ordersCache.lastOrderPaymentGatewaySurcharge = null;
          ordersCache.freshOrderId = null;

          deliveryLocationCache.clear();

          return resp;
        });
  }
}
