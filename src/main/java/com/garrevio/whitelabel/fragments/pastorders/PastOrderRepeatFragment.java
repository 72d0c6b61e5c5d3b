/*
 * Shows the details of one past order, picked by its position in OrdersCache.myOrders, inside a
 * tab. After injection, onViewCreated reads the cached orders. It works out the order's method,
 * compares that with the store's current method, and hands everything to a
 * PastOrderDetailsProvider, whose callback goes back. If the cache holds no orders, it logs an
 * error and goes back instead.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.Locale;

import uk.co.hungrrr.bigmannysburgers.R;

public final class PastOrderRepeatFragment extends BaseTabFragment {

    private PastOrderDetailsProvider detailsProvider;

    OrdersCache ordersCache;
    StoreCache storeCache;
    AnalyticsTracker appSession;


    /**
     * Returns only the argument Bundle for the fragment, holding the tab index and the position of
     * the order in the cached array.
     */
    public static Bundle newInstance(int tabIndex, int pastOrderPos) {
        Bundle b = createTabArguments(tabIndex);
        b.putInt("ARG_PAST_ORDER_POS", pastOrderPos);
        return b;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_order_repeat_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Perform injection
        WhitelabelComponentHolder.getInstance().inject(this);

        // Get the order object
        PastOrder[] orders = ordersCache.myOrders;
        if (orders != null) {

            // Get the order
            PastOrder order = orders[getArguments().getInt("ARG_PAST_ORDER_POS")];

            // Setup the details provider
            detailsProvider = new PastOrderDetailsProvider();
            boolean fromCurrentStoreSelected = false;
            boolean isTableOrder = false;
            boolean isRoomOrder = false;
            boolean isTableOrderToCustomplace = false;
            boolean isCollection = false;
            // A table order needs a non-empty table name, and neither the room flag nor the
            // custom-place flag may be set.
            if (order.delivery.tableName != null && !order.delivery.tableName.isEmpty() && !order.delivery.isTableOrderToRoom
                    && !order.delivery.isTableOrderToCustomplace) {
                isTableOrder = true;
            }
            // A room order needs both a non-empty room name and the room flag.
            if (order.delivery.roomName != null && !order.delivery.roomName.isEmpty() && order.delivery.isTableOrderToRoom) {
                isRoomOrder = true;
            }
            // A custom-place order needs both a non-empty custom name and the custom-place flag.
            if (order.delivery.customName != null && !order.delivery.customName.isEmpty() && order.delivery.isTableOrderToCustomplace) {
                isTableOrderToCustomplace = true;
            }
            // Collection counts only when none of the three in-venue kinds matched. Anything left
            // over is treated as delivery below.
            if (!isTableOrder && !isRoomOrder && !isTableOrderToCustomplace && order.delivery.isCollection) {
                isCollection = true;
            }
            // For example, a table name of T4 with both flags false gives TABLE. If
            // storeCache.orderMethod is also TABLE, fromCurrentStoreSelected becomes true. An
            // order with no names and isCollection false maps to DELIVERY.
            if ((isTableOrder ? OrderMethod.TABLE : isRoomOrder ? OrderMethod.ROOM_ORDER : isTableOrderToCustomplace ? OrderMethod.CUSTOM_PLACE_ORDER : isCollection ? OrderMethod.COLLECTION : OrderMethod.DELIVERY) == storeCache.orderMethod) fromCurrentStoreSelected = true;
            // The provider gets a callback that goes back, so it can leave this screen itself.
            detailsProvider.bind(getMainActivity(), view, order, fromCurrentStoreSelected, () -> goBack());

            // Show the order date
            showMessage(getTabIndex(), org.joda.time.format.DateTimeFormat.shortDateTime().withLocale(Locale.getDefault()).print(order.orderTime));

            // Track
            appSession.trackScreen("Past Order");

        }
        else {
            // The error is logged before leaving, so a missing cache is recorded rather than shown
            // as a blank screen.
            timber.log.Timber.e(new IllegalStateException("past Orders array unexpectedly null!"));
            onBackPressed2();
        }

    }


    private void goBack() {
        onBackPressed2();
    }

}
