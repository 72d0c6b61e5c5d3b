/*
 * The dialog keeps no location of its own and reads everything from the injected
 * DeliveryLocationCache. onCreateDialog builds the views. onResume subscribes to the cache's
 * status stream, draws once and schedules the refresh loop. Each refresh asks the cache to request
 * the location again and reposts itself on the main-thread handler. When the cache stores a new
 * answer, the status change it announces makes showLocation redraw. onPause stops both the timer
 * and the subscription, so nothing refreshes or redraws while the dialog is not resumed.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Shows where the driver of the order tracked by DeliveryLocationCache is: the delivery status, the
 * driver's name and distance from the delivery address. While shown it asks the server for the
 * location again every REFRESH_INTERVAL_MS. The store can be called from it.
 */
public class DriverLocationDialog extends DialogFragment
{
    /**
     * 15 seconds between renewal requests. The first one fires 15 seconds after onResume, because
     * the view is drawn from the cached answer at once.
     */
    private static final long REFRESH_INTERVAL_MS = 15_000;

    /**
     * Package-private so DriverLocationDialogInjector can assign it. It is set in onCreate, before
     * onResume first uses it.
     */
    @Inject
    DeliveryLocationCache deliveryLocationCache;

    /**
     * These stay null until onCreateDialog has built the view. showLocation takes a null tvStatus
     * to mean there is nothing to draw yet.
     */
    private TextView tvStatus;
    private TextView tvDriver;
    private TextView tvDistance;
    private Button btnCallStore;

    /**
     * Kept so onPause can unsubscribe. It is null while the dialog is paused.
     */
    private Subscription statusSubscription;
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is shared by every post, so removeCallbacks in onPause finds the
     * pending one. A fresh lambda on each post would not match.
     */
    private final Runnable refreshTask = this::refreshLocation;

    public static DriverLocationDialog newInstance()
    {
        return new DriverLocationDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injecting here guarantees deliveryLocationCache is set before onResume subscribes to it.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // No parent is given because the AlertDialog attaches the view itself through setView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.driver_location_dialog, null);

        tvStatus = view.findViewById(R.id.tvDriverLocationStatus);
        tvDriver = view.findViewById(R.id.tvDriverLocationDriver);
        tvDistance = view.findViewById(R.id.tvDriverLocationDistance);
        btnCallStore = view.findViewById(R.id.btnDriverLocationCallStore);
        view.findViewById(R.id.btnDriverLocationClose).setOnClickListener(v -> dismiss());
        btnCallStore.setOnClickListener(v -> callStore());

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.driver_location_title)
                .setView(view)
                .create();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // observeStatus delivers on the main thread, so showLocation can touch the views directly.
        statusSubscription = deliveryLocationCache.observeStatus().subscribe(status -> showLocation());
        // The status stream is a PublishSubject and does not replay past changes, so the current
        // state is drawn here explicitly.
        showLocation();
        handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The loop continues only by reposting from refreshLocation, so removing the pending post
        // ends it.
        handler.removeCallbacks(refreshTask);
        if (statusSubscription != null) statusSubscription.unsubscribe();
        statusSubscription = null;
    }

    private void refreshLocation()
    {
        deliveryLocationCache.refresh();
        // Reposts even when the cache's refresh returns early for lack of an order or use case, so
        // the loop keeps running until onPause.
        handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    private void showLocation()
    {
        if (tvStatus == null) return;

        UCGetDriverLocationForOrder.Result result = deliveryLocationCache.getLocationResult();
        DriverLocationState status = deliveryLocationCache.getStatus();

        tvStatus.setText(statusText(status));

        String driverName = result != null ? result.driverFirstName : null;
        // With no driver name the text is cleared and the row hidden.
        tvDriver.setText(driverName != null ? getString(R.string.driver_location_driver, driverName) : "");
        tvDriver.setVisibility(driverName != null ? View.VISIBLE : View.GONE);

        // Distance is shown only while en route with all four coordinates known. For example,
        // DELIVERED with full coordinates shows no distance.
        boolean hasDistance = status == DriverLocationState.EN_ROUTE && result != null
                && result.driverLat != null && result.driverLng != null
                && result.deliveryLat != null && result.deliveryLng != null;
        if (hasDistance)
        {
            float[] distance = new float[1];
            // Writes the distance in metres into distance[0].
            Location.distanceBetween(result.driverLat, result.driverLng, result.deliveryLat, result.deliveryLng, distance);
            // Metres become kilometres with one decimal in the device locale. For example, 2345 m
            // gives "2.3", or "2,3" where a comma is the decimal mark.
            tvDistance.setText(getString(R.string.driver_location_distance, String.format(Locale.getDefault(), "%.1f", distance[0] / 1000f)));
        }
        tvDistance.setVisibility(hasDistance ? View.VISIBLE : View.GONE);

        String phone = deliveryLocationCache.getStoreContactPhoneNumber();
        // The call button is hidden when no phone number is set or it is empty.
        btnCallStore.setVisibility(phone != null && !phone.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String statusText(DriverLocationState status)
    {
        switch (status)
        {
            case PREPARING:
                return getString(R.string.driver_location_status_preparing);
            case EN_ROUTE:
                return getString(R.string.driver_location_status_en_route);
            case DELIVERED:
                return getString(R.string.driver_location_status_delivered);
            case NOT_DELIVERED:
                return getString(R.string.driver_location_status_not_delivered);
            // NONE, and any state not listed above, shows the unknown text.
            default:
                return getString(R.string.driver_location_status_unknown);
        }
    }

    private void callStore()
    {
        String phone = deliveryLocationCache.getStoreContactPhoneNumber();
        if (phone == null) return;

        // ACTION_DIAL only opens the dialer with the number filled in; the member still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Without an app that handles dialling, startActivity would throw, so the intent is
        // checked first and otherwise nothing happens.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null)
        {
            startActivity(intent);
        }
    }
}
