/*
 * Holds one menu item row in the search results list. It shows the item's name, its price and grid
 * image, and an optional "from" label. The constructor binds the four views and installs a click
 * handler that passes the last bound result to onItemSelected. No background colour is set, which
 * differs from the category row. bind() chooses which price to show and whether the label appears,
 * as shown below.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class ItemSearchResultVH extends RecyclerView.ViewHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;

    private final SearchResultListener listener;

    private final Picasso picasso;
    private final AppStyle appStyle;
    private final StyleSettings appContext;
    private SearchResult result;

    ItemSearchResultVH(View view, Picasso picasso, AppStyle appStyle, StyleSettings appContext, SearchResultListener listener) {
        super(view);

        ButterKnife.bind(this, view);

        this.picasso = picasso;
        this.appStyle = appStyle;
        this.appContext = appContext;

        this.listener = listener;

        // The handler reads the result field at tap time, so it follows whatever bind() last
        // stored.
        view.setOnClickListener(v -> dispatchClick(this.listener, v));
    }

    private void dispatchClick(final SearchResultListener listener, View v) {
        listener.onItemSelected(result);
    }

    public void bind(SearchResult result) {

        this.result = result;

        tvName.setText(result.name);

        // The price starts as menuPrice with no discount; if price differs at all, that value is
        // shown and tvFrom appears. For example, menuPrice 5.0 and price 4.5 show 4.5 with tvFrom
        // visible, while 5.0 and 5.0 show 5.0 with tvFrom gone.
        boolean discounted = false;

        double price = result.menuPrice;

        // This is an exact double comparison, so any difference counts, however small.
        if(result.price != result.menuPrice) {
            discounted = true;
            price = result.price;
        }

        // Visibility is reset on every bind, so a recycled holder shows the price no matter what
        // state it was left in.
        tvItemPrice.setVisibility(View.VISIBLE);
        tvItemPrice.setText(PriceFormatter.format(price));

        // Both branches are written, so a recycled row cannot keep the label left over from a
        // discounted result.
        tvFrom.setVisibility(discounted ? View.VISIBLE : View.GONE);

        // The image comes from appGridImageForScale, with the multi-column grid placeholder rather
        // than the category one.
        PicassoImageLoader.loadImage(picasso, ivIcon, result.appGridImageForScale, appContext.imageMultiColumnGridPlaceholder.getImagePath());
    }

}
