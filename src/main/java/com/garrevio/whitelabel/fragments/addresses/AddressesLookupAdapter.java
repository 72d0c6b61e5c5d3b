/*
 * Lists addresses from a lookup as single text rows, each built from the first and second address
 * lines. setAddresses swaps in a new list and redraws the whole list; until it is called there are
 * no rows. A tap reads the row's current adapter position, takes that address from the list and
 * hands it to the listener's onClick.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class AddressesLookupAdapter extends RecyclerView.Adapter<AddressesLookupAdapter.VH> {

    private OnAddressClickListener listener;
    private List<MemberDeliveryAddress> addresses;

    public interface OnAddressClickListener{

        void onClick(MemberDeliveryAddress address);

    }

    public AddressesLookupAdapter(OnAddressClickListener listener){
        this.listener = listener;
    }

    public void setAddresses(List<MemberDeliveryAddress> string){
        // The list is stored by reference; passing null clears the rows, because getItemCount then
        // returns zero.
        addresses = string;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.address_list_item_lookup_vh, parent, false);
        final VH vh = new VH(view);
        // The holder is captured once here and its adapter position is read on each click, so a
        // reused holder reports the row it currently shows.
        view.setOnClickListener(v -> onItemClick(vh, v));
        return vh;
    }

    private void onItemClick(VH vh, View v) {
        int position = vh.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final MemberDeliveryAddress member = addresses.get(position);
        listener.onClick(member);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        return addresses!=null ? addresses.size() : 0;
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAddress)
        TextView tvAddress;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(MemberDeliveryAddress address) {
            // For address1 "1 High St" and address2 "Flat 2" the text is "1 High St," then a line
            // break and "Flat 2"; a null address1 starts from an empty string, and a null or empty
            // address2 adds nothing.
            String line = address.getAddress1()!=null ? address.getAddress1() : "";
            if(address.getAddress2() != null && !address.getAddress2().isEmpty()) {
                line += "," + "\n" +
                        address.getAddress2();
            }
            tvAddress.setText(line);
        }
    }
}
