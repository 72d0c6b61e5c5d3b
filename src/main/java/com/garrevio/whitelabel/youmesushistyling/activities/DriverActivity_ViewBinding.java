/*
 * Connects DriverActivity's layout to its fields. The constructor looks up mainContent, viewpager
 * and llPermissions by id and wires btnSettings to openSettings, and unbind undoes all of it.
 * Binding must happen before the activity touches these fields, and unbind may run only once.
 */
package com.garrevio.whitelabel.youmesushistyling.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class DriverActivity_ViewBinding implements Unbinder {
    private DriverActivity target;

    private View settingsButton;

    public DriverActivity_ViewBinding(DriverActivity target) {
        // The one-argument form searches from the window's decor view, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DriverActivity_ViewBinding(final DriverActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type, and names
        // the field in the message.
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.llPermissions = Utils.findRequiredViewAsType(source, R.id.llPermissions, "field 'llPermissions'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSettings, "method 'openSettings'");
        settingsButton = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a burst of taps
        // runs openSettings once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.openSettings();
            }
        });
    }

    @Override
    public void unbind() {
        DriverActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContent = null;
        target.viewpager = null;
        target.llPermissions = null;

        settingsButton.setOnClickListener(null);
        settingsButton = null;
    }
}
