/*
 * Hosts the main tabbed ordering screen: a view pager of tab fragments (menu, basket, account or
 * login, and, depending on the business profile, home, gallery and about) under a themed toolbar.
 * onCreate sends the user to StartActivity when no business profile is loaded. Otherwise it
 * injects dependencies, builds the tabs and shows one-off dialogs. onResume subscribes to basket,
 * login-state, deep-link and store-refresh streams, and each reacts by retargeting tabs or showing
 * dialogs. Fragment changes go through TabPagerAdapter.navigate with a NavigationBuilder. Exits to
 * store selection run through navigateToStart, and payment, Facebook and activity results are
 * forwarded to the current tab fragment.
 */
package com.garrevio.whitelabel.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.fallback.FallbackStartActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.adapters.TabPagerAdapter;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.dialogs.NatashaLawDialog;
import com.garrevio.whitelabel.fcm.FcmSupport;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentCallback;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewArgs;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.events.DataEvent;
import com.garrevio.whitelabel.events.NavigationBuilder;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.views.BasketTotalButtonBinding;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.ColorTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.realexpayments.hpp.HPPError;
import com.realexpayments.hpp.HPPManagerListener;
import com.squareup.picasso.Picasso;

import java.util.Map;

import kotlin.Unit;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Besides being the tab host, the activity receives deep-link data and store-review requests from
 * dialogs, and Realex hosted-payment results, which it passes to the current tab fragment.
 */
public final class MainActivity extends BaseActivity implements DeepLinkDialog.DeepLinkListener,
        StoreReviewDialog.ReviewCallback, HPPManagerListener<Map<String, String>> {
    /**
     * Decides in onStoreSelectionChanged whether the selected store can still take the basket's
     * order method at the current time.
     */
    StoreOrderHelper storeChangeChecker;
    CallbackManager facebookCallbackManager;
    UCMyOrdersGet myOrdersUseCase;
    OrdersCache ordersCache;
    DeliveryLocationCache driverLocationTracker;
    /**
     * Emits a boolean on each store refresh, consumed by onStoreSelectionChanged, and is nudged
     * through onRefreshTick when a paused store has no pause message left.
     */
    LocationRefresher orderPauseState;
    /**
     * Lazy, so the preferences are only obtained when the track-and-trace check runs.
     */
    dagger.Lazy<SharedPreferences> preferencesProvider;
    private MainActivityViewPager viewPager;
    /**
     * Read once in onCreate from the theme settings; it picks the alternative tab icons and the
     * checkout label in both tab-label methods.
     */
    private boolean brewdogTheme;
    private DeepLinkHandler deepLinkHandler;
    private ReferFriendVerificationHelper referHandler;
    private StoreReviewPresenter storeReviewHandler;
    /**
     * Last page reported by onPageSelected; onTabClicked compares against it to tell a re-tap of
     * the open tab from a switch.
     */
    private int currentTabPosition;
    /**
     * Assigned only when createTabView inflates the basket tab, so it stays null until the tab
     * strip has built its views; onResume binds the basket total to it.
     */
    private CustomToggleButton basketBadge;
    @BindView(R.id.btnNavToStartActivity)
    ImageViewStyled btnNavToStartActivity;
    public TabPagerAdapter tabPagerAdapter;
    Picasso picasso;
    AppStyle appStyle;
    StyleSettings themeColors;
    BusinessProfile businessProfile;
    UserDetailsCache userDetailsCache;
    StoreCache storeCache;
    Basket basket;
    ItemCache itemCache;
    AppConfig dependencies;
    FeatureFlags sessionManager;
    UCGetBusinessProfile businessProfileGet;
    UCUserSetLocation setLocationUseCase;
    UCBasketClear clearBasketUseCase;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLogoView)
    ImageView toolbarLogoView;
    @BindView(R.id.toolbarTitleView)
    TextView toolbarTitleView;
    UCBasketGet getBasketUseCase;
    UCGetDriverLocationForOrder driverLocationUseCase;
    dagger.Lazy<UCUserRegisterFCM> registerFcmProvider;
    UCUserGetMemberSummary memberSummaryUseCase;
    MemberSummaryCache memberSummaryCache;
    NotificationActionCache notificationActionCache;
    /**
     * Log tag taken from the runtime class name.
     */
    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle bundle) {
        // With no business name the injected state is unusable, so the activity finishes before
        // injection. Passing null to super.onCreate keeps saved fragment state from being
        // restored.
        if (WhitelabelComponentHolder.getInstance().getBusinessProfile().businessName == null) {
            super.onCreate(null);
            finish();
            Intent action = new Intent(this, StartActivity.class);
            // An existing StartActivity is brought forward instead of stacked.
            action.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(action);
            return;
        }
        // Injection comes before super.onCreate and before anything reads the injected fields
        // below. On the early-exit path above nothing is injected, which is why onDestroy and
        // onActivityResult null-check their fields.
        WhitelabelComponentHolder.getInstance().inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        // Binding has to follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        brewdogTheme = themeColors.usesAlternativeTabIconStyle();
        // Each lambda lets the handler drive this activity's tabs: pop the back stack, show the
        // basket tab, or show the menu tab.
        deepLinkHandler = new DeepLinkHandler(false, () -> popFragmentBackStack(), arg -> refreshBasketTab(arg), (arg1, arg2) -> showDeepLinkTab(arg1, arg2), arg -> showTabOnDeepLink(arg));
        referHandler = new ReferFriendVerificationHelper(this);
        storeReviewHandler = new StoreReviewPresenter(this);

        // Worked example: a pure yellow base has contrast of about 1.07 against white, which is
        // below 4.0, so the status bar gets a version darkened by half. A black base has contrast
        // 21 and is used unchanged.
        int baseColor = themeColors.colorBaseDark.getColor();
        // darken the status bar when it contrasts too little with white
        int statusBarColor = ColorUtils.calculateContrast(-1, baseColor) < 4.0
                ? ColorTools.darken(baseColor, 0.5F) : baseColor;
        // Status bar colouring is only available from API 21, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusBarColor);
        }
        btnNavToStartActivity.setStyledImage(R.drawable.ic_orderwithjo_home_btn, true);
        SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPager = (MainActivityViewPager) findViewById(R.id.viewpager);
        // The tabs must be built before anything below that uses tabPagerAdapter: the account and
        // about swaps, deep-link dispatch and the basket-tab selection.
        setupTabs(tabLayout, viewPager);
        setupToolbar(baseColor);
        registerFcmIfNeeded();
        sessionManager.attach(this);
        // Passes no driver prompt; the driver dialog only appears on later login-state changes.
        showTabsByManagingLoggedInStated(userDetailsCache.isLoggedIn());
        showAboutFragmentIfNeeded();
        // A pending notification or deep-link action takes priority; only without one does a
        // non-empty basket pull the user onto the basket tab.
        if (deepLinkHandler.hasAnyAction()) {
            deepLinkHandler.dispatchNotificationAction();
        } else {
            selectBasketTabIfNotEmpty();
        }
        showTrackAndTraceDialog();
        showNatashaLawDialog();
    }

    /**
     * The index argument is not read. The basket tab is selected by the adapter's basketTabIndex,
     * and then its fragment is reset to the basket root.
     */
    private void refreshBasketTab(Integer tabIndex) {
        selectTabIfDifferent(tabPagerAdapter.basketTabIndex);
        refreshCurrentTab();
    }

    /**
     * Neither argument is read; the deep link always lands on the menu tab index.
     */
    private void showDeepLinkTab(Integer paramInt1, Integer paramInt2) {
        selectTabIfDifferent(tabPagerAdapter.menuTabIndex);
    }

    private void showTabOnDeepLink(Integer tabIndex) {
        selectTabIfDifferent(tabPagerAdapter.menuTabIndex);
    }

    private void showNatashaLawDialog() {
        // business 122 never shows this dialog
        if (businessProfile.businessId == 122) {
            return;
        }
        // Assumes a store is already selected. The dialog itself decides what to show from the
        // store and the theme colours.
        Store selectedStore = this.storeCache.getSelectedStore();
        if (selectedStore.isNatashaLawDialogEnabled()) {
            new NatashaLawDialog(this, selectedStore, themeColors).show();
        }
    }

    private void showTrackAndTraceDialog() {
        SharedPreferences sharedPreferences = this.preferencesProvider.get();
        // The flag is set by both dialog buttons, so the dialog is shown at most once until the
        // preferences are cleared, even if the user closes it without checking in.
        boolean traceAndTraceAgreed = sharedPreferences.getBoolean("TrackAndTraceKeyPref", false);
        Store selectedStore = this.storeCache.getSelectedStore();
        if (selectedStore.hasTrackAndTrace() && !traceAndTraceAgreed) {
            showAlertDialog("Track And Trace", selectedStore.trackAndTraceText, "Check-in", "Close",
                    v -> onTrackAndTraceConfirmed(sharedPreferences, "TrackAndTraceKeyPref", selectedStore, v),
                    v -> onTrackAndTraceDismissed(sharedPreferences, "TrackAndTraceKeyPref", v));
        }
    }

    /**
     * Records agreement first, then opens the store's check-in link with a generic view intent.
     */
    private void onTrackAndTraceConfirmed(SharedPreferences prefs, String prefsName, Store store, Void v) {
        prefs.edit().putBoolean(prefsName, true).apply();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store.trackAndTraceLink)));
    }

    private static void onTrackAndTraceDismissed(SharedPreferences prefs, String prefsName, Void v) {
        prefs.edit().putBoolean(prefsName, true).apply();
    }

    private void registerFcmIfNeeded() {
        // AppState.fcmRegistered only becomes true after a successful token task, so a failed
        // attempt is retried the next time this activity is created.
        if (!AppState.fcmRegistered) {
            registerFcm();
        }
    }

    private void registerFcm() {
        // Skips registration entirely when FcmSupport reports the service unavailable on this
        // device.
        if (FcmSupport.isAvailable(this)) {
            FirebaseInstanceId.getInstance()
                    .getInstanceId().addOnCompleteListener(task -> onFcmInstanceIdResult(task));
        }
    }

    private void onFcmInstanceIdResult(Task<InstanceIdResult> task) {
        // Success is recorded even when the token turns out to be null below, so such a case is
        // not retried.
        AppState.fcmRegistered = task.isSuccessful();
        if (!task.isSuccessful()) {
            timber.log.Timber.d("FCM registration failed, going forward, no more retries");
            Log.w(this.tag, "getInstanceId failed", task.getException());
            return;
        }
        InstanceIdResult result = task.getResult();
        if (result == null || result.getToken() == null) {
            return;
        }
        // Sends the token to the backend; the boolean outcome is ignored by onFcmRegistered, and
        // errors go to the shared error handler.
        this.registerFcmProvider.get().requestAsyncWeak(result.getToken())
                .subscribe(registered -> onFcmRegistered(registered), error -> handleFcmError((Throwable) error));
    }

    private void handleFcmError(Throwable throwable) {
        // Routes FCM registration errors through the shared ErrorHandler, created here with the
        // connectivity helper and no extra callback.
        new ErrorHandler(connectivityHelper, false, null).call(throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new binding is created on every resume and added to subscriptions, so it shares their
        // lifetime. updatePrice is called once so the badge is correct before the first basket
        // emission.
        BasketTotalButtonBinding basketTotalButtonBinding = new BasketTotalButtonBinding(this.basketBadge, this.basket,
                this.businessProfile, this.storeCache.getSelectedStore());
        subscriptions.add(basketTotalButtonBinding);
        basketTotalButtonBinding.updatePrice(this.basket);
        subscriptions.add(this.basket.obsOnMain().subscribe(updatedBasket -> onBasketChanged(updatedBasket)));
        updateNavButtonVisibility();
        // Login or logout while this screen is visible swaps the account tab and re-checks the
        // about tab.
        subscriptions.add(this.userDetailsCache.loggedInStateObservableOnMain().subscribe(loggedIn -> onLoggedInStateChanged(loggedIn)));
        // Pending deep-link actions are observed and may run right away; the true flag goes to the
        // handler as is.
        deepLinkHandler.observeAndMaybeRun(subscriptions, true);
        referHandler.bindSubscriptions(subscriptions);
        subscriptions.add(this.orderPauseState.observeLocation().subscribe(
                value -> onStoreSelectionChanged((boolean) value)
        ));
    }

    /**
     * Every basket emission re-checks the start button, any store pause message, and any pending
     * item-removed notice, in that order.
     */
    private void onBasketChanged(Basket basket) {
        updateNavButtonVisibility();
        applyStorePauseMessage();
        showItemRemovedInfo();
    }

    private void onLoggedInStateChanged(Boolean loggedIn) {
        // The emitted value is not used; the cache is read again instead. The basket refresh
        // result is ignored by onBasketRefreshed.
        getBasketUseCase.requestAsync(null).subscribe(refreshed -> onBasketRefreshed(refreshed), false, null);
        showAccountOrLogin(userDetailsCache.isLoggedIn(), true);
        showAboutFragmentIfNeeded();
    }

    /**
     * Runs when the store refresh emits. Menu items cached for the old store are dropped and the
     * menu tab goes back to its root, either by resetting an existing MenuFragment or by
     * navigating to a new one.
     */
    private void onStoreSelectionChanged(boolean refresh) {
        itemCache.clear();

        BaseTabFragment currentTab = tabPagerAdapter.getFragment(tabPagerAdapter.menuTabIndex);
        if (currentTab instanceof MenuFragment) {
            ((MenuFragment) currentTab).resetToRoot();
        } else {
            currentTab.navigateAndClearBackStack(MenuFragment.class);
        }
        boolean canMaintainBasket;

        // With no selected store the basket is treated as keepable. Otherwise it is keepable only
        // if the store accepts the basket's current method (delivery or collection) at the current
        // time.
        Store selectedStore = this.storeCache.getSelectedStore();
        if (selectedStore != null) {
            OrderMethod orderMethod = this.basket.deliveryInformation.isForDelivery ? OrderMethod.DELIVERY : OrderMethod.COLLECTION;
            canMaintainBasket = storeChangeChecker.isAvailableForOrder(selectedStore, orderMethod, AppUtils.now());
        } else {
            canMaintainBasket = true;
        }
        // Example: refresh true and a store that is open for delivery gives no dialog. Refresh
        // false, or a store now closed for that method, shows the change dialog, whose action
        // returns to the start screen.
        if (!refresh || !canMaintainBasket) {
            String storeName = getString(this.businessProfile.getStoreNamePerNameModel(false));
            showActionDialog(getString(R.string.store_select_significant_change_title),
                    getString(R.string.store_select_significant_change_message, storeName), this::navigateToStart);
        }
    }

    private void showTabsByManagingLoggedInStated(boolean isLoggedIn) {
        showAccountOrLogin(isLoggedIn, false);
    }

    /**
     * The button is always hidden for business 122 and for subscription baskets.
     */
    public void updateNavButtonVisibility() {
        if (this.businessProfile.businessId == 122) {
            this.btnNavToStartActivity.setVisibility(View.GONE);
            return;
        }
        this.btnNavToStartActivity.setVisibility(this.basket.hasSubscription ? View.GONE : View.VISIBLE);
    }

    /**
     * The account tab's stack is cleared and replaced with either the account page or the login
     * page. The driver dialog needs both a driver login and promptForDriver, so it only comes from
     * onLoggedInStateChanged.
     */
    private void showAccountOrLogin(boolean isLoggedIn, boolean promptForDriver) {
        if (isLoggedIn) {
            tabPagerAdapter.navigate(new NavigationBuilder().tabIndex(tabPagerAdapter.accountTabIndex)
                    .setArguments(BaseTabFragment.createTabArguments(tabPagerAdapter.accountTabIndex)).clearStack()
                    .destination(AccountFragment.class));
            if (this.userDetailsCache.isDriverLoggedIn() && promptForDriver) {
                DialogFactory.showConfirmDialog(this, getString(R.string.start_screen_driver_detected_header),
                        getString(R.string.start_screen_driver_detected_content), getString(R.string.yes),
                        getString(R.string.no), new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // On confirmation the driver screen is opened on top of this activity.
                        DriverActivity.start(MainActivity.this);
                    }
                });
            }
        } else {
            tabPagerAdapter.navigate(new NavigationBuilder().tabIndex(tabPagerAdapter.accountTabIndex)
                    .setArguments(BaseTabFragment.createTabArguments(tabPagerAdapter.accountTabIndex)).clearStack()
                    .destination(LoginForAccountFragment.class));
        }
    }

    private void showAboutFragmentIfNeeded() {
        // Only non-GDK layouts reset an about tab here; GDK layouts never put AboutFragment in the
        // pager.
        if (!this.businessProfile.useGdkStyle) {
            tabPagerAdapter.navigate(new NavigationBuilder().tabIndex(tabPagerAdapter.aboutTabIndex)
                    .setArguments(BaseTabFragment.createTabArguments(tabPagerAdapter.aboutTabIndex)).clearStack()
                    .destination(AboutFragment.class));
        }
    }

    public void showItemRemovedInfo() {
        // The menu reloads whenever the flag is pending. If the pager is missing or on page 1, the
        // method returns with the flag still set, so the notice waits for a later basket emission.
        if (this.basket.getItemRemovedInfoPending()) {
            BaseTabFragment currentTab = tabPagerAdapter.getFragment(tabPagerAdapter.menuTabIndex);
            if (currentTab instanceof MenuFragment) {
                ((MenuFragment) currentTab).loadMenuItems();
            }
            if (this.viewPager == null || this.viewPager.getCurrentItem() == 1) {
                return;
            }
            // The flag is cleared before the dialog so repeated basket emissions do not stack up
            // dialogs; the tab switch is posted so it runs after the dialog is shown.
            this.basket.setItemRemovedInfoPending(false);
            showResourceDialog(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body, null);
            this.viewPager.post(() -> selectBasketTab());
        }
    }

    private void selectBasketTab() {
        // Switches directly, unlike selectTabIfDifferent, which first checks the current page.
        viewPager.setCurrentItem(tabPagerAdapter.basketTabIndex);
    }

    /**
     * Updates the cached Store object in place from the basket's pause message. Example:
     * orderPause false and message "Closed" gives a paused store, the message as holiday text, and
     * one dialog. The next emission with the same message finds orderPause already true, so no
     * second dialog.
     */
    public void applyStorePauseMessage() {
        Store selectedStore = this.storeCache.getSelectedStore();
        if (selectedStore != null) {
            boolean newlyPaused = false;
            if (this.basket.storePauseMessage != null && !this.basket.storePauseMessage.isEmpty()) {
                newlyPaused = !selectedStore.orderPause;
                selectedStore.orderPause = true;
                selectedStore.setHolidayMessage(this.basket.storePauseMessage);
            } else if (selectedStore.orderPause) {
                this.orderPauseState.onRefreshTick();
            }
            if (newlyPaused) {
                showActionDialog(selectedStore.name, this.basket.storePauseMessage, this::navigateToStart);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate took the early exit without injection.
        FeatureFlags sessionManager = this.sessionManager;
        if (sessionManager != null) {
            sessionManager.detach();
        }
    }

    /**
     * The tab set depends on the profile: gallery with GDK gives home, menu, basket, gallery,
     * account; gallery without GDK gives menu, basket, account, gallery, about; a valid homeUrl
     * alone gives home, menu, basket, account; otherwise menu, basket, account, about. Each
     * fragment gets its own array position as its index.
     */
    private void setupTabs(SmartTabLayout smartTabLayout, MainActivityViewPager mainActivityViewPager) {
        boolean gallery = this.businessProfile.hasGallery;
        smartTabLayout.setSelectedIndicatorColors(this.themeColors.colorTabbarSelected.getColor());
        smartTabLayout.setBackgroundColor(this.themeColors.colorTabbarBackground.getColor());
        setupTabClickListeners(smartTabLayout, gallery);
        BaseTabFragment[] pagerAdapterFragments;
        if (gallery) {
            if (businessProfile.useGdkStyle) {
                pagerAdapterFragments = new BaseTabFragment[]{
                        GdkHomeFragment.newInstance(0),
                        MenuFragment.newInstance(1),
                        BasketFragment.newInstance(2),
                        GalleryCategoryFragment.newInstance(3),
                        userDetailsCache.isLoggedIn() ? AccountFragment.newInstance(4) : LoginForAccountFragment.newInstance(4)};
            } else {
                pagerAdapterFragments = new BaseTabFragment[]{
                        MenuFragment.newInstance(0),
                        BasketFragment.newInstance(1),
                        userDetailsCache.isLoggedIn() ? AccountFragment.newInstance(2) : LoginForAccountFragment.newInstance(2),
                        GalleryCategoryFragment.newInstance(3),
                        AboutFragment.newInstance(4)};
            }
        } else if (URLUtil.isValidUrl(this.businessProfile.homeUrl)) {
            GdkHomeFragment homeFragment = GdkHomeFragment.newInstance(0);
            // The home page can switch to the menu tab and can turn pager swiping on or off, for
            // example while it scrolls content of its own.
            homeFragment.setStoreSelectListener(tab -> showMenuTab(smartTabLayout, mainActivityViewPager, tab));
            homeFragment.setCanViewPagerScroll(enabled -> setPagingEnabled(mainActivityViewPager, enabled));
            pagerAdapterFragments = new BaseTabFragment[]{homeFragment, MenuFragment.newInstance(1),
                    BasketFragment.newInstance(2),
                    this.userDetailsCache.isLoggedIn() ? AccountFragment.newInstance(3) : LoginForAccountFragment.newInstance(3)};
        } else {
            pagerAdapterFragments = new BaseTabFragment[]{MenuFragment.newInstance(0), BasketFragment.newInstance(1),
                    this.userDetailsCache.isLoggedIn() ? AccountFragment.newInstance(2) : LoginForAccountFragment.newInstance(2),
                    AboutFragment.newInstance(3)};
        }

        this.tabPagerAdapter = new TabPagerAdapter(this, pagerAdapterFragments, this.businessProfile.useGdkStyle);
        mainActivityViewPager.setAdapter(this.tabPagerAdapter);
        // A limit of 4 keeps up to four pages on each side alive, so with at most five tabs every
        // fragment stays in memory and getFragment lookups find them.
        mainActivityViewPager.setOffscreenPageLimit(4);
        smartTabLayout.setViewPager(mainActivityViewPager);
        // GDK layouts open on position 1, the menu, instead of the home page.
        if (this.businessProfile.useGdkStyle) {
            smartTabLayout.setVerticalScrollbarPosition(1);
            mainActivityViewPager.setCurrentItem(1);
        }
    }

    /**
     * The tab argument is ignored; it always moves to position 1.
     */
    private static void showMenuTab(SmartTabLayout smartTabLayout, MainActivityViewPager pager, Integer tab) {
        smartTabLayout.setVerticalScrollbarPosition(1);
        pager.setCurrentItem(1);
    }

    /**
     * Returns null in place of Unit for the Kotlin-typed callback; callers only use the side
     * effect.
     */
    private static Unit setPagingEnabled(MainActivityViewPager pager, Boolean enabled) {
        pager.setIsPagingEnabled(enabled);
        return null;
    }

    /**
     * Has no effect outside GDK style, where position 1 is the menu.
     */
    public void selectGdkMenuTab() {
        if (this.businessProfile.useGdkStyle) {
            this.viewPager.setCurrentItem(1);
        }
    }

    private void setupTabClickListeners(final SmartTabLayout smartTabLayout, final boolean hasGallery) {
        final LayoutInflater layoutInflaterFrom = LayoutInflater.from(this);
        smartTabLayout.setCustomTabView((viewGroup, position, pagerAdapter) ->
                createTabView(layoutInflaterFrom, hasGallery, viewGroup, position, pagerAdapter));
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a tab while the basket tab shows an order confirmation resets that tab
                // to a fresh basket. The 300 ms delay lets the page change settle first; staying
                // on the same page does nothing.
                final BaseTabFragment basketTab = MainActivity.this.tabPagerAdapter.getFragment(MainActivity.this.tabPagerAdapter.basketTabIndex);
                // leaving the tab resets a completed order back to the basket
                if (MainActivity.this.currentTabPosition != position && basketTab instanceof OrderCompleteFragment) {
                    MainActivity.this.mainHandler.postDelayed(() -> basketTab.navigateAndClearBackStack(BasketFragment.class), 300L);
                }
                MainActivity.this.currentTabPosition = position;
            }
        });
        // Taps go to onTabClicked, which only acts when the tapped tab is already the current one.
        smartTabLayout.setOnTabClickListener(position -> onTabClicked(hasGallery, position));
    }

    private View createTabView(LayoutInflater inflater, boolean hasGallery, ViewGroup viewGroup, int position,
                               PagerAdapter pagerAdapter) {
        View viewInflate;
        // Only the basket tab uses the badge layout, and its badge view is kept for the basket
        // total binding.
        if (position != tabPagerAdapter.basketTabIndex) {
            viewInflate = inflater.inflate(R.layout.tab_icon, viewGroup, false);
        } else {
            viewInflate = inflater.inflate(R.layout.tab_icon_with_badge, viewGroup, false);
            basketBadge = (CustomToggleButton) viewInflate.findViewById(R.id.basketBadge);
        }
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.ivIcon);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tvTabName);
        // Fills the tab's icon and label; despite their names, the two methods set appearance and
        // handle no clicks.
        if (this.businessProfile.useGdkStyle) {
            onGdkTabClick(position, imageView, textView, hasGallery);
        } else {
            onTabClick(position, imageView, textView, hasGallery);
        }
        return viewInflate;
    }

    private void onTabClicked(boolean hasGallery, int position) {
        // A tap on a different tab is left to the pager. A tap on the current tab resets that tab
        // to its root page, except while the order confirmation is showing.
        if (this.currentTabPosition == position) {
            if (tabPagerAdapter.getFragment(position) instanceof OrderCompleteFragment) {
                return;
            }
            Class fragmentClass;
            boolean isTabMenu = false;
            // The position-to-class mapping follows whether homeUrl is valid: with a home page,
            // position 0 is home and 1 is menu; without one, 0 is menu and 3 is gallery or about.
            if (URLUtil.isValidUrl(this.businessProfile.homeUrl)) {
                switch (position) {
                    case 0:
                        fragmentClass = GdkHomeFragment.class;
                        isTabMenu = true;
                        break;
                    case 1:
                        fragmentClass = MenuFragment.class;
                        isTabMenu = true;
                        break;
                    case 2:
                        fragmentClass = BasketFragment.class;
                        break;
                    case 3:
                        fragmentClass = this.userDetailsCache.isLoggedIn() ? AccountFragment.class : LoginForAccountFragment.class;
                        break;
                    default:
                        timber.log.Timber.w("click on impossible tab position: %s", position);
                        return;
                }
            } else {
                switch (position) {
                    case 0:
                        fragmentClass = MenuFragment.class;
                        isTabMenu = true;
                        break;
                    case 1:
                        fragmentClass = BasketFragment.class;
                        break;
                    case 2:
                        fragmentClass = this.userDetailsCache.isLoggedIn() ? AccountFragment.class : LoginForAccountFragment.class;
                        break;
                    case 3:
                        if (!hasGallery) {
                            fragmentClass = AboutFragment.class;
                        } else {
                            fragmentClass = GalleryCategoryFragment.class;
                        }
                        break;
                    case 4:
                        fragmentClass = AboutFragment.class;
                        break;
                    default:
                        timber.log.Timber.w("click on impossible tab position: %s", position);
                        return;
                }
            }
            // Navigation happens when the tab's title differs from the root class name, or always
            // for menu and home tabs. Example: re-tapping the basket tab while its title equals
            // BasketFragment's name does nothing.
            if (!tabPagerAdapter.getPageTitle(position).equals(fragmentClass.getName()) || isTabMenu) {
                tabPagerAdapter.navigate(new NavigationBuilder().clearStack().destination(fragmentClass)
                        .setArguments(BaseTabFragment.createTabArguments(position)).tabIndex(position));
            }
        }
    }

    /**
     * GDK layout labels: position 0 falls to default as home, 1 menu, 2 basket, 3 gallery or
     * account, 4 account shown as "more info".
     */
    private void onGdkTabClick(int position, ImageView imageView, TextView textView, boolean hasGallery) {
        boolean orderTimeModelSubscription;
        switch (position) {
            case 1:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_menu : R.drawable.vector_tab_menu);
                textView.setText(R.string.tab_menu);
                break;
            case 2:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_basket : R.drawable.vector_tab_basket);
                // The alternative theme wins over the subscription model: with both, the label
                // reads checkout.
                orderTimeModelSubscription = this.businessProfile.orderTimeModel != null && this.businessProfile.orderTimeModel ==
                        OrderTimeModel.SUBSCRIPTION;

                if (this.brewdogTheme) {
                    textView.setText(R.string.tab_checkout);
                } else if (orderTimeModelSubscription) {
                    textView.setText(R.string.tab_subscription);
                } else {
                    textView.setText(R.string.tab_basket);
                }
                break;
            case 3:
                if (hasGallery) {
                    imageView.setImageResource(R.drawable.vector_tab_gallery);
                    textView.setText(R.string.tab_gallery);
                    break;
                }
                // without a gallery this tab looks like tab 4
            case 4:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_account : R.drawable.vector_tab_account);
                textView.setText(R.string.tab_more_info);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_orderwithjo_home_btn);
                textView.setText(R.string.tab_home);
                break;
        }
    }

    /**
     * Non-GDK labels: position 0 falls to default as menu, 1 basket, 2 account, 3 gallery or
     * about, 4 about.
     */
    private void onTabClick(int position, ImageView imageView, TextView textView, boolean hasGallery) {
        boolean orderTimeModelSubscription;
        switch (position) {
            case 1:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_basket : R.drawable.vector_tab_basket);
                orderTimeModelSubscription = this.businessProfile.orderTimeModel != null && this.businessProfile.orderTimeModel ==
                        OrderTimeModel.SUBSCRIPTION;

                if (this.brewdogTheme) {
                    textView.setText(R.string.tab_checkout);
                } else if (orderTimeModelSubscription) {
                    textView.setText(R.string.tab_subscription);
                } else {
                    textView.setText(R.string.tab_basket);
                }
                break;
            case 2:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_account : R.drawable.vector_tab_account);
                textView.setText(R.string.tab_account);
                break;
            case 3:
                if (hasGallery) {
                    imageView.setImageResource(R.drawable.vector_tab_gallery);
                    textView.setText(R.string.tab_gallery);
                    break;
                }
                // without a gallery this tab looks like tab 4
            case 4:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_about : R.drawable.vector_tab_about);
                textView.setText(R.string.tab_about);
                break;
            default:
                imageView.setImageResource(this.brewdogTheme ? R.drawable.brewdog_menu : R.drawable.vector_tab_menu);
                textView.setText(R.string.tab_menu);
                break;
        }
    }

    private void setupToolbar(int color) {
        // Loads the logo from the fourth-indexed scaled image path of the app style; the toolbar
        // takes the base colour used to pick the status bar colour.
        loadToolbarLogo(4, toolbarLogoView);
        this.toolbar.setBackgroundColor(color);
        setSupportActionBar(this.toolbar);
    }

    /**
     * Despite the name, this shows any text title in place of the logo, with an up arrow that
     * routes to onBackPressed through onOptionsItemSelected.
     */
    private void handleErrorMessage(String str) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            toolbarTitleView.setText(str);
            toolbarTitleView.setVisibility(View.VISIBLE);
            // The logo keeps its space and the toolbar does not reflow.
            toolbarLogoView.setVisibility(View.INVISIBLE);
        }
    }

    private void showToolbarLogo() {
        // Undoes handleErrorMessage: clears the text title, hides the up arrow and shows the logo
        // again.
        if (this.toolbar.getTitle() != null) {
            toolbarTitleView.setText(null);
            toolbarTitleView.setVisibility(View.INVISIBLE);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(false);
            }
            toolbarLogoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow shown by handleErrorMessage behaves exactly like the system back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void loadToolbarLogo(int index, ImageView imageView) {
        // Throws if the app style has fewer than five scaled image paths.
        this.picasso.load(this.appStyle.imageScaledPaths.get(index)).into(imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null when onCreate took the early exit. Facebook login gets the result first, then the
        // current tab fragment, then the base class.
        CallbackManager callbackManager = this.facebookCallbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (tabPagerAdapter.getCurrentFragment() != null) {
            tabPagerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void onNavToStartTapped() {
        BasketItem[] basketItemsArray = this.basket.basketItemsArray;
        // A confirmation is needed only when menu groups are on, the profile clears the basket for
        // a new postcode, and the basket holds at least one item; otherwise the start screen opens
        // at once.
        if (this.businessProfile.useMenuGroups && this.businessProfile.clearBasketForNewPostcodeRestart
                && basketItemsArray != null && basketItemsArray.length > 0) {
            // Picks the UK, Canadian or US wording for "postcode" through the profile's getResID
            // and lowercases it for the sentence.
            String postcodeLabel = getString(this.businessProfile.getResID(R.string.startup_postcode_UK,
                    R.string.startup_postcode_CA, R.string.startup_postcode_US)).toLowerCase();
            String message = getString(R.string.menu_groups_abandon_basket_body,
                    getString(this.businessProfile.getStoreNamePerNameModel(false)), postcodeLabel);
            DialogFactory.createBaseDialog(this).title(R.string.menu_groups_abandon_basket).content(message)
                    .positiveText(R.string.menu_groups_abandon_basket_clear_basket).onPositive((dialog, action) -> onClearBasketConfirmed(dialog, action))
                    .negativeText(R.string.cancel).onNegative((dialog, action) -> onClearBasketCancelled(dialog, action)).cancelable(true).canceledOnTouchOutside(true).show();
        } else {
            navigateToStart();
        }
    }

    private void onClearBasketConfirmed(MaterialDialog dialog, DialogAction action) {
        clearBasketAndRestart();
        dialog.dismiss();
    }

    private static void onClearBasketCancelled(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    void clearBasketAndRestart() {
        // The progress indicator is pushed and removed under the same key, on success and in the
        // final callback, so the two strings must stay identical.
        eventBus.pushResource(R.string.progress_basket_change, "wipinBasketBoyz");
        this.clearBasketUseCase.requestAsync(null).subscribe(v -> {
            eventBus.remove("wipinBasketBoyz");
            // Cached menu items are dropped before leaving, so the next store starts with an empty
            // cache.
            this.itemCache.clear();
            this.navigateToStart();
        }, true, () -> eventBus.remove("wipinBasketBoyz"));
    }

    /**
     * Returns to store search with the saved postcode. FRESH false is passed as an extra, and
     * CLEAR_TOP reuses an existing StartActivity in the stack.
     */
    void navigateToStart() {
        try {
            Intent intent = new Intent(this, StartActivity.class);
            intent.putExtra("FRESH", false);
            intent.putExtra("POSTCODE", this.userDetailsCache.postcodeForSearching);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(this, FallbackStartActivity.class);
            intent.putExtra("FRESH", false);
            intent.putExtra("POSTCODE", this.userDetailsCache.postcodeForSearching);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The current tab handles back first, for example by popping its own stack. When it does
        // not, the start button's click handling runs, so back on a root page acts like tapping
        // that button.
        if (!tabPagerAdapter.getCurrentFragment().onBackPressed2()) {
            btnNavToStartActivity.performClick();
        }
    }

    private void performNavigation(NavigationBuilder navigationBuilder) {
        tabPagerAdapter.navigate(navigationBuilder);
    }

    @Override
    public void handleNetworkChangedEvent(NavigationBuilder navigationBuilder) {
        // Posted to mainHandler, so the navigation runs later on the handler's thread and not
        // inside the caller's stack.
        mainHandler.post(() -> performNavigation(navigationBuilder));
    }

    /**
     * The adapter passes the event on to its tab fragments.
     */
    private void performDataEvent(DataEvent dataEvent) {
        tabPagerAdapter.handleDataEvent(dataEvent);
    }

    @Override
    public void handleDataEvent(DataEvent dataEvent) {
        // Deferred for the same reason as handleNetworkChangedEvent.
        mainHandler.post(() -> performDataEvent(dataEvent));
    }


    public void updateToolbar(DataEvent dataEvent) {
        // A flagged event restores the logo; otherwise the event's message becomes the toolbar
        // title.
        if (dataEvent.isFlag()) {
            showToolbarLogo();
        } else {
            handleErrorMessage(dataEvent.getMessage());
        }
    }

    public void selectBasketTabIfNotEmpty() {
        Basket basket = this.basket;
        // A null or empty basket leaves the current tab as it is.
        if (basket != null && basket.isNotEmpty()) {
            selectTabIfDifferent(tabPagerAdapter.basketTabIndex);
        }
    }

    private void selectTabIfDifferent(int index) {
        // Returns early when called before setupTabs has created the adapter and pager.
        if (tabPagerAdapter == null || viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() != index) {
            // Posting defers the switch until the pager has handled its current work, so calls
            // made during onCreate still take effect.
            viewPager.post(() -> viewPager.setCurrentItem(index));
        }
    }

    @Override
    public void onDeepLinkData(DeepLinkData deepLinkData) {
        // The handler receives this activity as context and decides which tab action to run.
        this.deepLinkHandler.handleDeepLink(this, deepLinkData);
    }

    @Override
    public void onStoreReview(StoreReviewArgs storeReviewArgs) {
        // The review is only stored as pending in the presenter; nothing is shown here.
        this.storeReviewHandler.setPendingReview(storeReviewArgs);
    }

    /**
     * Despite the name, this always targets the basket tab and resets it to a fresh BasketFragment
     * on the main handler, whichever tab is current.
     */
    public void refreshCurrentTab() {
        final BaseTabFragment basketTab = tabPagerAdapter.getFragment(tabPagerAdapter.basketTabIndex);
        if (basketTab != null) {
            mainHandler.post(() -> basketTab.navigateAndClearBackStack(BasketFragment.class));
        }
    }

    @Override
    public void hppManagerCompletedWithResult(Map<String, String> map) {
        forwardToPaymentFragment(callback -> callback.onPaymentResult(map));
    }

    @Override
    public void hppManagerFailedWithError(HPPError error) {
        forwardToPaymentFragment(callback -> callback.onPaymentError(error));
    }

    @Override
    public void hppManagerCancelled() {
        forwardToPaymentFragment(RealexPaymentCallback::onPaymentCancelled);
    }

    /**
     * Results reach the current tab only if it implements RealexPaymentCallback; if the user has
     * switched to another tab, the result is dropped.
     */
    private void forwardToPaymentFragment(rx.functions.Action1<RealexPaymentCallback> action) {
        BaseTabFragment currentFragment = tabPagerAdapter.getCurrentFragment();
        if (currentFragment instanceof RealexPaymentCallback) {
            action.call((RealexPaymentCallback) currentFragment);
        }
    }

    /**
     * The basket refresh result is not used; the subscription exists only to trigger the refresh.
     */
    private static void onBasketRefreshed(Boolean refreshed) {}

    /**
     * The backend's registration outcome is not used; AppState was already updated when the token
     * task completed.
     */
    private static void onFcmRegistered(Boolean registered) {}
}
