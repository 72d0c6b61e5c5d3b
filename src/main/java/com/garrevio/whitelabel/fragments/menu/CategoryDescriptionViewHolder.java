/*
 * Shows a category's formatted description with a divider under it, or hides both when there is
 * nothing to show. bind accepts a null category and treats it like one without a
 * spannedDescription.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.categories.Category;

import uk.co.hungrrr.bigmannysburgers.R;

public final class CategoryDescriptionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.llCategoryDescription) LinearLayout llCategoryDescription;
    @BindView(R.id.tvCategoryDescription) TextView tvCategoryDescription;
    @BindView(R.id.vDivCategoryDescription) View vDivCategoryDescription;

    final AppStyle appStyle;

    Category category;

    public CategoryDescriptionViewHolder(View itemView, AppStyle appStyle) {
        super(itemView);
        this.appStyle = appStyle;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Category category) {
        this.category = category;
        // The text and divider are switched together in both branches, so the divider is never
        // shown without the text. The llCategoryDescription container is not touched here.
        if (category != null && category.spannedDescription != null) {
            tvCategoryDescription.setVisibility(View.VISIBLE);
            vDivCategoryDescription.setVisibility(View.VISIBLE);
            tvCategoryDescription.setText(category.spannedDescription);
        } else {
            tvCategoryDescription.setVisibility(View.GONE);
            vDivCategoryDescription.setVisibility(View.GONE);
        }
    }
}
