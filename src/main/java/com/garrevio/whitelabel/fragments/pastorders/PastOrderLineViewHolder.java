/*
 * Fills one recycled row of a past order's item list from a PastOrderLine. bind runs again for
 * each line the row is reused for. So every visual it changes (options text, strike-through, start
 * padding, both dividers) is set on both branches, not only when it is needed.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.orders.PastOrderLine;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * One line of a past order: quantity, name, options and cost. A substitute line is indented under
 * the line it replaces; a refunded line's cost is struck through with the refund shown after it.
 */
public final class PastOrderLineViewHolder extends RecyclerView.ViewHolder {

    TextView tvName;
    TextView tvCount;
    TextView tvCost;
    TextView tvOptionsDescription;
    View divTop;
    View divBottom;

    BusinessProfile businessProfile;
    StoreCache storeCache;

    PastOrderLineViewHolder(View itemView) {
        super(itemView);
        // Fills the view fields from this row; bind relies on them being set.
        ButterKnife.bind(this, itemView);
    }

    void bind(PastOrder order, PastOrderLine line, boolean lastItem) {
        boolean substitute = line.isSubstitute();

        tvCount.setText(itemView.getContext().getString(R.string.past_order_line_quantity, line.quantity));
        tvName.setText(line.itemName);

        // Null or empty parsed options hide the options line so it takes no space.
        if (!TextUtils.isEmpty(line.descriptionParsed)) {
            tvOptionsDescription.setText(line.descriptionParsed);
            tvOptionsDescription.setVisibility(View.VISIBLE);
        } else {
            tvOptionsDescription.setVisibility(View.GONE);
        }

        String cost = PriceFormatter.format(line.getTotalPaid());
        // For a refunded line, the paid amount is struck through and formatted into the refund
        // string together with the refund amount, so both numbers stay visible.
        if (line.requiresRefund()) {
            tvCost.setPaintFlags(tvCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvCost.setText(itemView.getContext().getString(R.string.past_order_line_refunded, cost, PriceFormatter.format(line.getRefundAmount())));
        } else {
            // Clearing the flag matters when this row last showed a refunded line.
            tvCost.setPaintFlags(tvCost.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvCost.setText(cost);
        }

        int indent = substitute ? itemView.getResources().getDimensionPixelSize(R.dimen.past_order_substitute_indent) : 0;
        // Only the start padding changes. A non-substitute resets it to 0, undoing any indent left
        // by a previous binding.
        itemView.setPaddingRelative(indent, itemView.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());

        // Substitutes sit directly under their parent, so only parent lines get a top divider.
        divTop.setVisibility(substitute ? View.GONE : View.VISIBLE);
        divBottom.setVisibility(lastItem ? View.VISIBLE : View.GONE);
    }
}
