/*
 * Lists surcharges in one of three modes: the basket's own surcharges, those plus the last order's
 * payment-gateway surcharge, or a past order's surcharges. Mode flags set by showGatewaySurcharge
 * and showPastSurcharges steer getItemCount, the layout chosen for new rows and which bind
 * overload each row gets. Basket surcharges that can be removed show a checkbox, and toggling it
 * reports back through SurchargeListener. The inner holder is not static so it can read the
 * adapter's style settings, mode flag and listener.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.PaymentGatewaySurcharge;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.Surcharge;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastSurcharge;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SurchargesAdapter extends RecyclerView.Adapter {

    @Inject Basket basket;
    @Inject StyleSettings appConfig;
    @Inject StoreCache storeCache;
    @Inject OrdersCache ordersCache;
    @Inject BusinessProfile businessProfile;

    private final SurchargeListener listener;

    /**
     * Sources for the three modes; a null one counts as zero rows in getItemCount.
     */
    private Surcharge[] surcharges;
    private PaymentGatewaySurcharge gatewaySurcharge;
    private PastSurcharge[] pastSurcharges;

    private boolean gatewaySurchargeMode = false;
    private boolean pastSurchargeMode = false;

    public SurchargesAdapter(SurchargeListener listener) {
        this.listener = listener;

        WhitelabelComponentHolder.getInstance().inject(this);
    }

    /**
     * Picks up whatever array basket.surcharges holds now; an array assigned to the basket later
     * is not seen until the next call.
     */
    public void loadSurcharges() {
        this.surcharges = basket.surcharges;

        notifyDataSetChanged();
    }

    /**
     * Turns on gateway mode, where getItemCount adds one row for the last order's gateway
     * surcharge when it exists.
     */
    public void showGatewaySurcharge() {
        gatewaySurchargeMode = true;
        gatewaySurcharge = ordersCache.lastOrderPaymentGatewaySurcharge;
    }

    /**
     * Past mode ignores basket surcharges entirely and binds only the given array.
     */
    public void showPastSurcharges(PastSurcharge[] pastSurcharges) {
        pastSurchargeMode = true;
        this.pastSurcharges = pastSurcharges;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSurchargeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSurchargeViewHolder((SurchargeViewHolder) viewHolder, position);
    }

    public SurchargeViewHolder createSurchargeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The layout is chosen from pastSurchargeMode when a holder is created, not when it is
        // bound.
        int layoutRes = pastSurchargeMode ? R.layout.past_order_surcharge_vh : R.layout.basket_surcharge_viewholder;

        View view = inflater.inflate(layoutRes, parent, false);

        return new SurchargesAdapter.SurchargeViewHolder(view);
    }

    public void bindSurchargeViewHolder(SurchargeViewHolder holder, int position) {
        // In gateway mode basket surcharges fill the first positions and the gateway surcharge
        // takes the slot after them: with two basket surcharges, positions 0 and 1 bind them and
        // position 2 binds the gateway surcharge.
        if (gatewaySurchargeMode) {
            if (surcharges != null && position < surcharges.length) {
                Surcharge surcharge = surcharges[position];
                holder.bind(surcharge);

            } else {
                holder.bind(gatewaySurcharge);
            }
        } else if (pastSurchargeMode) {
            holder.bind(pastSurcharges[position]);
        } else {
            holder.bind(surcharges[position]);
        }
    }

    @Override
    public int getItemCount() {
        if (gatewaySurchargeMode) {
            // Matches the split in bindSurchargeViewHolder: two basket surcharges plus a present
            // gateway surcharge gives 3.
            return (surcharges != null ? surcharges.length : 0) + (gatewaySurcharge != null ? 1 : 0);
        }
        if (pastSurchargeMode) {
            return pastSurcharges != null ? pastSurcharges.length : 0;
        }
        return surcharges != null ? surcharges.length : 0;
    }

    final class SurchargeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSurchargeName) TextView tvSurchargeName;
        @BindView(R.id.tvSurchargeCost) TextView tvSurchargeCost;
        @BindView(R.id.cbSurcharge) CheckBox cbSurcharge;

        public SurchargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tints the checkbox with the style's lighter base colour once per holder.
            MDTintHelper.setTint(cbSurcharge, appConfig.colorBaseLighter.getColor().intValue());
        }

        void bind(Surcharge surcharge) {
            setNameAndCost(surcharge.name, surcharge.cost);

            if (!gatewaySurchargeMode) {
                // Clearing the old listener first stops the setChecked below from firing the
                // callback for the surcharge this recycled holder showed before.
                cbSurcharge.setOnCheckedChangeListener(null);

                if (surcharge.canRemove) {
                    // Checked means the surcharge is applied, so a removed surcharge appears
                    // unchecked.
                    cbSurcharge.setChecked(!surcharge.removed);
                    cbSurcharge.setOnCheckedChangeListener((button, isChecked) -> onCheckChanged(surcharge, button, isChecked));
                    cbSurcharge.setVisibility(View.VISIBLE);

                    if (surcharge.removed) {
                        // Replaces the formatted cost set above for removed surcharges.
                        tvSurchargeCost.setText(R.string.surcharge_removed);
                    }

                } else {
                    cbSurcharge.setVisibility(View.GONE);
                }
            } else {
                // Gateway mode never offers removal, even for basket surcharges.
                cbSurcharge.setVisibility(View.GONE);
            }
        }

        private void onCheckChanged(Surcharge surcharge, CompoundButton button, boolean isChecked) {
            if (listener != null) {
                // The flag is the inverse of the checkbox, mirroring
                // setChecked(!surcharge.removed): unchecking reports true.
                listener.onSurchargeTapped(surcharge, !isChecked);
            }
        }

        void bind(PaymentGatewaySurcharge surcharge) {
            setNameAndCost(surcharge.name, surcharge.cost);

            cbSurcharge.setVisibility(View.GONE);
        }

        void bind(PastSurcharge pastSurcharge) {
            setNameAndCost(pastSurcharge.name, pastSurcharge.cost);

            cbSurcharge.setVisibility(View.GONE);
        }

        /**
         * Every bind overload goes through here, so all rows format prices with PriceFormatter.
         */
        private void setNameAndCost(String name, double cost) {
            tvSurchargeName.setText(name);
            tvSurchargeCost.setText(PriceFormatter.format(cost));
        }
    }
}
