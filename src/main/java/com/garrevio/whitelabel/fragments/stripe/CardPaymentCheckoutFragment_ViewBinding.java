/*
 * Connects the checkout fragment's bound view fields to its inflated layout and wires the charge
 * button to onChargeCard, then undoes all of it in unbind. The constructor runs once per view,
 * from the ButterKnife.bind call in the fragment's onViewCreated.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.bigmannysburgers.R;

public final class CardPaymentCheckoutFragment_ViewBinding implements Unbinder {
    private CardPaymentCheckoutFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View chargeCardView;

    public CardPaymentCheckoutFragment_ViewBinding(final CardPaymentCheckoutFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvTotalLabel, "field 'tvTotalLabel'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
        target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
        target.cbSaveCardForFutureCheckout = Utils.findRequiredViewAsType(source, R.id.cbSaveCardForFutureCheckout, "field 'cbSaveCardForFutureCheckout'", CheckBox.class);
        target.tvSaveCardForFutureCheckout = Utils.findRequiredViewAsType(source, R.id.tvSaveCardForFutureCheckout, "field 'tvSaveCardForFutureCheckout'", TextView.class);
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tvChargeCard, "field 'tvChargeCard' and method 'onChargeCard'");
        target.tvChargeCard = Utils.castView(view, R.id.tvChargeCard, "field 'tvChargeCard'", TextView.class);
        chargeCardView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onChargeCard once.
        chargeCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChargeCard();
            }
        });
    }

    @Override
    public void unbind() {
        CardPaymentCheckoutFragment target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its views; any fragment code that runs after
        // this sees null views.
        target.tvTotalLabel = null;
        target.tvTotalCost = null;
        target.cardInputWidget = null;
        target.cbSaveCardForFutureCheckout = null;
        target.tvSaveCardForFutureCheckout = null;
        target.tvChargeCard = null;

        chargeCardView.setOnClickListener(null);
        chargeCardView = null;
    }
}
