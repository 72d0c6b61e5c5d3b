/*
 * Turns one PastOrder into a flat list of rows for a RecyclerView. Each parent line is followed
 * directly by its substitute lines. setOrder builds that list and refreshes the view. The create
 * and bind callbacks then use one layout per row and tell the last row apart.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.orders.PastOrderLine;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

final class PastOrderLinesAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setOrder is first called, which is why getItemCount falls back to 0.
     */
    private List<PastOrderLine> lines;
    private final LayoutInflater inflater;
    private PastOrder order;


    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLineViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLineViewHolder((PastOrderLineViewHolder) holder, position);
    }


    public PastOrderLinesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    public void setOrder(PastOrder order) {

        this.order = order;

        // A new list is built on every call, so rows from an earlier order never carry over. The
        // order passed in must not be null, because its parent lines are read right away.
        lines = new ArrayList<PastOrderLine>();

        // Get lines with substitutes
        List<PastOrderLine> base = order.getParentLines();
        for (int i = 0; i < base.size(); ++i) {

            // Get the line
            PastOrderLine l = base.get(i);

            // Add the line
            lines.add(l);

            // Get any subs for this line
            List<PastOrderLine> subs = order.getSubstitutesForParentLine(l.lineId);
            // A null or empty substitute list adds nothing, leaving the parent on its own.
            if (subs != null && !subs.isEmpty()) {
                lines.addAll(subs);
            }

        }

        // The whole list is redrawn, since both its length and its contents may have changed.
        notifyDataSetChanged();

    }


    public PastOrderLineViewHolder createLineViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.past_order_line_vh, parent, false);
        return new PastOrderLineViewHolder(v);
    }


    public void bindLineViewHolder(PastOrderLineViewHolder vh, int position) {
        // With four rows, only position 3 is flagged as the last item, and the holder receives
        // that flag.
        boolean lastItem = position == getItemCount() - 1;
        vh.bind(order, lines.get(position), lastItem);
    }

}
