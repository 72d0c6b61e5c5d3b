package com.garrevio.whitelabel.fragments.stripe;

import com.stripe.android.view.CardInputWidget;

/**
 * The gateway-specific part of the card checkout screen: it charges the card typed into the
 * widget, or saves it first and then pays with the saved card. Outcomes go back through the
 * PaymentCallback it was built with.
 */
public interface PaymentHandler {

    /**
     * The gateway's surcharge, added on top of the basket total.
     */
    double getSurcharge();

    void addCard(CardInputWidget cardInputWidget);

    void chargeCard(CardInputWidget cardInputWidget);
}
