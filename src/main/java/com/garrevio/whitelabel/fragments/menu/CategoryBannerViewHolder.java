/*
 * Shows one category as a tappable banner with image, title and optional subtitle, all in the
 * category's banner font colour. bind stores the category, loads the banner image with the
 * configured placeholder, fills the texts and runs updateHeightRunnable to size the image frame. A
 * click anywhere on the item reports the most recently bound category to the MenuActionListener.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.Category;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Displays the large banner image / text for a Category.
 */
final class CategoryBannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root) View root;
    @BindView(R.id.flRootForImage) FrameLayout flRootForImage;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewSubtitle) TextView textViewSubtitle;
    @BindView(R.id.llMenuBannerTextContainer) LinearLayout llMenuBannerTextContainer;

    final Picasso picasso;
    final AppStyle appStyle;
    final StyleSettings appSettings;

    Category category;

    CategoryBannerViewHolder(View itemView, final MenuActionListener listener, Picasso picasso, AppStyle appStyle, StyleSettings appSettings) {
        super(itemView);
        this.picasso = picasso;
        this.appStyle = appStyle;
        this.appSettings = appSettings;
        ButterKnife.bind(this, itemView);
        // The listener is set once, but onBannerClick reads the category field at click time. A
        // recycled holder therefore reports whatever bind stored last, and a click before any bind
        // passes null.
        itemView.setOnClickListener(v -> onBannerClick(listener, v));
    }

    private void onBannerClick(MenuActionListener listener, View v) {
        listener.onCategorySelected(category);
    }

    void bind(Category category) {
        this.category = category;
        PicassoImageLoader.loadImage(picasso, imageView, category.bannerImage, appSettings.imageBannerPlaceholder.getImagePath());
        textViewTitle.setTextColor(category.bannerFontColor);
        textViewTitle.setText(category.name);
        // A null or empty subtitle is set to GONE, so it takes no space under the title.
        if (category.subtitle != null && !category.subtitle.isEmpty()) {
            textViewSubtitle.setVisibility(View.VISIBLE);
            textViewSubtitle.setTextColor(category.bannerFontColor);
            textViewSubtitle.setText(category.subtitle);
        } else {
            textViewSubtitle.setVisibility(View.GONE);
        }
        updateHeightRunnable.run();
    }

    // Sizes the image container to the banner aspect ratio once it has been measured.
    final Runnable updateHeightRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the image frame is resized, so the text container keeps its own height. A zero
            // width means the frame is not measured yet, and the runnable reposts itself to the
            // frame.
            int parentWidth = flRootForImage.getWidth();
            if (parentWidth == 0) {
                flRootForImage.post(updateHeightRunnable);
            } else {
                ViewGroup.LayoutParams slp = flRootForImage.getLayoutParams();
                // A 720 px frame gives 720 * 0.31466 = 226.6, truncated to 226, plus 2 = 228 px.
                slp.height = (int) (parentWidth * 0.31466) + 2;
                flRootForImage.setLayoutParams(slp);
                flRootForImage.requestLayout();
            }
        }
    };
}
