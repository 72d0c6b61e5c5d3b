/*
 * Shows the past orders held in the injected orders cache in a swipe-to-refresh list, and sends
 * each tap either to an options dialog or to the order detail screen. Views are bound and
 * dependencies injected in onViewCreated, before onResume can start a refresh that uses srlRefresh
 * and myOrdersGet. Each resume subscribes to driver and order-cache event streams and then starts
 * a reload. Whether the async request succeeds or fails, the spinner stops and the empty hint is
 * recomputed from ordersCache.myOrders. The adapter reads the same cache, so an order event of 1
 * only redraws the list, while 0 and 2 request the orders again.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEvents;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Lists the user's past orders
 * Tapping an order opens its details or the driver location options
 */
public final class MyOrdersFragment extends BaseTabFragment implements
        OnPastOrderClickListener {

    // region Injected Objects
    @BindView(R.id.rvPastOrders)
    RecyclerView rvPastOrders;

    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @Inject
    OrdersCache ordersCache;

    @Inject
    SelectionStack selectionStack;

    @Inject
    UserDetailsCache userDetailsCache;

    @Inject
    UCUserLogout userLogout;

    @Inject
    UCMyOrdersGet myOrdersGet;

    @Inject
    UCGetDriverLocationForOrder driverLocationForOrder;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    StyleSettings styleSettings;

    @Inject
    DeliveryLocationCache driverLocation;

    @Inject
    DriverEvents driverEvents;
    // endregion

    // region Temp Objects
    private PastOrdersAdapter adapter;
    // endregion

    // region Initialization
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_orders_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection runs after binding and before the lines below use analyticsTracker,
        // ordersCache and the use cases, which are null until it runs.
        WhitelabelComponentHolder.getInstance().inject(this);

        showMessage(getTabIndex(), "My Orders");
        analyticsTracker.trackScreen("Past Orders List");

        // A swipe uses the same reload path as onResume and the event handlers.
        srlRefresh.setOnRefreshListener(this::refreshOrders);
        setUpRecyclerView(rvPastOrders);
    }

    private void setUpRecyclerView(@NonNull RecyclerView rv) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        rv.setLayoutManager(llm);

        // The adapter is given the cache itself and this fragment as its click listener, so taps
        // on rows come back to onOrderClicked.
        adapter = new PastOrdersAdapter(ordersCache, this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(adapter);
    }

    public void refreshOrders() {
        // The spinner is turned on here because a refresh can also start from onResume or an
        // event, not only from a swipe.
        srlRefresh.setRefreshing(true);

        // Both result callbacks hide the spinner and update the empty hint, so the list never
        // stays in its loading state after the request ends.
        myOrdersGet.requestAsync(null).subscribe(
                this::onRefreshDone,
                true,
                this::onRefreshFailed);
    }

    private void onRefreshDone(@NonNull Boolean userWasLoggedOut) {
        srlRefresh.setRefreshing(false);
        updateEmptyHint();
    }

    private void onRefreshFailed() {
        srlRefresh.setRefreshing(false);

        updateEmptyHint();
        Toast.makeText(getContext(), "Couldn't refresh orders list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both streams are subscribed again on every resume and added to the subscriptions
        // collection kept by the base fragment.
        subscriptions.add(
                driverEvents.observe().subscribe(this::onDriverEvent));

        subscriptions.add(
                ordersCache.obsOnMain().subscribe(this::onOrderEvent));

        // Reloading on each resume makes a return to this tab show the current orders.
        refreshOrders();
    }

    private void onDriverEvent(Integer integer) {
        // Only driver event 0 causes a reload; any other value is ignored.
        if (integer.equals(0))
            refreshOrders();
    }

    // 1 redraws the list, 0 and 2 reload it
    private void onOrderEvent(Integer integer) {
        if (integer.equals(1)) {
            adapter.refreshOrders();
            return;
        }

        // Any value other than 0, 1 or 2 falls through with no effect.
        if(integer.equals(0) || integer.equals(2)){
            refreshOrders();
        }
    }

    // endregion

    public void updateEmptyHint() {
        final PastOrder[] orders = ordersCache.myOrders;
        // A null array and an empty one both count as having no orders, so the list is hidden and
        // the hint is shown.
        boolean hasItemsToShow = orders != null && orders.length > 0;

        if (hasItemsToShow) {
            rvPastOrders.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvPastOrders.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderClicked(final PastOrder order, final int position){
        // The dialog needs the activity's fragment manager. If getMainActivity is null or the
        // order cannot show the location dialog, the tap goes straight to the detail screen.
        if (getMainActivity() != null && order.canShowLocationDialog()) {
            PastOrderOptionsDialog dialog = PastOrderOptionsDialog.newInstance(new PastOrderOptionsDialog.PastOrderOptionsListener() {
                @Override
                public void onDriverLocationSelected() {
                    // Clearing first drops the order id and phone number of any previously tracked
                    // order before the new ones are set and tracking starts.
                    driverLocation.clear();

                    driverLocation.setBusinessOrderId(order.businessOrderId);
                    driverLocation.setStoreContactPhoneNumber(order.storeContactNumber);
                    driverLocation.startTracking(driverLocationForOrder);
                }

                @Override
                public void onViewOrderSelected() {
                    // Like the else branch below, this opens the detail screen with the tab index
                    // and the tapped list position as its arguments.
                    final Bundle args = PastOrderRepeatFragment.newInstance(getTabIndex(), position);
                    navigateToWithArguments(PastOrderRepeatFragment.class, args);
                }
            });

            dialog.show(getMainActivity().getSupportFragmentManager(), PastOrderOptionsDialog.class.getSimpleName());
        } else {
            Bundle args = PastOrderRepeatFragment.newInstance(getTabIndex(), position);
            navigateToWithArguments(PastOrderRepeatFragment.class, args);
        }
    }
}
