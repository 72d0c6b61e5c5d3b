/*
 * Finds the image and caption views under source and stores them in the fragment's fields. Each
 * lookup throws if the id is missing or the view has another type. unbind clears both fields, and
 * a second unbind throws.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class ImageDetailActivity$ImageDetailFragment_ViewBinding implements Unbinder {
    private ImageDetailActivity.ImageDetailFragment target;

    public ImageDetailActivity$ImageDetailFragment_ViewBinding(ImageDetailActivity.ImageDetailFragment target, View source) {
        this.target = target;

        target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.ivGalleryImage, "field 'ivGalleryImage'", ImageView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageDetailActivity.ImageDetailFragment target = this.target;
        // Clearing target first makes a repeat call fail here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGalleryImage = null;
        target.tvCaption = null;
    }
}
