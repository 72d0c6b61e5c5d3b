/*
 * Binds a category's header image and an optional subtitle into a list row, then sizes the row
 * from its own width. The constructor stores the shared Picasso instance and style and binds the
 * views. bind fills the image and subtitle from the Category and then runs updateHeightRunnable.
 * That runnable retries through post until the row has been measured, then sets the row height to
 * a fixed fraction of its width.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.Category;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class BannerSubtitleHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;

    final Picasso picasso;
    final AppStyle appStyle;

    Category category;

    BannerSubtitleHeaderViewHolder(View itemView, Picasso picasso, AppStyle appStyle) {
        super(itemView);
        this.picasso = picasso;
        this.appStyle = appStyle;
        ButterKnife.bind(this, itemView);
    }

    void bind(Category category) {
        this.category = category;
        // With no header image the row shows neither image nor subtitle. The subtitle also needs
        // the showBannerSubtitleInListHeader flag and a non-empty text.
        if (category.appHeaderImageForScale != null) {
            picasso.load(category.appHeaderImageForScale).into(imageView);
            if (category.showBannerSubtitleInListHeader &&
                    category.subtitle != null && !category.subtitle.isEmpty()) {
                textViewSubtitle.setVisibility(View.VISIBLE);
                textViewSubtitle.setTextColor(category.bannerFontColor);
                textViewSubtitle.setText(category.subtitle);
            } else {
                textViewSubtitle.setVisibility(View.GONE);
            }
        } else {
            // The holder is recycled, so a load started for an earlier category could otherwise
            // finish into this cleared image view.
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
            textViewSubtitle.setVisibility(View.GONE);
        }
        updateHeightRunnable.run();
    }

    // Sizes the header to the banner aspect ratio once the view has been measured.
    final Runnable updateHeightRunnable = new Runnable() {
        @Override
        public void run() {
            int parentWidth = itemView.getWidth();
            // Width is 0 until the row has been laid out, so the runnable posts itself back to the
            // view and tries again later.
            if (parentWidth == 0) {
                itemView.post(updateHeightRunnable);
            } else {
                RecyclerView.LayoutParams slp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // For a 1080 px wide row, 1080 * 0.31466 = 339.8, truncated to 339, plus 2 gives
                // 341 px. The cast requires the item view's params to be
                // RecyclerView.LayoutParams.
                slp.height = (int) (parentWidth * 0.31466) + 2;
                itemView.setLayoutParams(slp);
                itemView.requestLayout();
            }
        }
    };
}
