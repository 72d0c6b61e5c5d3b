/*
 * Shows one past order as a row with its date, store name and price. A click on the row passes
 * that order and its position to a listener. The holder injects its own dependencies in the
 * constructor. bind records the current order so the click handler knows what to report.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

import uk.co.hungrrr.bigmannysburgers.R;

public final class PastOrderViewHolder extends RecyclerView.ViewHolder
{
    StoreCache storeCache;
    BusinessProfile businessProfile;


    private PastOrder order;
    private int position;

    /**
     * Static, so the default locale is read once, when the class is loaded, and shared by all
     * holders.
     */
    private static final DateTimeFormatter DATE_FORMATTER = org.joda.time.format.DateTimeFormat.shortDateTime()
            .withLocale(Locale.getDefault());

    private final TextView dateText;
    private final TextView storeText;
    private final TextView priceText;



    public PastOrderViewHolder(View v, OnPastOrderClickListener listener)
    {
        super(v);


        // Inject this view holder
        WhitelabelComponentHolder.getInstance().inject(this);

        dateText = (TextView) v.findViewById(R.id.tvDate);
        storeText = (TextView) v.findViewById(R.id.tvStore);
        priceText = (TextView) v.findViewById(R.id.tvPrice);
        // A single click listener is set once in the constructor. It reads whichever order was
        // bound most recently.
        v.setOnClickListener(view -> onItemClicked(listener, view));


    }



    private void onItemClicked(OnPastOrderClickListener listener, View view) {


        // A click before the first bind has no order, so it is ignored.
        if (order != null) {
            listener.onOrderClicked(order, position);
        }


    }



    public void bind(PastOrder order, int pos)
    {

        this.order = order;
        // Stored so the listener gets the position from the last bind, not the holder's current
        // layout position.
        position = pos;

        // Get and set the date
        String date = DATE_FORMATTER.print(order.orderTime);
        dateText.setText(date);

        // Set the store name
        storeText.setText(order.storeName);

        // Set the cost
        if (order.totalCost == 0) {
            priceText.setText(itemView.getResources().getString(com.stripe.android.payments.R.string.price_free));
        } else {
            priceText.setText(PriceFormatter.format(order.totalCost));
        }

    }

}
