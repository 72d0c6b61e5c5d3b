/*
 * Shows the gallery categories for one tab and opens the image grid for the one tapped.
 * onCreateView inflates the layout, injects dependencies, binds views and builds the adapter over
 * the injected GalleryData, in that order, because the adapter and the progress-bar tinting need
 * the injected fields and bound views. If the shared data already has categories, the list is
 * shown at once. Otherwise a progress container is shown and the gallery use case is run, and its
 * callbacks hide the container and refresh the adapter.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryData;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GalleryCategoryFragment extends BaseTabFragment implements GalleryCategoryClickListener {

    // INJECTED MEMBERS

    @Inject
    StyleSettings appServices;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    GalleryData galleryData;

    @Inject
    UCGalleryGet galleryGet;

    // MEMBERS

    private GalleryCategoryAdapter adapter;

    // VIEWS

    @BindView(R.id.recyclerView)
    RecyclerView rv;

    @BindView(R.id.llProgressBarContainer)
    View llProgressBarContainer;

    @BindView(R.id.pbIndeterminate)
    ProgressBar pbIndeterminate;

    // METHODS

    public static GalleryCategoryFragment newInstance(int tabIndex) {
        GalleryCategoryFragment galleryCategoryFragment = new GalleryCategoryFragment();
        galleryCategoryFragment.setArguments(createTabArguments(tabIndex));
        return galleryCategoryFragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        // Inflate the layout fragment
        View rootView = inflater.inflate(R.layout.gallery_category_fragment, container, false);

        // Inject all members
        WhitelabelComponentHolder.getInstance().inject(this);

        // Setup views
        ButterKnife.bind(this, rootView);
        // Must follow inject and bind, because the adapter takes galleryData and this method
        // writes to rv, and both are null before those calls.
        setupRecyclerView(rv);

        // Set progress bar theme
        int progressDrawableColor = appServices.colorBaseLighter.getColor();
        // SRC_IN replaces the spinner's colours with the theme colour while keeping its alpha
        // shape.
        pbIndeterminate.getIndeterminateDrawable().setColorFilter(progressDrawableColor, PorterDuff.Mode.SRC_IN);

        showMessage(getTabIndex(), null);

        // Null and empty are both treated as not loaded, so an empty result triggers a fresh
        // request each time the view is created.
        if (galleryData.galleryCategories == null || galleryData.galleryCategories.length == 0) {
            // Show progress bar
            llProgressBarContainer.setVisibility(View.VISIBLE);

            // Load categories in background
            loadCategories();
        } else {
            // Hide progress bar
            llProgressBarContainer.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

            // Refresh data
            adapter.notifyDataSetChanged();
        }

        analytics.trackScreen("Gallery Categories List");

        return rootView;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryCategoryAdapter(getContext(), galleryData, this);
        recyclerView.setAdapter(adapter);
    }

    // Loading data

    private void loadCategories() {
        // Passes no request argument. The first callback receives a Boolean, and the third, a
        // no-argument callback, only hides the spinner and leaves the list as it was.
        galleryGet.requestAsync(null)
                  .subscribe(this::onCategoriesLoaded, true, this::hideProgressBar);
    }

    /**
     * The Boolean is not read. The list is shown and the adapter re-reads
     * galleryData.galleryCategories, which it shares by reference with this fragment.
     */
    private void onCategoriesLoaded(Boolean success) {
        // Hide progress bar
        llProgressBarContainer.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

        // Refresh data
        adapter.notifyDataSetChanged();
    }

    private void hideProgressBar() {
        // Hide progress bar
        llProgressBarContainer.setVisibility(View.GONE);
    }

    /**
     * Passes the row index, not the category, to the images fragment, which looks the category up
     * again in the same shared GalleryData.
     */
    @Override
    public void onCategoryClick(@NonNull GalleryCategory category, int position) {
        // Navigate to the selected category
        navigateToWithArguments(GalleryImagesFragment.class, GalleryImagesFragment.newInstance(getTabIndex(), position));
    }

    @Override
    public boolean onBackPressed2() {
        return false;
    }
}
