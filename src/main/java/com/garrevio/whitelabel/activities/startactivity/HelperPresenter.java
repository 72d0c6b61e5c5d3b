/*
 * Fills a start-screen layout from the injected business profile, app style and style settings.
 * The constructor injects the lazy providers through the shared component. After that, render must
 * be called with the inflated view; it binds the views and reads the providers. When the profile
 * has a valid home URL, the logos and login button are hidden and the pager is re-anchored between
 * the go-back row and the branding text. Otherwise the splash logo is loaded into the large logo
 * view. Render also sets the branding text with a bold name, the privacy link and the stored
 * Facebook share visibility.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.ViewPagerAppInterfaces;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class HelperPresenter {

    private final Resources resources;
    private final BaseActivity activity;
    dagger.Lazy<StoreCache> storeCacheProvider;
    dagger.Lazy<AppStyle> appStyleProvider;
    @BindView(R.id.tvPrivacyPolicyLink)
    TextView tvPrivacyPolicyLink;

    dagger.Lazy<BusinessProfile> profileProvider;
    @BindView(R.id.btnLogin)
    View btnLogin;
    @BindView(com.stripe.android.payments.R.id.root)
    ConstraintLayout root;
    @BindView(R.id.ivLargeLogo)
    ImageView ivLargeLogo;
    @BindView(R.id.tvBranding)
    TextView tvBranding;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    dagger.Lazy<StyleSettings> pagerStateProvider;
    dagger.Lazy<Picasso> picassoProvider;
    @BindView(R.id.vp2Container)
    ViewPagerAppInterfaces vp2Container;
    @BindView(R.id.llGoBackContainer)
    LinearLayout llGoBackContainer;
    private FacebookShareButton facebookShareButton;

    private boolean facebookShareVisible;

    /**
     * Injection runs before the activity is stored, so the dagger.Lazy fields are set, but nothing
     * is fetched until render calls get().
     */
    public HelperPresenter(BaseActivity activity) {
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        resources = activity.getResources();
    }

    public void render(View v) {

        // Binding must come first, since every view field used below stays null until this call
        // fills it from v.
        ButterKnife.bind(this, v);
        BusinessProfile businessProfile = profileProvider.get();
        // A valid home URL switches to the compact layout; any other value takes the large-logo
        // branch.
        if (URLUtil.isValidUrl(businessProfile.homeUrl)) {
            ivLargeLogo.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            // Cloning copies root's current constraints, so applying them back changes only the
            // pager's vertical anchors.
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(root);
            // side 3 is top, side 4 is bottom
            constraints.clear(R.id.vp2Container, 3);
            // Converts 8 dp to pixels for this screen; for example, density 2.0 gives 16 px and
            // density 1.5 gives 12 px.
            int margin = Math.round(8 * root.getContext().getResources().getDisplayMetrics().density);
            constraints.connect(R.id.vp2Container, 3, R.id.llGoBackContainer, 4, margin);
            constraints.connect(R.id.vp2Container, 4, R.id.tvBranding, 3, margin);
            // With both ends anchored, a bias of 0.5 centres the pager in the space between the
            // go-back row and the branding text.
            constraints.setVerticalBias(R.id.vp2Container, 0.5f);

            constraints.applyTo(root);
        } else {
            // The splash logo id chosen by the style settings is the key into the app style's
            // scaled image paths, and Picasso loads the resulting URL into the large logo
            // asynchronously.
            int logoId = pagerStateProvider.get().getSplashLogoResource();
            String imageUrl = appStyleProvider.get().imageScaledPaths.get(logoId);
            ivLargeLogo.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            picassoProvider.get()
                    .load(imageUrl)
                    .into(ivLargeLogo);
        }

        // Stored so that refreshFacebookShare can reapply it later without reading the profile
        // again.
        facebookShareVisible = businessProfile.fbDisplayForSearchPostcode;

        tvBranding.setText(businessProfile.brandingLabel + businessProfile.brandingName);
        Spannable spannable = (Spannable) tvBranding.getText();
        // The bold span starts at the label's length, so only the name is bold: a label of "by "
        // and a name of "Shop" give "by Shop" with characters 3 to 7 bold.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), businessProfile.brandingLabel.length(), spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without a link, the view is hidden and gets no click listener.
        if (businessProfile.privacyPolicyLink == null) {
            tvPrivacyPolicyLink.setVisibility(View.GONE);
        } else {
            tvPrivacyPolicyLink.setOnClickListener(v1 -> openPrivacyPolicy(businessProfile, v1));
            tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
        }
        refreshFacebookShare();
    }

    private void openPrivacyPolicy(BusinessProfile businessProfile, View v) {
        // Opens the link in whatever app handles ACTION_VIEW for the parsed URI, launched from the
        // activity rather than from the clicked view.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(businessProfile.privacyPolicyLink));
        // A failed launch, such as no app able to open the link, is handed to timber.log.Timber.a instead of
        // propagating.
        try {
            activity.startActivity(browserIntent);
        } catch (Exception e) {
            timber.log.Timber.d(e);
        }
    }


    public void onSubscribe(rx.subscriptions.CompositeSubscription compositeSubscription) {

    }

    public void onStart() {

    }

    /**
     * Reapplies the flag stored by render; before render the flag is false, so the button would be
     * hidden.
     */
    public void refreshFacebookShare() {
        setFacebookShareVisible(facebookShareVisible);
    }

    private void setFacebookShareVisible(boolean visible) {
        // Nothing happens while the button reference is null.
        if (facebookShareButton != null) {
            facebookShareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
