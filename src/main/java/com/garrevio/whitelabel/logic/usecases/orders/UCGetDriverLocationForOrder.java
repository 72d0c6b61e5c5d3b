/*
 * Fetches driver, delivery and store coordinates for an order and saves them in the
 * delivery-location cache. Callers build a Request with createRequestForStart (by businessOrderId)
 * or createRequestForRenew (by orderId). requestRaw adds the session token and business id and
 * posts to "getDriverLocationForOrder.json". The Single yields only a Boolean: true when the
 * result was stored in the cache, and false for both a failed status and a too-old app. The
 * location data must therefore be read from the cache.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersCache;

import javax.inject.Inject;

import rx.Single;

public final class UCGetDriverLocationForOrder extends UseCase<UCGetDriverLocationForOrder.Request, Boolean> {
  public static final class Request {
    public String sessionToken;
    /**
     * Boxed, so null ids are omitted by Gson's default settings; each factory sets exactly one of
     * the two order ids.
     */
    public Integer businessId;
    public Integer businessOrderId;
    public Integer orderId;
  }

  public static final class Result extends BaseResult {
    @SerializedName("order_id")
    public int orderId;

    /**
     * Boxed, so coordinates missing from the response arrive as null rather than 0.
     */
    @SerializedName("driver_longitude")
    public Double driverLng;
    @SerializedName("driver_latitude")
    public Double driverLat;
    @SerializedName("delivery_longitude")
    public Double deliveryLng;
    @SerializedName("delivery_latitude")
    public Double deliveryLat;
    @SerializedName("store_longitude")
    public Double storeLng;
    @SerializedName("store_latitude")
    public Double storeLat;

    @SerializedName("pusher_app_key")
    public String pusherAppKey;
    @SerializedName("pusher_cluster_server")
    public String pusherClusterServer;

    /**
     * Primitive, so a missing "delivery_status" reads as 0.
     */
    @SerializedName("delivery_status")
    public int deliveryStatus;

    @SerializedName("driver_first_name")
    public String driverFirstName;
  }

  public static final class Response extends BaseResponse {
    public Result result;
  }

  @Inject
  DeliveryLocationCache deliveryLocationCache;

  @Inject
  OrdersCache ordersCache;

  public UCGetDriverLocationForOrder(UseCaseDependencies deps) {
    super(deps, "getDriverLocationForOrder.json");

    WhitelabelComponentHolder.getInstance().inject(this);
  }

  @Override
  public Single<Boolean> requestRaw(Request req) {
    req.sessionToken = sessionLazy.get().getSessionToken();
    req.businessId = constants.businessId;

    debugRequest(req);

    return api.getDriverLocationForOrder(runtimeUrl(), req)
        .map(resp -> {
          debugResponse(resp);
          // A too-old app yields false instead of null, so subscribers cannot tell it apart from a
          // failed status.
          if (weNeedNewerVersion(resp)) return false;

          updateSessionToken(resp);

          if (resp.result.status) {
            // The whole Result, including the Pusher key and cluster, goes to the cache; nothing
            // is stored when the status is false.
            deliveryLocationCache.setLocationResult(resp.result);
            return true;
          }

          return false;
        });
  }

  /**
   * Identifies the order by its business order id, the same kind of id UCCreateSourceOrder puts in
   * the delivery-location cache.
   */
  public static Request createRequestForStart(
      int businessOrderId
  ) {
    Request req = new Request();
    req.businessOrderId = businessOrderId;
    req.orderId = null;
    return req;
  }

  /**
   * Identifies the order by the plain orderId, for example the order_id from an earlier Result.
   */
  public static Request createRequestForRenew(
      int orderId
  ) {
    Request req = new Request();
    req.businessOrderId = null;
    req.orderId = orderId;
    return req;
  }
}
