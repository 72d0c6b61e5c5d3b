/*
 * Looks up the three views of a BannerSubtitleHeaderViewHolder inside its item view and writes
 * them into the holder's fields, then clears them again on unbind.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stripe.android.payments.R;

public class BannerSubtitleHeaderViewHolder_ViewBinding implements Unbinder {
    private BannerSubtitleHeaderViewHolder target;

    public BannerSubtitleHeaderViewHolder_ViewBinding(BannerSubtitleHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, uk.co.hungrrr.bigmannysburgers.R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerSubtitleHeaderViewHolder target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imageView = null;
        target.textViewSubtitle = null;
    }
}
