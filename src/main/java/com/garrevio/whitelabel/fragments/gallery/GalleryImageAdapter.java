/*
 * Feeds one category's images into a RecyclerView, inflating gallery_image_vh for each cell and
 * binding the image at the cell's index. The Picasso instance and click listener are handed to
 * every holder it creates. The category is supplied after construction through setCategory, and
 * until then the adapter reports no items.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

final class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageViewHolder> {

    private final GalleryImageClickListener listener;
    private final LayoutInflater inflater;
    private final Picasso picasso;
    private GalleryCategory category;

    public GalleryImageAdapter(Context context, Picasso picasso, GalleryImageClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.picasso = picasso;
    }

    public void setCategory(@NonNull GalleryCategory category) {
        this.category = category;
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_vh, parent, false);
        return new GalleryImageViewHolder(view, picasso, listener);
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
        // Indexes category.images directly, relying on getItemCount having reported that array's
        // length. With three images, positions 0 to 2 are bound.
        holder.bind(category.images[position], position);
    }

    @Override
    public int getItemCount() {
        return category != null ? category.images.length : 0;
    }
}
