/*
 * Shows one gallery thumbnail in a grid cell and reports taps on it. The click handler is set up
 * once, while bind swaps in the image and index whenever the cell is reused. Taps before any bind
 * are dropped because no image is held.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

final class GalleryImageViewHolder extends RecyclerView.ViewHolder {


    private final Picasso picasso;
    private final ImageView imageView;
    private GalleryImage image;
    private int position;

    GalleryImageViewHolder(View itemView, Picasso picasso, GalleryImageClickListener listener) {
        super(itemView);
        this.picasso = picasso;

        // Initialize image views
        imageView = (ImageView) itemView.findViewById(R.id.ivGalleryImage);

        // Setup click listener
        itemView.setOnClickListener(view -> onItemClicked(listener, view));
    }

    private void onItemClicked(GalleryImageClickListener listener, View view) {
        if (image != null) {
            listener.onImageClick(image, position);
        }
    }

    void bind(@NonNull GalleryImage image, int position) {
        // Store image and its position
        this.image = image;
        // This index within the category's images array is what the fragment later sends as the
        // detail screen's imgIdx.
        this.position = position;

        // Load image using Picasso library
        picasso.load(image.thumbnailPath)
                  .into(imageView);
    }
}
