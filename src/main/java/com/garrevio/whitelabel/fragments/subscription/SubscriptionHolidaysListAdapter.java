/*
 * Feeds the subscription holidays held in the shared cache to a RecyclerView, one label row per
 * holiday. updateHolidays copies the cache's current array and redraws every row. Row holders
 * report taps and long presses to the listener, using the position they hold when the user touches
 * them.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.subscription.SubscriptionHoliday;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import uk.co.hungrrr.bigmannysburgers.R;

public class SubscriptionHolidaysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface SubscriptionHolidayItemListener {
        void onHolidayClick(SubscriptionHoliday holiday);
        void onHolidayLongClick(SubscriptionHoliday holiday);
    }

    /**
     * The cache is shared with the fragment, which decides when to call updateHolidays.
     */
    private SubscriptionHolidaysCache cache;
    private SubscriptionHolidayItemListener listener;
    /**
     * Stays null until the first updateHolidays call, so the list shows no rows before that.
     */
    private SubscriptionHoliday[] holidays;

    public SubscriptionHolidaysListAdapter(SubscriptionHolidaysCache cache, SubscriptionHolidayItemListener listener) {
        super();
        this.cache = cache;
        this.listener = listener;
        // With stable ids, RecyclerView matches rows by getItemId, so two holidays with the same
        // id would be treated as the same row.
        setHasStableIds(true);
    }

    public void updateHolidays() {
        // The array is read once here. An array the cache holds later is not shown until this runs
        // again.
        holidays = cache.subscriptionHolidays;
        // Redraws every row, because the old and new arrays are not compared.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SubscriptionHolidayItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.subscription_holiday_list_item_vh,
            parent,
            false
        );
        // The holder keeps the listener so its own click handlers can report the tapped holiday.
        return new SubscriptionHolidayItemViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position stays below holidays.length because getItemCount bounds it.
        SubscriptionHoliday item = holidays[position];
        if (holder instanceof SubscriptionHolidayItemViewHolder) {
            ((SubscriptionHolidayItemViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder and getItemId are never called for a
        // position while holidays is null.
        return holidays != null ? holidays.length : 0;
    }

    @Override
    public long getItemId(int position) {
        if (holidays != null) {
            // The holiday's id becomes the row's stable id.
            return holidays[position].id;
        }
        // Reached only while holidays is null, when there are no rows to ask about.
        return -1;
    }

    public class SubscriptionHolidayItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSubscriptionHolidayLabel)
        TextView tvSubscriptionHolidayLabel;


        SubscriptionHolidayItemViewHolder(View itemView, SubscriptionHolidayItemListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The listeners are set once per holder, and the handlers read the position at click
            // time because a holder is reused for different rows.
            itemView.setOnClickListener((v) -> { onItemClicked(listener, v); });
            itemView.setOnLongClickListener((v) -> { return onItemLongClicked(listener, v); });
        }

        private void onItemClicked(SubscriptionHolidayItemListener listener, View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder no longer maps to a row, for example just after the
            // data changed, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads the outer adapter's current array, which is possible because this holder is a
            // non-static inner class.
            SubscriptionHoliday holiday = holidays[position];
            listener.onHolidayClick(holiday);
        }

        private boolean onItemLongClicked(SubscriptionHolidayItemListener listener, View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // Returns true even for an ignored long press so that the touch still counts as
                // handled.
                return true;
            }
            SubscriptionHoliday holiday = holidays[position];
            listener.onHolidayLongClick(holiday);
            // Returning true consumes the long press, so the normal click handler does not also
            // fire for the same touch.
            return true;
        }

        public void bind(SubscriptionHoliday holiday) {
            tvSubscriptionHolidayLabel.setText(
                holiday.getLabel()
            );
        }
    }
}
