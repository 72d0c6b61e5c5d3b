/*
 * Lets a driver report one order as undeliverable, with a reason picked from radio buttons and
 * optional notes. newInstance puts the order id in the arguments. onViewCreated uses it to look
 * the order up in the orders cache for the title, and adds one radio button per reason, using the
 * reason's position as the button id. submit turns the checked id back into a reason, pushes a
 * progress entry under PROGRESS_TAG and sends the update with the last known location. Both result
 * callbacks remove that entry, and only a true result pops this fragment.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.data.Order;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Reports that an order could not be delivered: the driver picks one of the reasons in
 * UnableToDeliverReasons and may add notes. It is shown over the driver screen (show) and closes
 * itself once the server has taken the update.
 */
public class DriverUnableToDeliverFragment extends BaseFragment {

    /**
     * Key for the order id in the arguments bundle; getOrderId reads it back.
     */
    private static final String ARG_ORDER_ID = "orderId";
    /**
     * The same tag is pushed in submit and removed in both onUpdated and onUpdateFailed, so the
     * progress entry of a request is taken away whichever way it ends.
     */
    private static final String PROGRESS_TAG = "unableToDeliver";

    /**
     * The orders cache is read in onViewCreated; the other three are used in submit and its
     * callbacks.
     */
    DriverOrdersCache driverOrdersCache;
    UserDetailsCache userDetailsCache;
    SelectionStack selectionStack;
    UCUpdateDriverOrder updateOrderUseCase;

    /**
     * Its checked id is used directly as an index into UNABLE_TO_DELIVER_REASONS.
     */
    private RadioGroup rgReasons;
    private EditText etNotes;

    /**
     * The id goes in the arguments rather than a field so that it survives the fragment being
     * recreated by the framework.
     */
    public static DriverUnableToDeliverFragment newInstance(int orderId) {
        DriverUnableToDeliverFragment fragment = new DriverUnableToDeliverFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the fragment above the current content and adds it to the back stack.
     */
    public void show(FragmentManager fragmentManager) {
        // The fragment is added over android.R.id.content instead of replacing it, so the screen
        // underneath stays; the back-stack entry lets close() and the back button remove it by
        // popping.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this).addToBackStack(DriverUnableToDeliverFragment.class.getName()).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, so the cache is in place when onViewCreated reads
        // it.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.driver_unable_to_deliver_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvOrder = view.findViewById(R.id.tvUnableToDeliverOrder);
        rgReasons = view.findViewById(R.id.rgUnableToDeliverReasons);
        etNotes = view.findViewById(R.id.etUnableToDeliverNotes);
        view.findViewById(R.id.btnUnableToDeliverSubmit).setOnClickListener(v -> submit());
        view.findViewById(R.id.btnUnableToDeliverCancel).setOnClickListener(v -> close());

        // getOrder may give null, for example for an order no longer in the cache or for id 0 when
        // there are no arguments; the title is then left blank instead of failing.
        Order order = driverOrdersCache.getOrder(getOrderId());
        tvOrder.setText(order != null ? getString(R.string.driver_order_title, order.businessOrderId, order.getCustomerName()) : "");

        // The radio buttons' ids are the reasons' positions in the list.
        List<UnableToDeliverReasons.UnableToDeliverReason> reasons = UnableToDeliverReasons.UNABLE_TO_DELIVER_REASONS;
        // With three reasons the buttons get ids 0, 1 and 2; submit depends on this mapping to
        // pick the reason.
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(requireContext());
            button.setId(i);
            button.setText(reasons.get(i).textResId);
            rgReasons.addView(button);
        }
    }

    private int getOrderId() {
        // Gives 0 when no arguments were set, that is when the fragment was not built through
        // newInstance.
        return getArguments() != null ? getArguments().getInt(ARG_ORDER_ID) : 0;
    }

    private void submit() {
        // RadioGroup reports -1 when no button is checked.
        int checked = rgReasons.getCheckedRadioButtonId();
        // Rejects both no selection (-1) and any id outside the list, so the get below cannot
        // throw.
        if (checked < 0 || checked >= UnableToDeliverReasons.UNABLE_TO_DELIVER_REASONS.size()) {
            showErrorDialog(R.string.driver_unable_to_deliver_title, R.string.driver_unable_to_deliver_reason_required);
            return;
        }

        UnableToDeliverReasons.UnableToDeliverReason reason = UnableToDeliverReasons.UNABLE_TO_DELIVER_REASONS.get(checked);
        // Notes made only of whitespace trim to empty and are then sent as null.
        String notes = etNotes.getText().toString().trim();

        // lastLocation is null until a position has been received, and is passed on as it is.
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.createRequest(
                getOrderId(), UCUpdateDriverOrder.STATUS_UNABLE_TO_DELIVER, LocationUpdatesService.lastLocation,
                reason.key, notes.isEmpty() ? null : notes);

        selectionStack.pushResource(R.string.driver_updating_order_progress_stack, PROGRESS_TAG);
        updateOrderUseCase.requestAsync(request).subscribe(this::onUpdated, true, this::onUpdateFailed);
    }

    private void onUpdated(Boolean updated) {
        selectionStack.remove(PROGRESS_TAG);
        // On a false result the form stays open, so the driver can submit again.
        if (updated) {
            close();
        } else {
            showErrorDialog(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
        }
    }

    private void onUpdateFailed() {
        selectionStack.remove(PROGRESS_TAG);
    }

    private void close() {
        // The result can arrive after the fragment has been removed, for example by the back
        // button; getParentFragmentManager would then throw, so nothing is popped.
        if (isAdded()) getParentFragmentManager().popBackStack();
    }
}
