/*
 * Gives HelperPresenter its view fields. The constructor looks up each bound id in the source view
 * and stores the view on the target, and unbind clears those fields again. Each lookup is
 * required, so a missing view or one of the wrong type makes the constructor fail instead of
 * leaving a null field. The target reference also records whether the binding is active, so unbind
 * can succeed only once per binding.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ViewPagerAppInterfaces;

import uk.co.hungrrr.bigmannysburgers.R;

public class HelperPresenter_ViewBinding implements Unbinder {
    private HelperPresenter target;

    public HelperPresenter_ViewBinding(HelperPresenter target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'" , ImageView.class);
        target.btnLogin = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
        // The root id comes from the Stripe payments resources rather than the app's R, matching
        // the annotation on the field.
        target.root = Utils.findRequiredViewAsType(source, com.stripe.android.payments.R.id.root, "field 'root'" , ConstraintLayout.class);
        target.ivLargeLogo = Utils.findRequiredViewAsType(source, R.id.ivLargeLogo, "field 'ivLargeLogo'" , ImageView.class);
        target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'" , TextView.class);
        target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'" , TextView.class);
        target.vp2Container = Utils.findRequiredViewAsType(source, R.id.vp2Container, "field 'vp2Container'" , ViewPagerAppInterfaces.class);
        target.llGoBackContainer = Utils.findRequiredViewAsType(source, R.id.llGoBackContainer, "field 'llGoBackContainer'" , LinearLayout.class);
    }

    @Override
    public void unbind() {
        HelperPresenter target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields marks this binding as spent.
        this.target = null;

        target.ivLogo = null;
        target.btnLogin = null;
        target.root = null;
        target.ivLargeLogo = null;
        target.tvPrivacyPolicyLink = null;
        target.tvBranding = null;
        target.vp2Container = null;
        target.llGoBackContainer = null;
    }
}
