/*
 * Shows the images of one gallery category in a two-column grid and opens a detail screen for a
 * tapped image. newInstance builds the argument Bundle with the tab index and category index.
 * onCreate injects dependencies and resolves that index against the shared GalleryData, so the
 * categories must already be loaded when this fragment is created. Tapping an image starts
 * ImageDetailActivity with the image index and the category's index.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GalleryImagesFragment extends BaseTabFragment implements GalleryImageClickListener {

    // INJECTED MEMBERS

    @Inject
    GalleryData galleryData;

    @Inject
    Picasso picasso;

    // MEMBERS

    private GalleryCategory category;

    // METHODS

    public static Bundle newInstance(int tabIndex, int galCatIdx) {
        // Returns arguments, not a fragment. The caller passes this Bundle to the navigation
        // helper along with the fragment class.
        Bundle galImgbundle = createTabArguments(tabIndex);
        galImgbundle.putInt("galCatIdx", galCatIdx);
        return  galImgbundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject all members
        WhitelabelComponentHolder.getInstance().inject(this);

        // Setup gallery category
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 when the key is absent, which would select the first category.
        int galleryCategoryIndex = arguments.getInt("galCatIdx");
        category = galleryData.galleryCategories[galleryCategoryIndex];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout fragment
        View rootView = inflater.inflate(R.layout.gallery_images_fragment, container, false);

        // Setup recycler view
        RecyclerView galleryImagesRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Two columns, so for example five images fill three rows, with the last row holding one
        // cell.
        GridLayoutManager galleryImagesLayoutManager = new GridLayoutManager(getContext(), 2);
        galleryImagesRecyclerView.setLayoutManager(galleryImagesLayoutManager);
        GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(getContext(), picasso, this);
        galleryImagesRecyclerView.setAdapter(galleryImageAdapter);

        // Set category
        galleryImageAdapter.setCategory(category);

        // Unlike the category list, which passes null here, this passes the category name.
        showMessage(getTabIndex(), category.name);

        return rootView;
    }

    @Override
    public void onImageClick(@NonNull GalleryImage image, int position) {
        Intent intent = new Intent(getContext(), ImageDetailActivity.class);
        intent.putExtra("imgIdx", position);

        // Find the index of the current category
        GalleryCategory[] galleryCategories = galleryData.galleryCategories;
        int galleryCategoryCount = galleryCategories.length;
        for (int i = 0; i < galleryCategoryCount; i++) {
            GalleryCategory galleryCategory = galleryCategories[i];
            // Matches by reference, not by content. With categories A, B, C and this fragment
            // showing B, galleryIdx is 1. If nothing matches, no galleryIdx extra is added.
            if (this.category == galleryCategory) {
                intent.putExtra("galleryIdx", i);
            }
        }

        startActivity(intent);
    }
}
