/*
 * Holds one category row in the search results list. The constructor binds the views, stores the
 * image loader and style objects, paints the row background and installs a click handler. bind()
 * is then called for each result shown in the row, setting the name and icon. A tap forwards
 * whatever result was bound most recently to onCategorySelected, so a tap before any bind would
 * pass null.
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
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class CategorySearchResultVH extends RecyclerView.ViewHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;

    private final SearchResultListener listener;

    private final Picasso picasso;
    private final AppStyle appStyle;
    private final StyleSettings appContext;
    private SearchResult result;


    CategorySearchResultVH(View view, Picasso picasso, AppStyle appStyle, StyleSettings appContext, SearchResultListener listener) {
        super(view);

        // Fills ivIcon and tvName through the generated CategorySearchResultVH_ViewBinding, so it
        // must run before bind() touches those views.
        ButterKnife.bind(this, view);

        this.picasso = picasso;
        this.appStyle = appStyle;
        this.appContext = appContext;

        this.listener = listener;

        // The colour is applied once, when the holder is created, so every category row shares it
        // no matter which result is later bound.
        view.setBackgroundColor(appContext.colorListCategoryBackground.getColor());

        // The lambda reads result when the tap happens rather than capturing it here, so a
        // recycled holder reports its current result.
        view.setOnClickListener(v -> dispatchClick(this.listener, v));
    }

    private void dispatchClick(final SearchResultListener listener, View v) {
        listener.onCategorySelected(result);
    }

    public void bind(SearchResult result) {

        this.result = result;

        tvName.setText(result.name);

        // The image is loaded from appImageForScale, and the category placeholder path from the
        // style settings is passed alongside it.
        PicassoImageLoader.loadImage(picasso, ivIcon, result.appImageForScale, appContext.imageCategoryPlaceholder.getImagePath());
    }

}
