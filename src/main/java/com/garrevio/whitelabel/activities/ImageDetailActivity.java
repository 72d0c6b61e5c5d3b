/*
 * Shows the images of one gallery category as swipeable pages. onCreate reads the category and
 * image positions from the "galleryIdx" and "imgIdx" extras and finishes at once if the category
 * can't be found. Otherwise it sets up the toolbar and a pager whose adapter builds one
 * ImageDetailFragment per image in that category. Each fragment receives its image through its
 * arguments and loads it with Picasso once its view exists.
 */
package com.garrevio.whitelabel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ImageDetailActivity extends BaseActivity {

    @Inject
    GalleryData galleryData;

    /**
     * Set only when galleryIdx is valid. The adapter, created only in that branch, reads it for
     * every page.
     */
    private GalleryCategory selectedCategory;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_detail);

        // Binding must follow setContentView because it looks up toolbarTitle in the inflated
        // layout.
        ButterKnife.bind(this);
        WhitelabelComponentHolder.getInstance().inject(this);

        final Intent intent = getIntent();
        int galleryIdx = intent.getIntExtra("galleryIdx", 0);
        int imageIdx = intent.getIntExtra("imgIdx", 0);

        // Example: with three categories, galleryIdx 3 or -1 finishes the activity. A missing
        // extra defaults to 0, which passes whenever at least one category exists. imageIdx is not
        // checked here.
        if ((galleryData == null || galleryData.galleryCategories == null
                || galleryIdx >= galleryData.galleryCategories.length || galleryIdx < 0)) {
            finish();
        } else {
            selectedCategory = galleryData.galleryCategories[galleryIdx];
            toolbarTitle.setText(selectedCategory.name);
            Toolbar toolbar = findViewById(com.stripe.android.payments.R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            // getSupportActionBar is non-null here because setSupportActionBar has just installed
            // the toolbar; this shows the up arrow.
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter(getSupportFragmentManager());
            ViewPager pager = findViewById(com.stripe.android.payments.R.id.container);
            pager.setAdapter(adapter);
            // Opens on the requested image instead of the first page.
            pager.setCurrentItem(imageIdx);
        }
    }

    /**
     * A state adapter keeps only nearby page fragments alive and saves the state of the others.
     */
    private class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {

        ImageDetailPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Builds a new fragment per position and hands the image over through a setter, which
         * keeps it in the fragment's arguments.
         */
        @Override
        public Fragment getItem(int position) {
            ImageDetailFragment fragment = new ImageDetailFragment();
            fragment.setImage(selectedCategory.images[position]);
            return fragment;
        }

        @Override
        public int getCount() {
            // An empty images array gives zero pages.
            return selectedCategory.images.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return selectedCategory.images[position].caption;
        }
    }

    /**
     * Shows one image and its caption. setImage must be called before the view is created because
     * onViewCreated reads the image. It is kept in the arguments, so a fragment that the system
     * rebuilds after a rotation or a process restore still has it.
     */
    public static class ImageDetailFragment extends Fragment {

        private static final String ARG_IMAGE_PATH = "imagePath";
        private static final String ARG_CAPTION = "caption";

        @BindView(R.id.ivGalleryImage)
        ImageView ivGalleryImage;
        @BindView(R.id.tvCaption)
        TextView tvCaption;

        @Inject
        Picasso picasso;

        @SuppressWarnings("ConstantConditions")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.gallery_image_detail, container, false);
            // Views are bound and members injected before returning, so onViewCreated finds
            // ivGalleryImage, tvCaption and picasso ready.
            ButterKnife.bind(this, view);
            // Use Dagger to inject the members that need it
            WhitelabelComponentHolder.getInstance().inject(this);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // requireArguments throws if setImage was never called. Picasso loads the path
            // asynchronously into the image view.
            picasso.load(requireArguments().getString(ARG_IMAGE_PATH))
                    .into(ivGalleryImage);
            tvCaption.setText(requireArguments().getString(ARG_CAPTION));
        }

        public void setImage(GalleryImage image) {
            Bundle args = new Bundle();
            args.putString(ARG_IMAGE_PATH, image.imagePath);
            args.putString(ARG_CAPTION, image.caption);
            setArguments(args);
        }
    }

}
