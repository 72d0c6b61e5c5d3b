package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The logged-in member as the login, restore-session and password-reset answers carry it.
 */
public final class JMember {
    public String id;
    public String email;
    /** "customer" or "driver" (UserDetailsCache.TYPE_CUSTOMER / TYPE_DRIVER). */
    public String type;
    public String firstName;
    public String lastName;
    public String telephone;
    public String dob;
    public boolean marketingOptIn;
    public int deliveryAddressCount;
    public String loyaltyOrders;
    public String phoneOrders;
    public int loyaltyPoints;
    public double referFriendBalance;
    public String referFriendCode;
    public boolean inviteNotValidated;
    /** "code_sent" or "code_not_sent"; see MobileNotValidated. */
    public String mobileNotValidated;
    public boolean canRequestUnassignedOrders;
    public boolean canRefundItems;
    public boolean automaticEnRouteDetection;
    public boolean canCreateManualPayments;
    public String endDriverShiftRestrictions;
    public JBasket.JBillingDetails billingDetails;
    /** Present for businesses whose members also live in a Magento shop. */
    public JCustomData customData;
}
