/*
 * Downloads the session's past orders and loads them into the shared OrdersCache. requestRaw takes
 * no input. It builds a Request from the current session token with includeCheckoutState set to
 * true, posts it through api.myOrdersGet and maps the reply to a Boolean. The nested J classes
 * mirror the JSON of each order: its lines, surcharges, discounts, delivery details and loyalty
 * figures. UCGetPastOrder reuses them. The result is true only when the version check passes and
 * the server reports success.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersCache;

import rx.Single;

public final class UCMyOrdersGet extends UseCase<Void, Boolean> {

  public static final class Request {
    public String sessionToken;
    public boolean includeCheckoutState;
  }

  public static final class Response extends BaseResponse {
    public Result result;

    public static final class Result extends BaseResult {
      public JPastOrder[] orders;
    }
  }

  public static final class JPastOrder {
    public int businessId;
    public int businessOrderId;
    /**
     * Boxed, unlike businessOrderId, so an absent value stays null instead of reading as 0.
     */
    public Integer orderId;
    public String storeName;
    public String storeContactNumber;
    public String orderTime;
    public String orderTimeDelay;
    public double totalCost;
    public String currencyCharSymbol;
    public String currencyCode;
    public JPastSurcharge[] surcharges;
    public String orderMessage;
    public int menuGroupId;
    public String status;
    public String storePostcode;
    public String checkOutStatus;
    public String rejectionReason;

    public JPastOrderLine[] lines;
    public JPastDelivery delivery;
    public JPastOrderDiscount[] discounts;

    public JPastLoyaltyOrders loyaltyOrders;
    public JPastLoyaltyPoints loyaltyPoints;
    public JPastLoyaltyReferReward loyaltyReferReward;
    public String paymentGateway;
  }

  public static final class JPastOrderDiscount {
    public String name;
    public double value;
  }

  public static final class JPastSurcharge {
    public double cost;
    public String name;
  }

  public static final class JPastOrderLine {
    public int lineId;
    public double unitPrice;
    public int quantity;
    public String shortDescription;
    public String description;
    public String[] arrayDescription;
    public String size;
    public int sizeId;
    public String pickerState;
    public int reward_points;
    public double refundAmount;
    /**
     * Boxed so that no value stays null rather than looking like line id 0.
     */
    public Integer substitutesLineId;
    public double pricePaid;
  }

  public static final class JPastDelivery {
    public String name;
    public String customName;
    public String deliveryPolicyText;
    public double cost;
    public String requestedDate;
    public String requestedTime;
    public boolean isCollection;
    public JPastDeliveryAddress deliveryAddress;

    public double driverTip;

    public String tableName;
    public String roomName;

    public boolean isTableOrderToRoom;
    public boolean isTableOrderToCustomplace;

  }

  public static final class JPastDeliveryAddress {
    public String firstname;
    public String lastname;
    public String address1;
    public String address2;
    public String city;
    public String postcode;
  }

  public static final class JPastLoyaltyPoints {
    public int pointsEarned;
    public int pointsRedeemed;
    public double deductCost;
  }

  public static final class JPastLoyaltyReferReward {
    public double deductCost;
  }

  public static final class JPastLoyaltyOrders {
    public double deductCost;
    public int pointsEarned;
    public int pointsUsed;
  }

  /**
   * Set by the inject call in the constructor. requestRaw writes to it only on a successful reply.
   */
  OrdersCache ordersCache;

  public UCMyOrdersGet(UseCaseDependencies dependencies) {
    super(dependencies, "getPastOrders.json");
    WhitelabelComponentHolder.getInstance().inject(this);
  }

  @Override
  public Single<Boolean> requestRaw(Void input) {
    Request request = new Request();
    request.sessionToken = sessionLazy.get().getSessionToken();
    // Fixed to true, and callers of this use case have no way to turn it off.
    request.includeCheckoutState = true;

    debugRequest(request);
    return api.myOrdersGet(runtimeUrl(), request)
        .map(response -> {
          debugResponse(response);
          // When weNeedNewerVersion is true the cache is left as it was and the session token is
          // not updated.
          if (weNeedNewerVersion(response)) {
            return false;
          } else {
            updateSessionToken(response);
            if (response.result.status) {
              // On a successful status, the orders array is loaded first and resetFreshOrderStatus
              // runs after it, in that order. A failed status updates the session token, leaves
              // the cache untouched and yields false.
              ordersCache.setFromJson(response.result.orders);
              ordersCache.resetFreshOrderStatus();
              return true;
            }
          }
          return false;
        });
  }
}
