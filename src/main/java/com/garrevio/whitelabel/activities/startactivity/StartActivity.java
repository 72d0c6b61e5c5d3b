/*
 * Start screen that, once injected, builds a set of presenters and helpers, hands StartupPresenter
 * three callbacks and starts it with the launch intent. When startup reports completion,
 * showStartFlow shows either a home fragment (a valid startupHomeUrl while homeEnabled is true) or
 * a pager of flow fragments chosen from businessProfile.appInterfaceType. Selecting a store or
 * postcode search appends a page and moves forward. The go-back control steps back one page, or
 * from the first page rebuilds the home fragment. onResume binds the presenters to the activity's
 * subscriptions, and onBackPressed is swallowed while a forced update is pending.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.flow.adapter.FlowPagerAdapter;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.PostcodeSearchFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.appupdate.AppUpdateFragment;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenter;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.permissions.PermissionsResultHandler;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewArgs;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.Colour;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.ViewPagerAppInterfaces;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StartActivity extends BaseActivity implements DeepLinkDialog.DeepLinkListener, StoreReviewDialog.ReviewCallback
{
    /**
     * While true and startupHomeUrl is valid, showStartFlow shows the home fragment;
     * onGdkStartupSelected sets it false to reach the pager, and goBack from page 0 sets it true
     * again.
     */
    private boolean homeEnabled = true;

    /**
     * Set by other code through setBackPressListener; onBackPressed calls it before the default
     * back handling.
     */
    public interface BackPressListener
    {
        void onBack();
    }

    @Inject
    AnalyticsTracker appResources;
    /**
     * appSettings is the AppConfig that supplies the business id list and theme colour; appConfig
     * further down is the StyleSettings instance.
     */
    @Inject
    AppConfig appSettings;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    UserDetailsCache userDetails;
    @Inject
    StoreCache storeCache;
    @Inject
    StoreOrderHelper sessionHandler;
    @Inject
    AppStyle appStyle;
    @Inject
    StyleSettings appConfig;
    private FrameLayout contentFrame;
    private StartupPresenter startupPresenter;
    private StartButtonsController userActionPresenter;
    private LocationFinderPresenter locationPresenter;
    private StoresResultsPresenter storesPresenter;
    private LayoutTransition layoutTransition;
    private HelperPresenter helperPresenter;
    ViewPagerAppInterfaces interfacesPager;
    FlowPagerAdapter flowAdapter;
    private DeepLinkHandler deepLinkPresenter;
    private ReferFriendVerificationHelper referPresenter;
    private PermissionsResultHandler permissionHandler;
    private StoreReviewPresenter storeReviewPresenter;
    public Store selectedStore;
    private AutocompletePlacesPresenter autocompletePresenter;
    private BackPressListener backPressListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before any read of the @Inject fields, since appSettings is used on the very
        // next statement.
        WhitelabelComponentHolder.getInstance().inject(this);

        // Only when the current business id is in appSettings.businessIds does the window draw
        // edge-to-edge with a themed status bar; a null theme colour keeps the default bar colour.
        if (appSettings.businessIds.contains(appSettings.businessId))
        {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            String themeColour = appSettings.getThemeColor(appSettings.businessId);
            if (themeColour != null)
            {
                window.setStatusBarColor(Color.parseColor(themeColour));
            }

            // The translucent-status flag has to be cleared, or the colour set by
            // setStatusBarColor does not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_start);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        if (getActionBar() != null)
        {
            // The splash runs only when an action bar exists and the business id is 1103.
            if (appSettings.businessId == 1103)
            {
                playSplashAnimation();
            }
        }

        View rootView = findViewById(R.id.rootView);
        contentFrame = findViewById(R.id.flContent);

        // Creation order matters only where a reference is taken at once:
        // locationPresenter::onPlaceSelected below binds its receiver at that point, so
        // locationPresenter must already be set. The lambda on the deep-link line reads
        // storesPresenter only when it runs.
        startupPresenter = new StartupPresenter(this);
        userActionPresenter = new StartButtonsController(this);
        locationPresenter = new LocationFinderPresenter(this);
        storesPresenter = new StoresResultsPresenter(this);
        helperPresenter = new HelperPresenter(this);
        // The first argument is false, and the callback runs a postcode search on storesPresenter;
        // the remaining three arguments are null.
        deepLinkPresenter = new DeepLinkHandler(false, () -> storesPresenter.searchByPostcode(), null, null, null);
        referPresenter = new ReferFriendVerificationHelper(this);
        // Permission results are routed back into onDeepLinkData.
        permissionHandler = new PermissionsResultHandler(this, this::onDeepLinkData);
        storeReviewPresenter = new StoreReviewPresenter(this);
        autocompletePresenter = new AutocompletePlacesPresenter(this);

        // StartupPresenter later calls back into showStartFlow when startup is done,
        // restartOnResult with a Boolean result, and showAppUpdate when an update screen is
        // needed.
        startupPresenter.setCallbacks(
                this::showStartFlow,
                this::restartOnResult,
                this::showAppUpdate
        );
        userActionPresenter.onResume();
        helperPresenter.onStart();
        // The first callback toggles the DISAPPEARING layout transition; the second passes a
        // chosen place to the location presenter.
        autocompletePresenter.setCallbacks(this::setTransitionsEnabled, locationPresenter::onPlaceSelected);

        // Startup begins here with the launch intent and the background and progress view ids;
        // results arrive only through the callbacks set above.
        startupPresenter.bindViewsAndStart(getIntent(), rootView, R.id.businessBackground, R.id.pbStartup);
    }

    /**
     * The Boolean is unboxed, so it must be non-null. true refreshes the selected store in place.
     * false finishes this activity and launches a fresh StartActivity with CLEAR_TOP.
     */
    private void restartOnResult(Boolean addedFavourite)
    {
        if (addedFavourite)
        {
            storesPresenter.refreshSelectedStore();
        }
        else
        {
            // finish is overridden below to play the fade transition.
            finish();

            Intent intent = new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void playSplashAnimation()
    {
        // The "FRESH" extra defaults to true, so the splash plays unless the intent explicitly
        // sets it to false.
        if (getIntent().getBooleanExtra("FRESH", true))
        {
            ConstraintLayout splash = findViewById(R.id.clSplash);
            ImageView ivJo = findViewById(R.id.ivJo);
            ImageView ivOrderWith = findViewById(R.id.ivOrderWith);

            splash.setVisibility(View.VISIBLE);

            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int deviceHeight = metrics.heightPixels;

            ivOrderWith.setAlpha(0f);
            // shared between animation frames, so the alpha keeps growing
            float[] step = {.0f};

            // slide ivJo up and fade in ivOrderWith
            ValueAnimator animateGoUp = ValueAnimator.ofFloat(-1 * (deviceHeight / 2), 0);
            animateGoUp.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            animateGoUp.setDuration(3500);
            animateGoUp.addUpdateListener(animation -> animateSplashTranslation(ivJo, step, ivOrderWith, animation));

            // shrink both logos
            ValueAnimator animateZoomIn = ValueAnimator.ofFloat(1f, 0f);
            animateZoomIn.setInterpolator(new LinearInterpolator());
            animateZoomIn.setDuration(222);
            animateZoomIn.addUpdateListener(animation -> animateSplashScale(ivOrderWith, ivJo, animation));

            // make the splash layout fade out
            ValueAnimator animateViewOut = ValueAnimator.ofFloat(1f, 0f);
            animateViewOut.setInterpolator(new LinearInterpolator());
            animateViewOut.setDuration(111);
            animateViewOut.addUpdateListener(animation -> fadeSplashLayout(splash, animation));

            // play them one after another
            AnimatorSet set = new AnimatorSet();
            // The three animators run back to back: slide 3500 ms, shrink 222 ms, fade 111 ms, so
            // about 3833 ms in total.
            set.playSequentially(animateGoUp, animateZoomIn, animateViewOut);
            set.start();
        }
    }

    private static void fadeSplashLayout(ConstraintLayout view, ValueAnimator animation)
    {
        view.setAlpha((float) animation.getAnimatedValue());
    }

    private static void animateSplashScale(ImageView ivOrderWith, ImageView ivJo, ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();
        ivOrderWith.setScaleX(value);
        ivOrderWith.setScaleY(value);
        ivJo.setScaleX(value);
        ivJo.setScaleY(value);
    }

    /**
     * step is a one-element array so the lambda can keep updating it across frames. Alpha grows by
     * 0.05 on each animation frame, regardless of elapsed time, and stops changing once step
     * reaches 1, roughly 20 frames in.
     */
    private static void animateSplashTranslation(ImageView ivJo, float[] step, ImageView ivOrderWith, ValueAnimator animation)
    {

        ivJo.setTranslationY(((float) animation.getAnimatedValue()));
        if (step[0] < 1f)
        {
            ivOrderWith.setAlpha(step[0]);
        }
        step[0] += .05f;
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // Every presenter registers its work on the same subscriptions container, so it is all
        // tied to the activity's subscription lifecycle.
        startupPresenter.bindSubscriptions(subscriptions);
        userActionPresenter.bindLoggedInState(subscriptions);
        locationPresenter.addSubscription(subscriptions);
        helperPresenter.onSubscribe(subscriptions);
        deepLinkPresenter.observeAndMaybeRun(subscriptions, true);
        referPresenter.bindSubscriptions(subscriptions);
    }

    /**
     * Builds whichever start UI applies: the home fragment for a valid home URL while homeEnabled
     * is true, otherwise the inflated pager layout.
     */
    private void showStartFlow()
    {
        String url = businessProfile.startupHomeUrl;
        if(URLUtil.isValidUrl(url) && homeEnabled) {
            GdkHomeFragment gdkHomeFragment = GdkHomeFragment.newInstance(0);
            gdkHomeFragment.setStoreSelectListener(this::onGdkStartupSelected);
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, gdkHomeFragment).commit();
        }else {
            // Clears any earlier layout so repeated calls from onGdkStartupSelected or goBack do
            // not stack copies.
            contentFrame.removeAllViews();
            ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_start_f2_constraint, contentFrame, false);
            contentFrame.addView(root);

            helperPresenter.render(contentFrame);

            // Startup is marked done before the buttons are bound and refreshed.
            startupPresenter.setStartupDone(true);
            startupPresenter.onStartupComplete();

            userActionPresenter.bindButtons(contentFrame, R.id.btnUserAction, R.id.btnLogin);

            // Business 766 gets a fixed grey login button text colour.
            if (businessProfile.businessId == 766)
            {
                Button loginBtn = root.findViewById(R.id.btnLogin);
                loginBtn.setTextColor(Color.parseColor("#5d5d5d"));
            }

            userActionPresenter.refresh();

            // The adapter is created once and reused; clear() below empties it on every rebuild so
            // pages do not pile up.
            if (flowAdapter == null)
            {
                flowAdapter = new FlowPagerAdapter(getSupportFragmentManager());
            }

            interfacesPager = contentFrame.findViewById(R.id.vp2Container);
            interfacesPager.setClipChildren(false);
            interfacesPager.setClipToPadding(false);
            flowAdapter.clear();

            // These overrides write into the shared injected businessProfile, so later reads see
            // the changed type. Business 267 is checked last and so wins over useGdkStyle.
            if (businessProfile.useGdkStyle)
            {
                businessProfile.appInterfaceType = AppInterfaceType.STORE_LIST;
            }

            if (businessProfile.businessId == 267)
            {
                businessProfile.appInterfaceType = AppInterfaceType.POSTCODE_SEARCH;
            }

            // ORDER_METHOD produces two pages (order method, then postcode search);
            // POSTCODE_SEARCH and STORE_LIST produce one each; any other type adds no page.
            switch (businessProfile.appInterfaceType)
            {
                case POSTCODE_SEARCH:
                    PostcodeSearchFragment postcodeSearchFragment = new PostcodeSearchFragment();
                    flowAdapter.addFragment(postcodeSearchFragment, "postcodeSearchFlowFragment");
                    break;
                case ORDER_METHOD:
                    OrderMethodFragment orderMethodFragment = new OrderMethodFragment();
                    PostcodeSearchFragment postcodeSearchFragment2 = new PostcodeSearchFragment();
                    flowAdapter.addFragment(orderMethodFragment, "f1");
                    flowAdapter.addFragment(postcodeSearchFragment2, "f2");
                    break;
                case STORE_LIST:
                    StoreListFragment storeListFragment = new StoreListFragment();
                    flowAdapter.addFragment(storeListFragment, "storeListFlowFragment");
                    break;
            }

            interfacesPager.setAdapter(flowAdapter);

            View goBackAction = root.findViewById(R.id.llGoBackContainer);
            ImageView ivGoBack = root.findViewById(R.id.ivGoBack);
            TextView tvGoBack = root.findViewById(R.id.tvGoBack);

            setupGoBackButton(goBackAction, ivGoBack, tvGoBack);
        }
    }

    /**
     * The integer is ignored. The handler only disables the home page and rebuilds the start flow
     * as the pager.
     */
    private void onGdkStartupSelected(Integer integer)
    {
        Log.d("thread_name_al", Thread.currentThread().getName());
        homeEnabled = false;
        showStartFlow();
    }

    private void setupGoBackButton(View goBackAction, ImageView ivGoBack, TextView tvGoBack)
    {
        // Without a valid home URL, the go-back control starts hidden at scale 0 and appears only
        // once the pager leaves page 0; with a valid URL it stays visible.
        if(!URLUtil.isValidUrl(businessProfile.startupHomeUrl)) {
            goBackAction.setScaleX(0f);
            goBackAction.setScaleY(0f);
        }

        // Uses the third entry of appStyle.colours, so that list needs at least three entries.
        Colour colour = appStyle.colours.get(2);
        ivGoBack.setColorFilter(colour.color);
        tvGoBack.setTextColor(colour.color);

        interfacesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Page 0 shrinks the control from 1 to 0; any later page grows it from 0 to 1 and
                // resets a PostcodeSearchFragment shown there. Both happen only when the home URL
                // is invalid.
                if (position == 0)
                {
                    if (!URLUtil.isValidUrl(businessProfile.startupHomeUrl)) {
                        animateViewScale(goBackAction, 1, 0);
                    }
                }
                else
                {
                    if (!URLUtil.isValidUrl(businessProfile.startupHomeUrl)) {
                        animateViewScale(goBackAction, 0, 1);
                        if (flowAdapter.getFragment(position) instanceof PostcodeSearchFragment)
                        {
                            ((PostcodeSearchFragment) flowAdapter.getFragment(position)).resetPresenters();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Stepping back also hides the soft keyboard that postcode entry may have opened.
        goBackAction.setOnClickListener(view -> {

            goBack();
            AppUtils.hideKeyboard(StartActivity.this, view);
        });
    }

    /**
     * The scales are passed straight to ofFloat as from and to values. OvershootInterpolator
     * briefly carries the value past the target before it settles.
     */
    private void animateViewScale(View goBackAction, float... scales)
    {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scales);
        valueAnimator.setInterpolator(new OvershootInterpolator());
        valueAnimator.setDuration(222);
        valueAnimator.addUpdateListener(animation -> applyScaleAlpha(goBackAction, animation));
        valueAnimator.start();
    }

    /**
     * Scale and alpha share one value, so the control fades as it shrinks.
     */
    private static void applyScaleAlpha(View goBackAction, ValueAnimator animation)
    {
        Float value = (Float) animation.getAnimatedValue();
        goBackAction.setScaleX(value);
        goBackAction.setScaleY(value);
        goBackAction.setAlpha(value);
    }

    /**
     * Reuses an OrderMethodFragment found in the adapter by its class simple name, otherwise
     * creates one. The fragment gets the chosen store, which is also kept in selectedStore, and is
     * appended as the next page, which is then shown.
     */
    public void onStoreSelected(Store store)
    {
        OrderMethodFragment fragment = flowAdapter.findFragment(OrderMethodFragment.class.getSimpleName());

        selectedStore = store;

        if (fragment == null)
        {
            fragment = new OrderMethodFragment();
        }

        fragment.setSelectedStore(store);

        flowAdapter.addFragment(fragment, "orderMethodFlowFragment");
        moveToNextPage();
    }

    public void showPostcodeSearch()
    {
        PostcodeSearchFragment postcodeSearchFragment =  new PostcodeSearchFragment();
        flowAdapter.addFragment(postcodeSearchFragment, "postcodeSearchFlowFragment");
        moveToNextPage();
    }

    /**
     * Does nothing while no pager exists, for example when the home fragment is shown.
     */
    public void moveToNextPage()
    {
        if (interfacesPager != null)
        {
            interfacesPager.setCurrentItem(interfacesPager.getCurrentItem() + 1);
        }
    }

    /**
     * Moves one page back when past page 0. On page 0 with a valid home URL, it re-enables home,
     * empties and detaches the adapter, and rebuilds the start flow. Otherwise nothing happens.
     */
    public void goBack()
    {
        if (interfacesPager != null && (interfacesPager.getCurrentItem() > 0))
        {
            interfacesPager.setCurrentItem(interfacesPager.getCurrentItem() - 1);
        }else if(URLUtil.isValidUrl(businessProfile.startupHomeUrl)) {
            homeEnabled = true;
            flowAdapter.clear();
            interfacesPager.setAdapter(null);
            contentFrame.removeAllViews();
            showStartFlow();
        }
    }

    /**
     * Only the DISAPPEARING transition type is toggled, and nothing happens while layoutTransition
     * is null.
     */
    private void setTransitionsEnabled(boolean enabled)
    {
        if (layoutTransition != null)
        {
            if (enabled)
            {
                layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
            }
            else
            {
                layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
            }
        }
    }

    @Override
    public void onDeepLinkData(DeepLinkData data)
    {
        deepLinkPresenter.handleDeepLink(this, data);
    }

    @Override

    public void onStoreReview(StoreReviewArgs args)
    {
        storeReviewPresenter.setPendingReview(args);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The base class handles the result first, then permissionHandler, which may feed
        // deep-link data back in through onDeepLinkData.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showAppUpdate()
    {
        AppUpdateFragment.newInstance(-1).show(getSupportFragmentManager());
    }

    public BackPressListener getBackPressListener()
    {
        return backPressListener;
    }

    public void setBackPressListener(BackPressListener listener)
    {
        this.backPressListener = listener;
    }

    @Override
    public void onBackPressed()
    {
        // When an update is required and the profile forces it, back is swallowed entirely, and
        // the listener is not called either.
        if (!(isUpdateRequired() && businessProfile.forceAppUpdate))
        {
            if(backPressListener != null) {
                backPressListener.onBack();
            }
            super.onBackPressed();
        }
    }

    // True when the business asks for a newer build than 2081801; unparsable values count as no update
    private boolean isUpdateRequired()
    {
        try
        {
            // The comparison is strict. For example, "2081802" returns true, "2081801" returns
            // false, and "abc" makes parseInt throw, which ends in false.
            String androidBuildUpdateVersion = businessProfile.androidBuildUpdateVersion;
            if (androidBuildUpdateVersion != null && !androidBuildUpdateVersion.isEmpty()
                    && 2081801 < Integer.parseInt(androidBuildUpdateVersion))
            {
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    @Override
    public void finish()
    {
        // The fade pair is applied after super.finish so that closing uses the same transition as
        // opening in onCreate.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
