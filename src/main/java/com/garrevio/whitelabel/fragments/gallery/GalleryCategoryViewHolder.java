/*
 * Shows one category name in a list row and reports taps on that row. The click listener is
 * attached once in the constructor, while bind replaces the category and index whenever the row is
 * reused.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;

import uk.co.hungrrr.bigmannysburgers.R;

final class GalleryCategoryViewHolder extends RecyclerView.ViewHolder {

    private GalleryCategory category;
    private int position;
    private final TextView categoryName;

    public GalleryCategoryViewHolder(View itemView, GalleryCategoryClickListener listener) {
        super(itemView);

        // Initialize category name view
        categoryName = (TextView) itemView.findViewById(R.id.tvGalleryCategoryName);

        // Setup click listener
        itemView.setOnClickListener(view -> onItemClicked(listener, view));
    }

    private void onItemClicked(GalleryCategoryClickListener listener, View view) {
        // Taps before the first bind have no category and are ignored.
        if (category != null) {
            listener.onCategoryClick(category, position);
        }
    }

    public void bind(@NonNull GalleryCategory category, int position) {
        this.category = category;
        // The click reports this bind-time index, not the holder's current adapter position.
        this.position = position;

        // Set category name
        categoryName.setText(category.name);
    }
}
