/*
 * Sends a driver's status change for an order to the server through UCUpdateDriverOrder. A
 * "processed" status is first saved to PendingUpdateStore and marked pending in DriverOrdersCache.
 * The caller's callback then runs, and the request goes out quietly in the background only if the
 * device is connected. Any other status is sent at once, with a progress entry on the
 * SelectionStack and the error callback on failure. A successful background send deletes the saved
 * update and clears the cache's pending marker. loadPendingUpdates replays every saved update the
 * same way.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.util.SparseArray;

import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.TimestampFormatter;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.driverappsettings.DobIDType;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.youmesushistyling.data.DriverOrderUpdate;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.data.LineItemRefund;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStore;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import java.util.List;

import rx.functions.Action0;
import uk.co.hungrrr.bigmannysburgers.R;

public class DriverOrderUpdater
{

    /**
     * These package-visible dependencies are not assigned in this class; the inject call in the
     * constructor has to supply them before any update is sent.
     */
    UCUpdateDriverOrder updateOrderUseCase;

    SelectionStack selectionStack;

    ConnectivitySubject connectivitySubject;

    PendingUpdateStore pendingUpdateStore;

    DriverOrdersCache localOrderStore;

    /**
     * Optional; while null, a failed foreground update is not reported to anyone.
     */
    private Action0 errorCallback;

    private TimestampFormatter timestampFormatter = TimestampFormatter.getInstance();

    /**
     * Builds an error callback to pass to setErrorCallback. It captures the fragment, so the
     * dialog opens on that fragment whenever a foreground update fails.
     */
    public static Action0 createErrorCallback(final BaseFragment fragment)
    {
        return () -> showUpdateError(fragment);
    }

    private static void showUpdateError(BaseFragment fragment)
    {
        fragment.showErrorDialog(R.string.driver_updating_order_error_header, R.string.driver_updating_order_error_content);
    }

    public DriverOrderUpdater()
    {
        // Injection must happen before any public method runs, because every send path uses the
        // injected fields.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public void setErrorCallback(Action0 errorCallback)
    {
        this.errorCallback = errorCallback;
    }

    public void updateOrderWithProofOfAge(int orderId, String status, List<DobIDType> customerDobType, org.joda.time.DateTime customerDob, String svgCustomerSignature, final Action0 callback)
    {
        // A null status drops the update entirely, and the caller's callback is never invoked.
        if(status == null) return;

        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.createRequest(orderId, status, LocationUpdatesService.lastLocation);
        UCUpdateDriverOrder.addProofOfAgeInfo(request, svgCustomerSignature, customerDobType, customerDob);
        sendUpdate(request, callback);
    }

    public void updateOrderWithLocation(int orderId, String status, String latitude, String longitude, final Action0 callback)
    {
        // The explicit latitude and longitude travel alongside the last known device location.
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.createRequest(orderId, status, LocationUpdatesService.lastLocation, latitude, longitude);
        sendUpdate(request, callback);
    }

    public void updateOrderRefundState(
            int orderId, String status, SparseArray<LineItemRefund> lineItemRefunds, SparseArray<Integer> accessoryAmountRefunds,
            final Action0 callback)
    {
        // Unlike the other two entry points, this request is built without the device location.
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.createRequestForRefundState(orderId, status, lineItemRefunds, accessoryAmountRefunds);
        sendUpdate(request, callback);
    }

    // ------ UPDATE ------

    private void sendUpdate(UCUpdateDriverOrder.Request request, final Action0 callback)
    {
        // For "processed", the callback fires once the update is stored locally, not when the
        // server accepts it.
        if("processed".equals(request.status)) // if the order was processed, save and send when possible
        {
            saveOrderLocally(request, callback);
        }
        else // otherwise send immediately
        {
            sendRequest(request, true, callback);
        }
    }

    private void sendRequest(UCUpdateDriverOrder.Request request, final boolean showProgress, final Action0 callback)
    {
        // The tag "UCUpdateDriverOrder" must match the remove calls in onUpdateResult and
        // onUpdateFailed, or the progress entry stays on the stack.
        if(showProgress) selectionStack.pushResource(R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

        updateOrderUseCase.requestAsync(request).subscribe(
                response -> onUpdateResult(showProgress, callback, response),
                showProgress,
                () -> onUpdateFailed(showProgress)
        );
    }

    /**
     * A true result runs the callback. A false result alerts the user only for foreground sends. A
     * background send that returns false leaves its saved update in place, so the next
     * loadPendingUpdates tries it again.
     */
    private void onUpdateResult(boolean showProgress, Action0 callback, Boolean result)
    {
        if(showProgress) selectionStack.remove("UCUpdateDriverOrder");

        if(result)
        {
            callback.call();
        }
        else if(showProgress)
        {
            if(errorCallback != null) errorCallback.call();
        }
    }

    private void onUpdateFailed(boolean showProgress)
    {
        // Background sends ignore this path, so their saved update is kept for a later retry.
        if(showProgress)
        {
            selectionStack.remove("UCUpdateDriverOrder");

            if(errorCallback != null) errorCallback.call();
        }
    }

    // ------ ORDERS CACHE ------

    private void saveOrderLocally(final UCUpdateDriverOrder.Request request, final Action0 callback)
    {
        // The timestamp is the moment of saving, not of sending, so a retried update keeps its
        // original time.
        final DriverOrderUpdate update = new DriverOrderUpdate(
                request.orderId, request.status, timestampFormatter.format(AppUtils.now()),
                request.latitude, request.longitude, request.svgCustomerSignature, request.customerDobIds, request.customerDob);
        // Everything after the save happens in onOrderSaved, which the store calls once the write
        // completes.
        pendingUpdateStore.save(update, () -> onOrderSaved(update, callback));
    }

    private void onOrderSaved(DriverOrderUpdate update, Action0 callback)
    {
        storeOrder(update);
        callback.call();
        // Offline, nothing is sent now; the update waits in the store until loadPendingUpdates
        // runs while connected.
        if(connectivitySubject.isConnected()) sendOrder(update, false);
    }

    public void loadPendingUpdates()
    {
        pendingUpdateStore.loadAll(this::syncOrders);
    }

    /**
     * Every loaded update is marked pending in the cache first, so all show as pending before any
     * send result comes back.
     */
    private void syncOrders(List<DriverOrderUpdate> updates)
    {
        for(DriverOrderUpdate order : updates)
        {
            storeOrder(order);
        }
        for(DriverOrderUpdate order : updates)
        {
            // Connectivity is checked again for each order, so updates after a lost connection
            // stay saved for the next run.
            if(connectivitySubject.isConnected()) sendOrder(order, true);
        }
    }

    private void storeOrder(DriverOrderUpdate order)
    {
        localOrderStore.setPendingUpdate(order.getOrderId(), order.getUpdatedAt(), order.getStatus());
    }

    private void removeOrder(DriverOrderUpdate order)
    {
        localOrderStore.clearPendingUpdate(order.getOrderId());
    }

    /**
     * The flag only goes into the request. sendRequest always gets false here, so background sends
     * push no progress entry and never call errorCallback.
     */
    private void sendOrder(final DriverOrderUpdate order, boolean showProgress)
    {
        UCUpdateDriverOrder.Request request = UCUpdateDriverOrder.createRequest(order, LocationUpdatesService.lastLocation, showProgress);
        sendRequest(request, false, () -> markOrderSent(order));
    }

    private void markOrderSent(DriverOrderUpdate order)
    {
        // The deletion result is not awaited, and the cache marker is cleared right after it is
        // requested.
        pendingUpdateStore.delete(order.getOrderId(), null);
        removeOrder(order);
    }
}
