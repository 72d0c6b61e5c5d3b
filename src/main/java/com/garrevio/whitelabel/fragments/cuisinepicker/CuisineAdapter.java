/*
 * Shows a list of cuisine filter items, each row with a label built from the cuisine's name and
 * store count and a mark that is visible only while the item is selected. Row taps are resolved to
 * the current adapter position and passed to the listener, which does the toggling; the adapter
 * then redraws only the row it is told about, or every row after deselectAll. The list is held by
 * reference, so flags changed on its items show on the next bind.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class CuisineAdapter extends RecyclerView.Adapter {

    private List<CuisineFilterItem> cuisines;
    private CuisineAdapter.CuisineItemListener itemListener;

    public CuisineAdapter(CuisineAdapter.CuisineItemListener itemListener, List<CuisineFilterItem> cuisines) {
        this.itemListener = itemListener;
        this.cuisines = cuisines;
    }

    @Override
    public CuisineAdapter.CuisineViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cuisine_picker_list_item, parent, false);
        final CuisineAdapter.CuisineViewHolder viewHolder = new CuisineAdapter.CuisineViewHolder(view);

        view.setOnClickListener((cv) -> onCuisineItemClicked(viewHolder, cv));
        return viewHolder;
    }

    private void onCuisineItemClicked(CuisineViewHolder viewHolder, View cv) {
        // The position is read at tap time rather than captured at bind, and a tap while the row
        // has no adapter position, as during removal, is ignored.
        int itemPosition = viewHolder.getAdapterPosition();
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        CuisineFilterItem cuisine = cuisines.get(itemPosition);
        itemListener.onClick(cuisine);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rvHolder, int i) {
        final CuisineAdapter.CuisineViewHolder holder = (CuisineAdapter.CuisineViewHolder) rvHolder;
        CuisineFilterItem cuisine = cuisines.get(i);
        Context context = holder.itemView.getContext();
        String cuisineName = context.getString(R.string.cuisine_filter_list_item_label, cuisine.getName(), cuisine.getCount());
        holder.label.setText(cuisineName);
        if (cuisine.isSelected()) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so the row layout does not shift as selection
            // changes.
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int result = 0;
        if (cuisines != null) {
            result = cuisines.size();
        }
        return result;
    }

    public List<CuisineFilterItem> getCuisines() {
        return cuisines;
    }

    public void deselectAll() {
        for (CuisineFilterItem cuisineItem : cuisines) {
            cuisineItem.setSelected(false);
        }

        notifyDataSetChanged();
    }

    public void notifyCuisineChanged(CuisineFilterItem cuisine) {
        // The lookup uses equals; an item not in the list gives index -1.
        int index = cuisines.indexOf(cuisine);
        notifyItemChanged(index);
    }

    public interface CuisineItemListener {

        void onClick(CuisineFilterItem cuisine);
    }

    public static class CuisineViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView selectedMark;

        public CuisineViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.tvCuisineText);
            selectedMark = (ImageView) v.findViewById(R.id.ivSelectedMark);
        }
    }
}
