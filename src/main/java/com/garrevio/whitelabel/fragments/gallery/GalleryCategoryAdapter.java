/*
 * Feeds the gallery's category list into a RecyclerView. Each row is inflated from
 * gallery_category_vh, bound to the category at its index, and wired to the listener given at
 * construction. The adapter keeps the GalleryData reference it was given and reads its categories
 * array on every call, so the owner only needs notifyDataSetChanged after that object's contents
 * change.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryData;

import uk.co.hungrrr.bigmannysburgers.R;

final class GalleryCategoryAdapter extends RecyclerView.Adapter<GalleryCategoryViewHolder> {

    private final GalleryCategoryClickListener listener;
    private final LayoutInflater inflater;
    private final GalleryData galleryData;

    public GalleryCategoryAdapter(Context context, GalleryData galleryData, GalleryCategoryClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.galleryData = galleryData;
    }

    @Override
    public GalleryCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryCategoryViewHolder(inflater.inflate(R.layout.gallery_category_vh, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GalleryCategoryViewHolder holder, int position) {
        holder.bind(galleryData.galleryCategories[position], position);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so onBindViewHolder is never reached before categories
        // exist.
        return galleryData.galleryCategories != null ? galleryData.galleryCategories.length : 0;
    }
}
