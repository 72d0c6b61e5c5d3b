/*
 * Connects GalleryCategoryFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up the list, the progress container and the spinner by id.
 * The required lookups fail with an error naming the field when an id is missing from the layout.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GalleryCategoryFragment_ViewBinding implements Unbinder {
    private GalleryCategoryFragment target;

    @UiThread
    public GalleryCategoryFragment_ViewBinding(GalleryCategoryFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.llProgressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'");
        target.pbIndeterminate = Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'pbIndeterminate'", ProgressBar.class);
    }

    // Releases the bound views
    @Override
    public void unbind() {
        GalleryCategoryFragment target = this.target;
        // A second unbind finds target already null and returns without touching the fragment.
        if (target == null) {
            return;
        }
        this.target = null;

        target.rv = null;
        target.llProgressBarContainer = null;
        target.pbIndeterminate = null;
    }
}
