/*
 * Holds one driver status change as a record: the order, the new status, when it was saved, an
 * optional position, and optional customer signature and DOB data. Every field is final and set
 * once in the constructor, and each getter returns its field unchanged.
 */
package com.garrevio.whitelabel.youmesushistyling.data;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;

/**
 * A status change saved on the device until the server confirms it (see PendingUpdateStore).
 * updatedAt is when it was saved; it is also the capture date sent with a delayed update.
 */
public class DriverOrderUpdate
{
    private final int orderId;
    private final String status;
    private final String updatedAt;
    /**
     * Boxed, so either coordinate can be null, and callers must check before unboxing.
     */
    private final Float latitude;
    private final Float longitude;
    private final String svgCustomerSignature;
    /**
     * The array is stored and returned as given, not copied, so later changes made to it by the
     * caller show through in this record.
     */
    private final JDriverAppSettings.JDobIDType[] customerDobIds;
    private final String customerDob;

    public DriverOrderUpdate(int orderId, String status, String updatedAt, Float latitude, Float longitude,
                             String svgCustomerSignature, JDriverAppSettings.JDobIDType[] customerDobIds, String customerDob)
    {
        this.orderId = orderId;
        this.status = status;
        this.updatedAt = updatedAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.svgCustomerSignature = svgCustomerSignature;
        this.customerDobIds = customerDobIds;
        this.customerDob = customerDob;
    }

    public int getOrderId()
    {
        return orderId;
    }

    public String getStatus()
    {
        return status;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public String getCaptureDate()
    {
        return updatedAt;
    }

    public Float getLatitude()
    {
        return latitude;
    }

    public Float getLongitude()
    {
        return longitude;
    }

    public String getSvgCustomerSignature()
    {
        return svgCustomerSignature;
    }

    public JDriverAppSettings.JDobIDType[] getCustomerDobIds()
    {
        return customerDobIds;
    }

    public String getCustomerDob()
    {
        return customerDob;
    }
}
