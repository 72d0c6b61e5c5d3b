/*
 * Wires a payment-card row's label, expiry text and selection mark into the view holder's fields
 * and releases them later. The constructor looks up each id inside the given row view and casts it
 * to the field's type. unbind drops the target first, so a second call throws instead of silently
 * clearing nothing.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class PaymentMethodsListAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
    private PaymentMethodsListAdapter.PaymentMethodViewHolder target;

    public PaymentMethodsListAdapter$PaymentMethodViewHolder_ViewBinding(PaymentMethodsListAdapter.PaymentMethodViewHolder paymentMethodViewHolder, View view) {
        this.target = paymentMethodViewHolder;
        // A required lookup throws, naming the field, if the row lacks this id or the view has
        // another type.
        paymentMethodViewHolder.tvCardLabel = Utils.findRequiredViewAsType(view, R.id.tvCardLabel, "field 'tvCardLabel'", TextView.class);
        paymentMethodViewHolder.tvExpiryDate = Utils.findRequiredViewAsType(view, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
        paymentMethodViewHolder.ivSelectedMark = Utils.findRequiredViewAsType(view, R.id.ivSelectedMark, "field 'ivSelectedMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaymentMethodsListAdapter.PaymentMethodViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardLabel = null;
        target.tvExpiryDate = null;
        target.ivSelectedMark = null;
    }
}
