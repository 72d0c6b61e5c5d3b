/*
 * Shows the driver's orders in a pull-to-refresh list, together with the total cash owed and an
 * offline banner, and turns taps on each row into status updates. While resumed, it subscribes to
 * the orders cache's state, and every change calls refresh, which redraws everything from the
 * cache. Pager events about changed orders also call refresh. Status updates go through
 * DriverOrderUpdater, whose error callback is set in onResume and cleared in onPause, and each
 * update calls refresh when done. Ending the shift asks for confirmation first, then clears the
 * cache and logs the user out.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.data.Order;
import com.garrevio.whitelabel.youmesushistyling.fragments.BasePagerFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.PendingDriverOrderDialogFragment;
import com.garrevio.whitelabel.youmesushistyling.pager.PagerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The driver's orders with the cash owed, and the status changes the driver makes: accept or
 * decline, en route, delivered, unable to deliver. Also ends the driver's shift. Pulling the list
 * down asks DriverActivity (through the orders cache) to load the orders again.
 */
public class DriverOrderListFragment extends BasePagerFragment
{
    /**
     * Key for the page position in the arguments bundle.
     */
    private static final String ARG_POSITION = "position";

    /**
     * These four fields are package-visible so that DriverOrderListFragmentInjector can set them;
     * the inject call in onCreate fills them.
     */
    @Inject
    DriverOrdersCache driverOrdersCache;
    @Inject
    DriverOrderUpdater driverOrderUpdater;
    @Inject
    UCEndDriverShift endDriverShift;
    @Inject
    UCUserLogout userLogout;

    private TextView tvOffline;
    private TextView tvCashOwed;
    private TextView tvNoOrders;
    private SwipeRefreshLayout srlOrders;
    /**
     * Created with the fragment rather than the view, so it outlives view recreation and keeps its
     * last list until refresh replaces it.
     */
    private final OrdersAdapter adapter = new OrdersAdapter();

    /**
     * Exists only between onResume and onPause, and is null the rest of the time.
     */
    private CompositeSubscription subscriptions;
    /**
     * Last connection state from updateState, kept so that refresh can redraw the offline banner
     * even if the view did not exist when the state arrived.
     */
    private boolean connected = true;

    public static DriverOrderListFragment newInstance(int position)
    {
        DriverOrderListFragment fragment = new DriverOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.driver_order_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        tvOffline = view.findViewById(R.id.tvDriverOffline);
        tvCashOwed = view.findViewById(R.id.tvDriverCashOwed);
        tvNoOrders = view.findViewById(R.id.tvDriverNoOrders);
        srlOrders = view.findViewById(R.id.srlDriverOrders);
        Button btnEndShift = view.findViewById(R.id.btnDriverEndShift);
        RecyclerView rvOrders = view.findViewById(R.id.rvDriverOrders);

        rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrders.setAdapter(adapter);

        // The spinner is not stopped here; refresh and updateState set it later from the cache's
        // loading flag or from the active state.
        srlOrders.setOnRefreshListener(() -> driverOrdersCache.requestReload());
        btnEndShift.setOnClickListener(v -> confirmEndShift());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Set on every resume and cleared in onPause, so update errors are routed to this fragment
        // only while it is in front.
        driverOrderUpdater.setErrorCallback(DriverOrderUpdater.createErrorCallback(this));

        // A fresh CompositeSubscription each time, because an RxJava CompositeSubscription that
        // has been unsubscribed unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();
        subscriptions.add(driverOrdersCache.observeState().subscribe(state -> refresh()));
        // Draws at once, because cache changes that happened while paused were not observed.
        refresh();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops the cache from calling refresh while the fragment is not in front.
        if (subscriptions != null) subscriptions.unsubscribe();
        subscriptions = null;
        driverOrderUpdater.setErrorCallback(null);
    }

    @Override
    public void updateState(boolean connected, boolean active)
    {
        // Stored before the view check so that a later refresh can still use it.
        this.connected = connected;
        if (getView() == null) return;

        tvOffline.setVisibility(connected ? View.GONE : View.VISIBLE);
        // Here the spinner follows active, while refresh sets it from the cache's isLoading;
        // whichever of the two runs last decides what is shown.
        srlOrders.setRefreshing(active);
    }

    @Override
    public void onPagerEvent(PagerEvent event)
    {
        if (event.type == PagerEvent.TYPE_ORDERS_CHANGED) refresh();
    }

    private void refresh()
    {
        // Subscriptions and update callbacks can arrive after the view is gone, when the view
        // fields would be stale.
        if (getView() == null) return;

        List<Order> orders = driverOrdersCache.getOrders();
        // setOrders copies the list, so later changes in the cache only show after the next
        // refresh.
        adapter.setOrders(orders);
        tvNoOrders.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        tvCashOwed.setText(getString(R.string.driver_cash_owed, formatMoney(driverOrdersCache.getTotalCashOwed())));
        tvOffline.setVisibility(connected ? View.GONE : View.VISIBLE);
        srlOrders.setRefreshing(driverOrdersCache.isLoading());
    }

    private static String formatMoney(float amount)
    {
        // Two decimals in the device locale; for example 12.5f gives "12.50", or "12,50" in a
        // locale that uses a decimal comma.
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    // region Status changes

    private void onOrderUpdated()
    {
        // Used as the completion callback of every status change below; it redraws from the cache.
        refresh();
    }

    private void accept(Order order)
    {
        driverOrderUpdater.updateOrderWithLocation(order.id, UCUpdateDriverOrder.STATUS_ACCEPTED, null, null, this::onOrderUpdated);
    }

    private void decline(Order order)
    {
        driverOrderUpdater.updateOrderWithLocation(order.id, UCUpdateDriverOrder.STATUS_DECLINED, null, null, this::onOrderUpdated);
    }

    private void showAcceptOrDecline(Order order)
    {
        // The listener sends the driver's choice in the dialog back to accept or decline; the
        // dialog is a child fragment of this one.
        PendingDriverOrderDialogFragment.newInstance(order, new PendingDriverOrderDialogFragment.PendingDriverOrderListener()
        {
            @Override
            public void onAccept(Order order)
            {
                accept(order);
            }

            @Override
            public void onDecline(Order order)
            {
                decline(order);
            }
        }).show(getChildFragmentManager(), PendingDriverOrderDialogFragment.class.getSimpleName());
    }

    private void markEnRoute(Order order)
    {
        driverOrderUpdater.updateOrderWithLocation(order.id, UCUpdateDriverOrder.STATUS_EN_ROUTE, null, null, this::onOrderUpdated);
    }

    /**
     * "processed" updates are saved on the device first and sent when connected.
     */
    private void markDelivered(Order order)
    {
        // Unlike the other status changes, this one goes through updateOrderWithProofOfAge,
        // passing null for its three extra values.
        driverOrderUpdater.updateOrderWithProofOfAge(order.id, UCUpdateDriverOrder.STATUS_PROCESSED, null, null, null, this::onOrderUpdated);
    }

    /**
     * Opens the unable-to-deliver report over the driver screen; the list redraws from the orders
     * cache once the server has taken it.
     */
    private void showUnableToDeliver(Order order)
    {
        // Uses the activity's fragment manager, not the child one, so the report covers the whole
        // screen and not just this page.
        DriverUnableToDeliverFragment.newInstance(order.id).show(requireActivity().getSupportFragmentManager());
    }

    // endregion

    // region End shift

    private void confirmEndShift()
    {
        // Only the positive button ends the shift; any other answer does nothing.
        DialogFactory.showConfirmDialog(requireContext(), getString(R.string.driver_end_shift_title), getString(R.string.driver_end_shift_message),
                getString(R.string.yes), getString(R.string.no), new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        super.onPositive(dialog);
                        endShift();
                    }
                });
    }

    private void endShift()
    {
        endDriverShift.requestAsync(null).subscribe(this::onShiftEnded, true, null);
    }

    /**
     * Once the shift has ended the driver is logged out, which takes DriverActivity back to the
     * start screen.
     */
    private void onShiftEnded(Boolean ended)
    {
        // The cache is emptied before logging out, so no orders from the ended shift are left in
        // it.
        if (ended)
        {
            driverOrdersCache.clear();
            // The result of the logout is ignored here.
            userLogout.requestAsync(null).subscribe(loggedOut -> { }, true, null);
        }
        else
        {
            showErrorDialog(R.string.driver_end_shift_error_title, R.string.driver_end_shift_error_message);
        }
    }

    // endregion

    private class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder>
    {
        /**
         * The adapter's own copy of the orders, replaced as a whole by setOrders.
         */
        private final List<Order> orders = new ArrayList<>();

        void setOrders(List<Order> newOrders)
        {
            orders.clear();
            orders.addAll(newOrders);
            // Full redraw with no item diffing, so every visible row binds again on each refresh.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position)
        {
            holder.bind(orders.get(position));
        }

        @Override
        public int getItemCount()
        {
            return orders.size();
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder
    {
        final TextView tvTitle;
        final TextView tvAddress;
        final TextView tvStatus;
        final TextView tvDetails;
        final Button btnAccept;
        final Button btnEnRoute;
        final Button btnDelivered;
        final Button btnUnable;

        OrderViewHolder(View itemView)
        {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvDriverOrderTitle);
            tvAddress = itemView.findViewById(R.id.tvDriverOrderAddress);
            tvStatus = itemView.findViewById(R.id.tvDriverOrderStatus);
            tvDetails = itemView.findViewById(R.id.tvDriverOrderDetails);
            btnAccept = itemView.findViewById(R.id.btnDriverOrderAccept);
            btnEnRoute = itemView.findViewById(R.id.btnDriverOrderEnRoute);
            btnDelivered = itemView.findViewById(R.id.btnDriverOrderDelivered);
            btnUnable = itemView.findViewById(R.id.btnDriverOrderUnable);
        }

        void bind(Order order)
        {
            // A null display status is shown as an empty string.
            String status = order.getDisplayStatus() != null ? order.getDisplayStatus() : "";

            tvTitle.setText(getString(R.string.driver_order_title, order.businessOrderId, order.getCustomerName()));
            tvAddress.setText(order.getAddress());
            // A non-null pendingStatus selects the pending-send wording for the status line.
            tvStatus.setText(order.pendingStatus != null
                    ? getString(R.string.driver_order_status_pending_send, status)
                    : getString(R.string.driver_order_status, status));

            StringBuilder details = new StringBuilder();
            // The total and payment type always come first; each optional line is added only when
            // its value is present.
            details.append(getString(R.string.driver_order_total, formatMoney(order.totalCost), order.paymentType != null ? order.paymentType : ""));
            if (order.storeName != null) details.append('\n').append(order.storeName);
            if (order.contactNumber != null) details.append('\n').append(order.contactNumber);
            if (order.requestedDeliveryTime != null) details.append('\n').append(order.requestedDeliveryTime);
            // For message, an empty string is skipped as well as null.
            if (order.message != null && !order.message.isEmpty()) details.append('\n').append(order.message);
            tvDetails.setText(details);

            // While an update for this order is still pending, every action button is hidden, so a
            // second status change cannot be sent on top of it.
            boolean waiting = order.pendingStatus != null;
            boolean pending = "pending".equals(status);
            boolean unassigned = "unassigned".equals(status);
            boolean accepted = UCUpdateDriverOrder.STATUS_ACCEPTED.equals(status);
            boolean enRoute = UCUpdateDriverOrder.STATUS_EN_ROUTE.equals(status);

            // Accept shows for pending or unassigned orders, en route only for accepted ones, and
            // delivered and unable for accepted or en route ones. For example, an accepted order
            // shows en route, delivered and unable, while an en route order shows only delivered
            // and unable.
            btnAccept.setVisibility(!waiting && (pending || unassigned) ? View.VISIBLE : View.GONE);
            btnEnRoute.setVisibility(!waiting && accepted ? View.VISIBLE : View.GONE);
            btnDelivered.setVisibility(!waiting && (accepted || enRoute) ? View.VISIBLE : View.GONE);
            btnUnable.setVisibility(!waiting && (accepted || enRoute) ? View.VISIBLE : View.GONE);

            // Pending orders open the accept-or-decline dialog; unassigned ones are accepted
            // straight away.
            btnAccept.setOnClickListener(v -> {
                if (pending) showAcceptOrDecline(order);
                else accept(order);
            });
            // Listeners are set again on every bind because holders are reused for other rows;
            // each listener captures the order of this bind.
            btnEnRoute.setOnClickListener(v -> markEnRoute(order));
            btnDelivered.setOnClickListener(v -> markDelivered(order));
            btnUnable.setOnClickListener(v -> showUnableToDeliver(order));
        }
    }
}
