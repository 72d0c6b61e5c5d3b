/*
 * Builds an about tab screen from injected business, style and cache objects. onViewCreated binds
 * the views and fills in the version label, the about text, the Facebook share button, the privacy
 * link, a branding line with its name in bold, a store list, a refer-a-friend panel and, for one
 * business, a top logo. The store list is a StoreListAdapter that calls back into onStoreSelected,
 * which opens a map for the chosen store. onResume subscribes to the store cache and to login
 * state, so each change refreshes the list or rebuilds the refer panel. A back press either resets
 * navigation to the account screen or is left unhandled.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.AppText;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AboutFragment extends BaseTabFragment implements StoreSelectListener {

    /**
     * Created in setupRecyclerView during onViewCreated, which Android runs before onResume, so
     * the store cache subscription always finds it set.
     */
    private StoreListAdapter adapter;

    /**
     * Set through AboutFragmentInjector, as are businessProfile, appStyle, component,
     * userDetailsCache, picassoLazy and serviceLazy; each is read from onViewCreated onward.
     */
    StoreCache storeCache;

    BusinessProfile businessProfile;

    AppStyle appStyle;

    AnalyticsTracker component;

    @BindView(R.id.ivTopLogo)
    ImageView ivTopLogo;

    @BindView(R.id.tvVersionName)
    TextView versionName;

    @BindView(R.id.tvPrivacyPolicyLink)
    TextView tvPrivacyPolicyLink;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvAbout)
    TextView aboutView;

    @BindView(R.id.tvBranding)
    TextView tvBranding;

    UserDetailsCache userDetailsCache;

    /**
     * A dagger Lazy, so the Picasso instance is only obtained when loadTopLogo actually loads an
     * image.
     */
    Lazy<Picasso> picassoLazy;

    @BindView(R.id.flReferRoot)
    FrameLayout flReferRoot;

    @BindView(R.id.divReferTop)
    View divReferTop;

    @BindView(R.id.divReferBottom)
    View divReferBottom;

    @BindView(R.id.tvReferHeader)
    TextView tvReferHeader;

    @BindView(R.id.tvReferInfo)
    TextView tvReferInfo;

    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;

    Lazy<StyleSettings> serviceLazy;

    /**
     * Stores the tab index in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static AboutFragment newInstance(int tabIndex) {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(createTabArguments(tabIndex));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields. Both calls must come before the code below,
        // which reads both the view fields and the injected fields.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);

        versionName.setText("v 2.8.18");

        // Entry 1 of the style texts supplies the about copy; when it is null, tvAbout keeps
        // whatever the layout gives it.
        AppText appText = appStyle.texts.get(1);
        if (appText != null) {
            aboutView.setText(appText.parsedContent);
        }

        if (businessProfile.fbDisplayForAbout) {
            facebookShareButton.setVisibility(View.VISIBLE);
            // The button is only given the host activity when it is shown.
            facebookShareButton.setActivityBase(getMainActivity());
        }
        else {
            facebookShareButton.setVisibility(View.GONE);
        }


        // GDK style shows the "More Info" message for this tab; otherwise null is passed as the
        // tab's message.
        if (businessProfile.useGdkStyle) {
            showMessage(getTabIndex(), "More Info");
        }
        else {
            showMessage(getTabIndex(), null);
        }

        // The link view is hidden when there is no policy URL, so onPrivacyPolicyClick only ever
        // runs with a non-null link.
        if (businessProfile.privacyPolicyLink != null) {
            tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
            tvPrivacyPolicyLink.setOnClickListener(this::onPrivacyPolicyClick);
        }
        else {
            tvPrivacyPolicyLink.setVisibility(View.GONE);
        }


        tvBranding.setText(businessProfile.brandingLabel + businessProfile.brandingName);

        // The bold span runs from the end of the label to the end of the text. For example, label
        // "By " and name "Shop" give "By Shop", with indices 3 to 7 in bold.
        Spannable spannable = (Spannable) tvBranding.getText();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), businessProfile.brandingLabel.length(),
                spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // These three steps read the injected fields set above; updateReferSection also runs again
        // on each login state change.
        setupRecyclerView(recyclerView);
        updateReferSection();
        loadTopLogo();

        component.trackScreen("About");
    }

    private void onPrivacyPolicyClick(View w) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(businessProfile.privacyPolicyLink));
        // Any exception from starting the viewer, such as no activity handling the URI, is caught
        // and passed to timber.log.Timber.e instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    private void loadTopLogo() {
        // The logo is shown only when businessId is 122; for any other business, ivTopLogo keeps
        // its layout visibility. The splash logo resource id is used as the key into
        // imageScaledPaths to find the image path.
        if (businessProfile.businessId == 122) {
            int resId = this.serviceLazy.get().getSplashLogoResource();
            this.ivTopLogo.setVisibility(View.VISIBLE);
            this.picassoLazy.get().load(appStyle.imageScaledPaths.get(resId)).into(this.ivTopLogo);
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Turns off nested scrolling for the list; the call is guarded to API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The last argument hides every row when the profile sets hideStoresList, although the
        // adapter still loads the stores.
        adapter = new StoreListAdapter(getContext(), businessProfile, storeCache, this, !businessProfile.hideStoresList);
        recyclerView.setAdapter(adapter);
    }

    private void updateReferSection() {

        boolean show;
        // The panel shows only under the REFER loyalty system, and only when the helper does not
        // exclude this store cache and profile.
        if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER) {
            show = !ReferFriendVerificationHelper.isExcludedFromReferLoyalty(storeCache, businessProfile);
        }
        else {
            show = false;
        }

        if (show) {
            flReferRoot.setVisibility(View.VISIBLE);
            divReferTop.setVisibility(View.VISIBLE);
            divReferBottom.setVisibility(View.VISIBLE);

            double yourReward =  businessProfile.referFriendSpendReward;
            double friendReward =  businessProfile.referFriendNewCustomerReward;

            StringBuilder builder =  new StringBuilder();

            // Worked cases for the header: rewards 5 and 5 give one combined line; 5 and 0 give
            // only the "you" line; 0 and 3 give only the friend line, with no leading newline
            // because the builder is empty; 5 and 3 give both lines joined by a newline; 0 and 0
            // leave the header empty.
            if (yourReward > 0 || friendReward > 0) {
                // two rewards (same)
                if (yourReward == friendReward) {
                    builder.append(getString(R.string.refer_a_friend_you_and_friend_reward_title,
                            PriceFormatter.format(yourReward, true)));
                }
                else {
                    if (yourReward > 0) {
                        builder.append(getString(R.string.refer_a_friend_you_reward_title,
                                PriceFormatter.format(yourReward, true)));
                    }
                    if (friendReward > 0) {
                        if (builder.length() > 0) {
                            builder.append("\n");
                        }
                        builder.append(getString(R.string.refer_a_friend_friend_reward_title,
                                PriceFormatter.format(friendReward, true)));
                    }
                }
            }

            tvReferHeader.setText(builder.toString());
            // The listener is attached on every rebuild, but setEnabled(false) below stops taps on
            // the panel while the user is signed out.
            flReferRoot.setOnClickListener(this::onReferClick);

            // Signed-in users see the profile's existing-customer text and can tap through;
            // everyone else sees a sign-in prompt on a disabled panel.
            if (userDetailsCache.isLoggedIn()) {
                tvReferInfo.setText(businessProfile.referFriendExistingCustomerText);
                flReferRoot.setEnabled(true);
            }
            else {
                tvReferInfo.setText(R.string.refer_a_friend_not_signed_in_about_info);
                flReferRoot.setEnabled(false);
            }
        }
        else {
            // All three refer views are hidden together, so no divider is left showing on its own.
            flReferRoot.setVisibility(View.GONE);
            divReferTop.setVisibility(View.GONE);
            divReferBottom.setVisibility(View.GONE);
        }
    }

    private void onReferClick(View view) {
        navigateTo(ReferFriendInfoFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume adds two subscriptions to subscriptions. Emissions from the store cache
        // reload the store list, and changes in login state rebuild the refer panel.
        subscriptions.add(storeCache.obsOnMain().subscribe(this::onCartCountChanged));
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));
    }

    /**
     * The emitted count is ignored; any emission simply reloads the stores from the cache.
     */
    private void onCartCountChanged(Integer i) {
        adapter.refresh();
    }

    /**
     * The new state is ignored because updateReferSection reads the login state from
     * userDetailsCache itself.
     */
    private void onLoggedInStateChanged(Boolean b) {
        updateReferSection();
    }

    @Override
    public void onStoreSelected(Store store) {
        // Builds the map fragment's arguments from this tab's index and the chosen store's id.
        navigateToWithArguments(MapFragment.class, MapFragment.newInstance(getTabIndex(), store.storeId));
    }

    @Override
    public boolean onBackPressed2() {
        // In GDK style, this resets the back stack to AccountFragment and returns true; otherwise
        // it returns false and leaves the back press to other handling.
        if (businessProfile.useGdkStyle) {
            navigateAndClearBackStack(AccountFragment.class);

            return true;
        }

        return false;
    }
}
