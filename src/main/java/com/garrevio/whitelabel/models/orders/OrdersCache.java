/*
 * Holds the signed-in user's fetched past orders plus a flag and a point count for a
 * just-completed order, and broadcasts changes as integer codes through a serialized RxJava
 * publish subject. freshOrderComplete sets the flag and emits UPDATE_NEW_ORDER. setFromJson swaps
 * in a new order array and emits UPDATE_ORDERS_FETCHED. onNewUserLoggedIn clears both and emits
 * UPDATE_NEW_USER_LOGGED_IN. obsOnMain delivers these codes on the Android main thread.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.PaymentGatewaySurcharge;

import rx.Observable;

public final class OrdersCache extends rx.subjects.SerializedSubject<Integer, Integer> {
    public final static int UPDATE_NEW_ORDER = 0;
    public final static int UPDATE_ORDERS_FETCHED = 1;
    public final static int UPDATE_NEW_USER_LOGGED_IN = 2;

    private volatile boolean thereHaveBeenNewOrders = false;
    private volatile int pointsEarned = 0;

    public volatile Integer businessOrderIdQR;
    public volatile Integer freshOrderId;
    public volatile PastOrder[] myOrders;
    public volatile PaymentGatewaySurcharge lastOrderPaymentGatewaySurcharge;

    public OrdersCache() {
        super(rx.subjects.PublishSubject.create());
    }

    public boolean thereHaveBeenFreshOrders() {
        return thereHaveBeenNewOrders;
    }

    public int getPointsEarned() {
        return pointsEarned;
    }

    /**
     * Clears the fresh-order state without emitting, so observers are not notified of the reset.
     */
    public void resetFreshOrderStatus() {
        thereHaveBeenNewOrders = false;
        pointsEarned = 0;
    }

    public void freshOrderComplete(final int pointsEarned) {
        thereHaveBeenNewOrders = true;
        // Both fields are written before onNext, so a subscriber that reacts to UPDATE_NEW_ORDER
        // reads the new points.
        this.pointsEarned = pointsEarned;
        onNext(UPDATE_NEW_ORDER);
    }

    public void setFromJson(final UCMyOrdersGet.JPastOrder[] JPastOrders) {
        final int l = JPastOrders.length;
        // build the array fully before publishing it to the volatile field
        final PastOrder[] pastOrders = new PastOrder[l];
        for (int i = 0; i < l; i++) {
            pastOrders[i] = new PastOrder(JPastOrders[i]);
        }
        myOrders = pastOrders;
        onNext(UPDATE_ORDERS_FETCHED);
    }

    public void onNewUserLoggedIn() {
        resetFreshOrderStatus();
        myOrders = null;
        onNext(UPDATE_NEW_USER_LOGGED_IN);
    }

    public Observable<Integer> obsOnMain() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public PastOrder getOrderByBusinessOrderId(final int id) {
        // Reads the volatile field once into a local, so the loop works on a single array even if
        // the field is replaced meanwhile. Returns null when there are no orders or no match.
        final PastOrder[] orders = myOrders;
        if (orders != null && orders.length > 0) {
            for (int i = 0; i < orders.length; i++) {
                final PastOrder pastOrder = orders[i];
                if (pastOrder.businessOrderId == id) {
                    return pastOrder;
                }
            }
        }

        return null;
    }

}
