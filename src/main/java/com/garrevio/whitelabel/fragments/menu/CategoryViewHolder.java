/*
 * Binds a menu category to a clickable row that shows its name and an icon, loaded through Picasso
 * with a placeholder image path taken from the style settings. A tap passes the most recently
 * bound category to MenuActionListener.onCategorySelected.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.Category;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final Picasso picasso;
    private final ImageView iconView;
    private final TextView labelView;
    private final StyleSettings appComponent;
    private Category category;
    private final AppStyle appStyle;

    CategoryViewHolder(View itemView, final MenuActionListener callback, Picasso picasso, AppStyle appStyle, StyleSettings appComponent) {
        super(itemView);

        this.picasso = picasso;
        this.appStyle = appStyle;
        this.appComponent = appComponent;

        iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
        labelView = (TextView) itemView.findViewById(com.stripe.android.payments.R.id.label);


        // The background comes from the style settings, not from the category, so it is set once
        // per holder and kept across rebinds.
        itemView.setBackgroundColor(appComponent.colorListCategoryBackground.getColor());

        // Reads the category field at click time, so the handler receives the category from the
        // latest bind call.
        itemView.setOnClickListener(view -> onClick(callback, view));
    }

    private void onClick(MenuActionListener callback, View view) {
        callback.onCategorySelected(category);
    }

    public void bind(Category category) {
        this.category = category;

        labelView.setText(category.name);
        // appImageForScale is the image source, and the placeholder path comes from
        // imageCategoryPlaceholder in the style settings.
        PicassoImageLoader.loadImage(picasso, iconView, category.appImageForScale, appComponent.imageCategoryPlaceholder.getImagePath());
    }
}
