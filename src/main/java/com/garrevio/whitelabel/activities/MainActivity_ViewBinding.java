/*
 * Binds MainActivity's logo, toolbar, title and nav-to-start button from a root view and wires the
 * button's clicks to onNavToStartTapped. unbind clears all four fields, removes the click
 * listener, and fails if called twice.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Kept so unbind can detach the click listener after the target's own field has been cleared.
     */
    private View navToStartView;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarLogoView = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'toolbarLogoView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.stripe.android.payments.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNavToStartActivity, "field 'btnNavToStartActivity' and method 'onNavToStartTapped'");
        // castView throws if the view with this id is not an ImageViewStyled, naming the field in
        // the message.
        target.btnNavToStartActivity = Utils.castView(view, R.id.btnNavToStartActivity, "field 'btnNavToStartActivity'", ImageViewStyled.class);
        navToStartView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap calls onNavToStartTapped only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavToStartTapped();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLogoView = null;
        target.toolbar = null;
        target.toolbarTitleView = null;
        target.btnNavToStartActivity = null;

        // Removing the listener stops a late click from calling into a target whose bindings are
        // already cleared.
        navToStartView.setOnClickListener(null);
        navToStartView = null;
    }
}
