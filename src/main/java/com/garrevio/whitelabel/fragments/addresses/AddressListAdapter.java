/*
 * Shows a member's delivery addresses in a RecyclerView, one row per entry of an array taken from
 * the addresses cache. Nothing is shown until refreshAddresses copies the cache's array reference
 * in and redraws the list. Each row hides empty address parts and shows a selected mark only when
 * the basket has a subscription and the address is flagged selected. A tap passes the row's
 * address to onAddressSelected and a long press to onAddressEdited, both found by the row's
 * current adapter position in that array.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Addresses list adapter
 */
public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Address list */
    private MemberDeliveryAddress[] addresses;

    /** Addresses cache */
    private MemberDeliveryAddressesCache addressesCache;

    /** Basket */
    private Basket basket;

    /** User details cache */
    private BasketUserDetailsCache userDetailsCache;

    /** Command to call on selection of an address */
    private AddressActionListener listener;

    /**
     * Constructor
     */
    public AddressListAdapter(
            Basket basket,
            MemberDeliveryAddressesCache addressesCache,
            BasketUserDetailsCache userDetailsCache,
            AddressActionListener listener) {
        this.basket=basket;
        this.addressesCache = addressesCache;
        this.userDetailsCache = userDetailsCache;
        this.listener = listener;
        // Stable ids make RecyclerView treat getItemId as naming the same address across
        // refreshes, so each address id in the array needs to be distinct.
        this.setHasStableIds(true);
    }

    /**
     * Refresh the list of addresses from the cache
     */
    public void refreshAddresses() {
        // Only the array reference is kept, so later changes to that array appear when rows are
        // next bound; a null array gives zero rows.
        this.addresses = addressesCache.addresses;
        notifyDataSetChanged();
    }

    /**
     * Create a new address item view holder
     *
     * @return {@link AddressItemViewHolder}
     */
    public AddressItemViewHolder createAddressItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.address_list_item_vh, parent, false);
        return new AddressItemViewHolder(view, listener);
    }

    /**
     * Not static, so the click handlers read the enclosing adapter's addresses array at click time
     * instead of keeping an address in the holder.
     */
    public class AddressItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name) TextView tv_company_name;

        @BindView(R.id.tv_address_line_1) TextView tv_address_line_1;

        @BindView(R.id.tv_address_line_2) TextView tv_address_line_2;

        @BindView(R.id.tv_city) TextView tv_city;

        @BindView(R.id.tv_postcode) TextView tv_postcode;

        @BindView(R.id.ivSelectedMark) ImageView ivSelectedMark;

        /**
         * Constructor
         */
        AddressItemViewHolder(View view, AddressActionListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are set once per holder; the address is looked up when the event fires, so
            // a recycled holder acts on the row it shows at that moment.
            view.setOnClickListener(view1 -> onItemClick(listener, view1));
            view.setOnLongClickListener(view1 -> onItemLongClick(listener, view1));
        }

        /**
         * User has clicked on the view
         */
        private void onItemClick(AddressActionListener listener, View view) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or the data has changed but
            // is not yet laid out; the tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MemberDeliveryAddress address = addresses[position];
            listener.onAddressSelected(address);
        }

        /**
         * User has long clicked on the view
         */
        private boolean onItemLongClick(AddressActionListener listener, View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // Returning true even here consumes the long press, so no ordinary click is
                // delivered after it.
                return true;
            }
            MemberDeliveryAddress address = addresses[position];
            listener.onAddressEdited(address);
            return true;
        }

        /**
         * Bind item view
         */
        public void bind(MemberDeliveryAddress address, boolean showSelectedMark) {
            setTextOrHide(tv_company_name, address.company_name);
            setTextOrHide(tv_address_line_1, address.address1);
            setTextOrHide(tv_address_line_2, address.address2);
            setTextOrHide(tv_city, address.city);
            setTextOrHide(tv_postcode, address.postcode);

            // GONE rather than INVISIBLE, so an unselected row leaves no space for the mark.
            ivSelectedMark.setVisibility(showSelectedMark ? View.VISIBLE : View.GONE);
        }

        /**
         * Set text or hide the view
         */
        public void setTextOrHide(TextView view, String value) {
            // Null and empty values both hide the view; for example, an address with no
            // company_name shows no blank line above the first address line.
            if ((value!=null) && (!value.isEmpty())) {
                view.setVisibility(View.VISIBLE);
                view.setText(value);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createAddressItemViewHolder, so this type check always passes
        // here.
        MemberDeliveryAddress address = addresses[position];
        if (holder instanceof AddressItemViewHolder) {
            ((AddressItemViewHolder) holder).bind(address, basket.hasSubscription && address.selected);
        }
    }

    @Override
    public int getItemCount() {
        return (addresses!=null) ? addresses.length : 0;
    }

    @Override
    public long getItemId(int position) {
        // -1 is returned only when no array is set, and getItemCount then reports zero rows.
        return (addresses!=null) ? addresses[position].id : -1;
    }
}
