/*
 * Keeps a toggle button in step with a basket. The constructor subscribes to the basket's
 * main-thread observable and renders once straight away, and each emission recomputes the shown
 * total and the button's visibility. The binding is itself the Subscription handed back to
 * callers, so unsubscribing it stops further updates to the button.
 */
package com.garrevio.whitelabel.views;

import android.view.View;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.util.PriceFormatter;

import rx.Subscription;

public final class BasketTotalButtonBinding implements Subscription {
    private final CustomToggleButton toggleButton;
    private final boolean priceIncludesDelivery;
    private final Store store;

    private final Subscription subscription;

    public BasketTotalButtonBinding(
            CustomToggleButton toggleButton, Basket basket,
            BusinessProfile businessProfile,
            Store store) {
        toggleButton.setState(true);
        this.toggleButton = toggleButton;
        this.priceIncludesDelivery = businessProfile.overviewPriceIncludesDelivery;
        this.store = store;
        // The explicit updatePrice call after subscribing paints the current basket without
        // waiting for an emission.
        subscription = basket.obsOnMain().subscribe(this::updatePrice);
        updatePrice(basket);
    }

    public void updatePrice(Basket basket) {
        double totalCost = basket.getTotalCost();
        // When the business's overview price excludes delivery, the delivery cost of a delivery
        // order is taken off. For example, a total of 25.00 with 3.50 delivery shows 21.50.
        if (!priceIncludesDelivery && basket.deliveryInformation != null && basket.deliveryInformation.isForDelivery) {
            totalCost -= basket.deliveryInformation.deliveryCost;
        }

        // A basket with a saved subscription and no pending change hides the button, whatever its
        // total.
        if (basket.hasSubscription && !basket.unsavedSubscriptionUpdate) {
            toggleButton.setVisibility(View.GONE);
        } else if (totalCost > 0 && basket.computeTotalQuantity() > 0) {
            toggleButton.setVisibility(View.VISIBLE);

            toggleButton.setText(formatTotal(totalCost, basket));
        } else {
            toggleButton.setVisibility(View.GONE);
        }
    }

    private String formatTotal(double total, Basket basket) {
        // This check uses the full basket cost, not the delivery-adjusted total. When the store
        // hides it, the label is the item count, for example "x3".
        if (store.isHidePriceForFreeItem(basket.getTotalCost())) {
            return "x".concat(String.valueOf(basket.computeTotalQuantity()));
        } else if (total > 999.99) {
            return PriceFormatter.format(Math.ceil(total), true);
        } else {
            return PriceFormatter.format(total, false);
        }
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
