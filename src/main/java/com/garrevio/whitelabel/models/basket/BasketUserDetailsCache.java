package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;

/**
 * The billing and delivery details that go with the current basket. It lives only in memory:
 * it is filled from the basket answers, the login answer and the last address form the server
 * accepted, and UCBasketSetAddress falls back on it for every field a form leaves blank.
 */
public final class BasketUserDetailsCache {
    private String firstName;
    private String lastName;
    private String email;
    private String telephone;
    private String country;
    private String addressLine1;
    private String addressLine2;
    private String town;
    private String postcode;
    private String deliveryAddress1;
    private String deliveryAddress2;
    private String deliveryTown;
    private String deliveryPostcode;

    public synchronized void clear() {
        firstName = null;
        lastName = null;
        email = null;
        telephone = null;
        country = null;
        addressLine1 = null;
        addressLine2 = null;
        town = null;
        postcode = null;
        deliveryAddress1 = null;
        deliveryAddress2 = null;
        deliveryTown = null;
        deliveryPostcode = null;
    }

    /** Takes the member's e-mail and billing details after a login or session restore. */
    public synchronized void setDetailsFromLoginCall(final String email, final JBasket.JBillingDetails billingDetails) {
        this.email = email;
        setBillingDetailsFromJSON(billingDetails);
    }

    /** A null block leaves the details as they are. */
    public synchronized void setBillingDetailsFromJSON(final JBasket.JBillingDetails json) {
        if (json == null) {
            return;
        }
        firstName = json.firstName;
        lastName = json.lastName;
        if (json.email != null && !json.email.isEmpty()) {
            email = json.email;
        }
        telephone = json.telephone;
        addressLine1 = json.addressLine1;
        addressLine2 = json.addressLine2;
        town = json.town;
        postcode = json.postcode;
        country = json.country;
    }

    /** A null block leaves the delivery address as it is. */
    public synchronized void setDeliveryDetailsFromJSON(final JBasket.JDeliveryDetails json) {
        if (json == null) {
            return;
        }
        setDeliveryAddressDetails(json.addressLine1, json.addressLine2, json.town, json.postcode);
    }

    public synchronized void setBillingDetails(final String addressLine1, final String addressLine2, final String town, final String postcode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.town = town;
        this.postcode = postcode;
    }

    public synchronized void setDeliveryAddressDetails(final String address1, final String address2, final String town, final String postcode) {
        this.deliveryAddress1 = address1;
        this.deliveryAddress2 = address2;
        this.deliveryTown = town;
        this.deliveryPostcode = postcode;
    }

    /** Keeps what the server accepted, after UCBasketSetAddress filled the blanks from here. */
    public synchronized void setFromAcceptedRequest(final UCBasketSetAddress.Request request) {
        firstName = request.firstName;
        lastName = request.lastName;
        email = request.email;
        telephone = request.telephone;
        country = request.country;
        addressLine1 = request.addressLine1;
        addressLine2 = request.addressLine2;
        town = request.town;
        postcode = request.postcode;
        deliveryAddress1 = request.deliveryAddressLine1;
        deliveryAddress2 = request.deliveryAddressLine2;
        deliveryTown = request.deliveryTown;
        deliveryPostcode = request.deliveryPostcode;
    }

    /** True once a first address line and a postcode are known. */
    public synchronized boolean hasBillingAddress() {
        return notEmpty(addressLine1) && notEmpty(postcode);
    }

    public synchronized boolean hasDeliveryDetails() {
        return notEmpty(deliveryAddress1) && notEmpty(deliveryPostcode);
    }

    /** First and last name joined by a space; missing parts are left out. */
    public synchronized String getFullName() {
        final StringBuilder sb = new StringBuilder();
        if (firstName != null) sb.append(firstName);
        if (lastName != null) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(lastName);
        }
        return sb.toString();
    }

    private static boolean notEmpty(final String s) {
        return s != null && !s.trim().isEmpty();
    }

    public synchronized String getFirstName() { return firstName; }
    public synchronized String getLastName() { return lastName; }
    public synchronized String getEmail() { return email; }
    public synchronized String getTelephone() { return telephone; }
    public synchronized String getCountry() { return country; }
    public synchronized String getAddressLine1() { return addressLine1; }
    public synchronized String getAddressLine2() { return addressLine2; }
    public synchronized String getTown() { return town; }
    public synchronized String getPostcode() { return postcode; }
    public synchronized String getDeliveryAddress1() { return deliveryAddress1; }
    public synchronized String getDeliveryAddress2() { return deliveryAddress2; }
    public synchronized String getDeliveryTown() { return deliveryTown; }
    public synchronized String getDeliveryPostcode() { return deliveryPostcode; }
}
