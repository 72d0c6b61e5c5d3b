/*
 * Connects AboutFragment to the twelve views of its inflated layout. The constructor looks up each
 * view by id under the given root and assigns it to the matching fragment field, and unbind clears
 * those fields again. Its only state is the fragment reference, which unbind drops, so a second
 * unbind call throws.
 */
package com.garrevio.whitelabel.fragments.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.FacebookShareButton;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error. The two dividers use findRequiredView because
        // their fields are plain View.
        target.versionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'versionName'", TextView.class);
        target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'", TextView.class);
        target.aboutView = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'aboutView'", TextView.class);
        target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
        target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.divReferTop = Utils.findRequiredView(source, R.id.divReferTop, "field 'divReferTop'");
        target.divReferBottom = Utils.findRequiredView(source, R.id.divReferBottom, "field 'divReferBottom'");
        target.flReferRoot = Utils.findRequiredViewAsType(source, R.id.flReferRoot, "field 'flReferRoot'", FrameLayout.class);
        target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
        target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
        target.ivTopLogo = Utils.findRequiredViewAsType(source, R.id.ivTopLogo, "field 'ivTopLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice raises
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point, any fragment code that touches these view fields sees null.
        target.versionName = null;
        target.tvPrivacyPolicyLink = null;
        target.aboutView = null;
        target.facebookShareButton = null;
        target.tvBranding = null;
        target.recyclerView = null;
        target.divReferTop = null;
        target.divReferBottom = null;
        target.flReferRoot = null;
        target.tvReferHeader = null;
        target.tvReferInfo = null;
        target.ivTopLogo = null;
    }
}
