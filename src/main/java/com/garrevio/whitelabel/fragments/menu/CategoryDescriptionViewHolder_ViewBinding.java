/*
 * Assigns the description holder's container, text and divider views from the item view, and
 * releases them on unbind.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class CategoryDescriptionViewHolder_ViewBinding implements Unbinder {
    private CategoryDescriptionViewHolder target;

    public CategoryDescriptionViewHolder_ViewBinding(CategoryDescriptionViewHolder target, View source) {
        this.target = target;

        target.llCategoryDescription = Utils.findRequiredViewAsType(source, R.id.llCategoryDescription, "field 'llCategoryDescription'", LinearLayout.class);
        target.tvCategoryDescription = Utils.findRequiredViewAsType(source, R.id.tvCategoryDescription, "field 'tvCategoryDescription'", TextView.class);
        // The divider is fetched without a type check because its field is a plain View.
        target.vDivCategoryDescription = Utils.findRequiredView(source, R.id.vDivCategoryDescription, "field 'vDivCategoryDescription'");
    }

    @Override
    public void unbind() {
        CategoryDescriptionViewHolder target = this.target;
        // A second unbind throws, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCategoryDescription = null;
        target.tvCategoryDescription = null;
        target.vDivCategoryDescription = null;
    }
}
