/*
 * Shows an array of SearchResult in a RecyclerView using two row kinds. View type 1 is a category
 * row and type 2 is any other result. The constructor hands the adapter to
 * WhitelabelComponentHolder. The package-visible picasso, appStyle and appContext fields are the
 * ones SearchResultsAdapterMembersInjector assigns, and they are passed into every holder this
 * adapter creates. Each tap flows from a holder straight to the listener given here.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Picasso picasso;
    AppStyle appStyle;
    StyleSettings appContext;

    private List<SearchResult> results;
    private SearchResultListener listener;

    public SearchResultsAdapter(SearchResultListener listener) {
        // This runs before any holder is created, since onCreateViewHolder passes these fields
        // into every new holder.
        WhitelabelComponentHolder.getInstance().init(this);

        this.listener = listener;
    }

    public void setResults(SearchResult[] results) {

        // A null or empty array becomes a new empty ArrayList. A non-empty array is wrapped by
        // Arrays.asList, which is a fixed-size view, so later writes into the caller's array show
        // up in the list.
        if (results != null && results.length > 0)
            this.results = Arrays.asList(results);
        else
            this.results = new ArrayList<>();

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only 1 selects the category layout; any other value falls through to the item row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_search_result_viewholder, parent, false);
            return new CategorySearchResultVH(view, picasso, appStyle, appContext, listener);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_viewholder, parent, false);
        return new ItemSearchResultVH(view, picasso, appStyle, appContext, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResult result = results.get(position);

        // The cast follows the holder's own view type, which matches the class that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == 1) {
            ((CategorySearchResultVH)holder).bind(result);
        } else {
            ((ItemSearchResultVH)holder).bind(result);
        }
    }

    @Override
    public int getItemCount() {
        // Until setResults runs, results is null and the count is 0, so get() is never reached.
        return results != null ? results.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        SearchResult result = results.get(position);
        // CATEGORY maps to 1 and every other ResultType maps to 2.
        return result.resultType == SearchResult.ResultType.CATEGORY ? 1 : 2;
    }


}
