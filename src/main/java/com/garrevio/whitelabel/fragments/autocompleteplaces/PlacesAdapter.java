/*
 * Lists autocomplete predictions followed by one attribution row, and reports clicks on prediction
 * rows through a callback. setPredictions swaps the list and redraws everything. The item count
 * and view types derive from that list, with the last position always being the attribution row.
 */
package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import rx.functions.Action1;

import uk.co.hungrrr.bigmannysburgers.R;

public class PlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null and empty both mean no rows at all, including no attribution row.
     */
    private List<? extends AutocompletePrediction> predictions;
    private Action1<AutocompletePrediction> onItemClick;
    private int style;

    public PlacesAdapter(Action1<AutocompletePrediction> onItemClick, int style) {
        this.onItemClick = onItemClick;
        this.style = style;
    }

    public void setPredictions(List<? extends AutocompletePrediction> predictions) {
        this.predictions = predictions;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // View type 0 is a prediction row; any other value is the attribution row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.autocomplete_place_vh, viewGroup, false);
            AutocompletePlaceVH vh = new AutocompletePlaceVH(view);

            // The holder is captured so the click reads its current adapter position rather than
            // its position at creation.
            view.setOnClickListener(v -> onItemClicked(vh, v));
            return vh;
        } else {
            View view = inflater.inflate(R.layout.autocomplete_place_attribution_vh, viewGroup, false);
            return new AutocompleteAttributionVH(view);
        }
    }

    private void onItemClicked(AutocompletePlaceVH vh, View view) {
        int position = vh.getAdapterPosition();
        // A click can arrive after the list was cleared or before the next layout pass.
        if (position == RecyclerView.NO_POSITION || this.predictions == null)
            return;
        AutocompletePrediction item = this.predictions.get(position);

        if (onItemClick != null)
            onItemClick.call(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The attribution row is skipped, so its index, one past the last prediction, never
        // reaches predictions.get.
        if (viewHolder instanceof AutocompletePlaceVH) {
            ((AutocompletePlaceVH)viewHolder).bind(this.predictions.get(i), this.style);
        }
    }

    @Override
    public int getItemCount() {
        if (this.predictions == null || this.predictions.isEmpty())
            return 0;

        // One extra row is added for attribution: 3 predictions give a count of 4, with positions
        // 0 to 2 as predictions and 3 as attribution.
        return 1 + this.predictions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the final position, which is where the attribution row sits.
        if (position == getItemCount() - 1)
            return 1;
        else
            return 0;
    }
}
