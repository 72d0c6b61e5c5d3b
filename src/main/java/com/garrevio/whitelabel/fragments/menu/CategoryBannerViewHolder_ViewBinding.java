/*
 * Fills the six view fields of a CategoryBannerViewHolder from its item view and nulls them again
 * on unbind. The lookups run in the constructor and throw if a required id is missing. A layout
 * that lacks one of these views therefore fails as soon as the binding is created, not when the
 * field is first used.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stripe.android.payments.R;

public final class CategoryBannerViewHolder_ViewBinding implements Unbinder {
    private CategoryBannerViewHolder target;

    public CategoryBannerViewHolder_ViewBinding(CategoryBannerViewHolder target, View source) {
        this.target = target;

        // root is looked up as a plain View with no type check. The other fields are checked
        // against their declared widget types.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.flRootForImage = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.flRootForImage, "field 'flRootForImage'", FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
        target.llMenuBannerTextContainer = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.llMenuBannerTextContainer, "field 'llMenuBannerTextContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryBannerViewHolder target = this.target;
        // Calling unbind twice throws. The target reference is dropped before its fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.flRootForImage = null;
        target.imageView = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.llMenuBannerTextContainer = null;
    }
}
