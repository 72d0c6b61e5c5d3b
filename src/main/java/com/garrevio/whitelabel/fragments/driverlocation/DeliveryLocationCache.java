package com.garrevio.whitelabel.fragments.driverlocation;

import android.widget.Toast;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The order whose driver the customer can track (set when an order is placed, or picked from the
 * past orders), the store's phone number, and the last driver location the server gave for it.
 * startTracking asks the server for the location and opens DriverLocationDialog on the current
 * screen. Every change is announced on observeStatus with STATUS_CHANGED.
 */
public class DeliveryLocationCache
{
    public static final int STATUS_CHANGED = 0;

    WhitelabelApp app;
    ActivityRegistry<BaseActivity> activityRegistry;

    private Integer businessOrderId;
    private String storeContactPhoneNumber;
    private UCGetDriverLocationForOrder driverLocationUseCase;
    private UCGetDriverLocationForOrder.Result locationResult;
    private DriverLocationState status = DriverLocationState.NONE;

    private final Subject<Integer, Integer> statusSubject = PublishSubject.<Integer>create().toSerialized();

    public DeliveryLocationCache()
    {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    /**
     * Forgets the order, the phone number, the use case and the location.
     */
    public synchronized void clear()
    {
        businessOrderId = null;
        storeContactPhoneNumber = null;
        driverLocationUseCase = null;
        locationResult = null;
        setStatus(DriverLocationState.NONE);
    }

    public synchronized void setBusinessOrderId(Integer businessOrderId)
    {
        this.businessOrderId = businessOrderId;
    }

    public synchronized Integer getBusinessOrderId()
    {
        return businessOrderId;
    }

    public synchronized void setStoreContactPhoneNumber(String storeContactPhoneNumber)
    {
        this.storeContactPhoneNumber = storeContactPhoneNumber;
    }

    public synchronized String getStoreContactPhoneNumber()
    {
        return storeContactPhoneNumber;
    }

    /**
     * Stores what getDriverLocationForOrder returned for the tracked order.
     */
    public synchronized void setLocationResult(UCGetDriverLocationForOrder.Result result)
    {
        locationResult = result;
        if (result != null && businessOrderId == null) businessOrderId = result.orderId;
        setStatus(result != null ? DriverLocationState.fromDeliveryStatus(result.deliveryStatus) : DriverLocationState.NONE);
    }

    public synchronized UCGetDriverLocationForOrder.Result getLocationResult()
    {
        return locationResult;
    }

    public synchronized DriverLocationState getStatus()
    {
        return status;
    }

    private void setStatus(DriverLocationState status)
    {
        this.status = status;
        statusSubject.onNext(STATUS_CHANGED);
    }

    /**
     * Delivered on the main thread.
     */
    public Observable<Integer> observeStatus()
    {
        return statusSubject.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized UCGetDriverLocationForOrder getDriverLocationUseCase()
    {
        return driverLocationUseCase;
    }

    /**
     * Asks for the tracked order's driver location with useCase and, once the server has answered,
     * shows it in a DriverLocationDialog. Does nothing when no order is set.
     */
    public void startTracking(UCGetDriverLocationForOrder useCase)
    {
        Integer orderId;
        synchronized (this)
        {
            driverLocationUseCase = useCase;
            orderId = businessOrderId;
        }
        if (orderId == null || useCase == null) return;

        useCase.requestAsync(UCGetDriverLocationForOrder.createRequestForStart(orderId)).subscribe(
                this::onTrackingStarted,
                true,
                null);
    }

    /**
     * Asks for the tracked order's location again; the answer arrives through setLocationResult.
     */
    public void refresh()
    {
        UCGetDriverLocationForOrder useCase;
        Integer orderId;
        synchronized (this)
        {
            useCase = driverLocationUseCase;
            orderId = locationResult != null ? Integer.valueOf(locationResult.orderId) : businessOrderId;
        }
        if (orderId == null || useCase == null) return;

        useCase.requestAsync(UCGetDriverLocationForOrder.createRequestForRenew(orderId)).subscribe(result -> { }, false, null);
    }

    private void onTrackingStarted(Boolean found)
    {
        if (found)
        {
            activityRegistry.current().subscribe(this::showDialog);
        }
        else
        {
            Toast.makeText(app, R.string.driver_location_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog(BaseActivity activity)
    {
        if (activity == null || activity.isFinishing()) return;

        DriverLocationDialog.newInstance().show(activity.getSupportFragmentManager(), DriverLocationDialog.class.getSimpleName());
    }
}
