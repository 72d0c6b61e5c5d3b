/*
 * Supplies the rows of the country picker: one row per ISO country sorted by display name, with
 * the default country added again at the top. Each row's click is resolved through the holder's
 * current adapter position and sent to the listener given at construction. The constructor builds
 * the list from the injected CountryProvider, so injection has to run before that read.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class RVCountriesAdapter extends RecyclerView.Adapter<RVCountriesAdapter.VH> {
    private List<CountryAddress> countries;
    private static Comparator<CountryAddress> countryComparator = (o1, o2) -> compareCountries(o1, o2);
    CountryProvider countryProvider;
    StoreCache storeCache;
    private OnCountryClickListener listener;

    public RVCountriesAdapter(OnCountryClickListener listener) {
        //region Depedency injections
        WhitelabelComponentHolder.getInstance().inject(this);
        //endregion

        this.listener = listener;

        countries = countryProvider.getAllCountries();

        // Sorting runs before the insert so the default stays at index 0 and also keeps its sorted
        // place; a default of "GB" shows first and again among the names.
        Collections.sort(countries, countryComparator);
        countries.add(0, countryProvider.getDefaultCountry());
    }

    /**
     * Names equal ignoring case are then ordered by char code: "aland" and "Aland" tie at first,
     * and "Aland" sorts ahead because 'A' is lower than 'a'.
     */
    private static int compareCountries(CountryAddress item1, CountryAddress item2) {
        int i = String.CASE_INSENSITIVE_ORDER.compare(item1.getName(), item2.getName());

        //equal ignoring case, compare case-sensitively
        if (i == 0) {
            i = item1.getName().compareTo(item2.getName());
        }

        return i;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VH inflateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_list_item_vh, parent, false);

        final VH holder = new VH(rootView);

        rootView.setOnClickListener(view -> onItemClicked(holder, view));

        return holder;
    }

    private void onItemClicked(VH holder, View view) {
        // The position is read at click time, not at bind time, and NO_POSITION, where the row is
        // no longer tied to an adapter item, is ignored instead of indexing the list.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        CountryAddress country = countries.get(position);

        listener.onClick(country);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bind(holder, position);
    }

    public void bind(VH holder, int position) {
        CountryAddress country = countries.get(position);

        holder.setCountryName(country.getName());
    }

    @Override
    public int getItemCount() {
        if (countries != null) {
            return countries.size();
        } else {
            return 0;
        }
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCountry)
        TextView tvCountry;

        public VH(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setCountryName(String name) {
            tvCountry.setText(name);
        }
    }

    public interface OnCountryClickListener {
        void onClick(CountryAddress country);
    }
}
