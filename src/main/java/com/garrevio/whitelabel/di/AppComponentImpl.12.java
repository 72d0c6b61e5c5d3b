package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BusinessProfileInjector;
import com.garrevio.whitelabel.fragments.ForgetPasswordPresenter;
import com.garrevio.whitelabel.fragments.PasswordResetFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelperInjector;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.address.RVCountriesAdapter;
import com.garrevio.whitelabel.fragments.checkout.address.RVCountriesAdapter_MembersInjector;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsBinder;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialogInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationPresenterInjector;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawingBuilder;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawingBuilderInjector;
import com.garrevio.whitelabel.fragments.menu.MenuAdapter;
import com.garrevio.whitelabel.fragments.menu.MenuAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.menu.grid.GridFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.menu.grid.MenuItemAdapter;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapterMembersInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapter;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapterInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialogInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTableInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderForTableInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderWithLogoInjector;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialogMembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.AutofitTextViewStyledMembersInjector;
import com.garrevio.whitelabel.views.ButtonMinus;
import com.garrevio.whitelabel.views.ButtonMinusMembersInjector;
import com.garrevio.whitelabel.views.ButtonPlus;
import com.garrevio.whitelabel.views.ButtonPlusMembersInjector;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.CustomToggleButtonInjector;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.EditTextSimpleInjector;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.FacebookShareButtonInjector;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.GrayToggleButtonInjector;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.ImageViewStyledInjector;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyledInjector;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.StyledButtonInjector;
import com.garrevio.whitelabel.views.StyledCheckBox;
import com.garrevio.whitelabel.views.StyledCheckBoxInjector;
import com.garrevio.whitelabel.views.StyledHorizontalDivider;
import com.garrevio.whitelabel.views.StyledHorizontalDividerInjector;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewStyledInjector;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.garrevio.whitelabel.views.TextViewTwoLabelsInjector;
import com.garrevio.whitelabel.views.TintableImageView;
import com.garrevio.whitelabel.views.TintableImageViewInjector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialogInjector;
import javax.inject.Provider;

// Component implementation: holds the provider fields and the private helpers
// that inject their dependencies into the views, adapters and dialogs.
public final class AppComponentImpl implements AppComponent {
  /**
   * Every provider field must be assigned before any inject method runs. Each method calls get()
   * on its providers, so a field left null fails with a NullPointerException at injection time,
   * not when the component is built.
   */
  private Provider<ItemCache> itemCache;

  private Provider<OrdersCache> ordersCache;

  private Provider<BrewdogStyle> brewdogStyleProvider;

  private Provider<SearchResultsCache> searchResultsCache;

  private Provider<UCRecordPopupDisplay> recordPopupDisplay;

  private Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

  /**
   * Despite its name, this supplies DeliveryLocationCache. It is the value
   * injectDriverLocationDialog2 passes to injectDeliveryLocationCache.
   */
  private Provider<DeliveryLocationCache> driverLocationFragmentProvider;

  private Provider<UCUserSendPasswordResetCode> sendPasswordResetCode;

  private Provider<UCFacebookShare> facebookShare;

  /**
   * Supplies the CountryProvider that RVCountriesAdapter receives.
   */
  private Provider<CountryProvider> addressPresenterProvider;

  private Provider<Gson> gson;

  private Provider<WhitelabelApp> app;

  /**
   * Field names do not follow the types. appSettings supplies AppConfig, and appConfiguration
   * further down supplies StyleSettings. Check the declared type, not the name, when adding an
   * injector call.
   */
  private Provider<AppConfig> appSettings;

  private Provider<ActivityRegistry<BaseActivity>> activityRegistry;

  private Provider<UCGetDriverLocationForOrder> driverLocationForOrder;

  /**
   * Supplies SelectionStack. Only the password reset injector receives it.
   */
  private Provider<SelectionStack> analyticsProvider;

  private Provider<com.facebook.FacebookCallback> facebookProvider;

  private Provider<com.squareup.picasso.Picasso> picasso;

  private Provider<AppStyle> appStyle;

  /**
   * Supplies StyleSettings. Injector setters pass this one value under many names: listener, click
   * action, session, style values, theme config, dialog helper and app context.
   */
  private Provider<StyleSettings> appConfiguration;

  private Provider<BusinessProfile> businessProfile;

  private Provider<StoreCache> storeCache;

  /**
   * Supplies StoreOrderHelper. The menu adapter receives it as its listener, and the store
   * adapters and logo holder receive it as their fragment host.
   */
  private Provider<StoreOrderHelper> baseFragment;

  private Provider<Basket> basket;

  /**
   * Fills a MenuAdapter that is already constructed, so none of these values are visible inside
   * its constructor. get() is called once per dependency on every call. Whether two adapters share
   * one basket or cache depends on how each provider was built, not on this method. Setters run in
   * the listed order; if a get() throws, the instance keeps the values already set and misses the
   * rest. The same instance is returned so callers can chain.
   */
  private MenuAdapter injectMenuFragment(MenuAdapter instance) {
    MenuAdapterMembersInjector.injectBasket(instance, basket.get());
    MenuAdapterMembersInjector.injectItemCache(instance, itemCache.get());
    MenuAdapterMembersInjector.injectPicasso(instance, picasso.get());
    MenuAdapterMembersInjector.injectAppStyle(instance, appStyle.get());
    // The setter named for a menu listener receives StyleSettings.
    MenuAdapterMembersInjector.injectMenuListener(instance, appConfiguration.get());
    MenuAdapterMembersInjector.injectStoreCache(instance, storeCache.get());
    MenuAdapterMembersInjector.injectListener(instance, baseFragment.get());
    MenuAdapterMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    MenuAdapterMembersInjector.injectSearchResults(instance, searchResultsCache.get());
    return instance;
  }

  /**
   * MenuItemAdapter is filled through GridFragmentMembersInjector. injectActivityHost receives
   * AppConfig and injectAppContext receives StyleSettings.
   */
  private MenuItemAdapter injectMenuItemAdapter(MenuItemAdapter instance) {
    GridFragmentMembersInjector.injectActivityHost(instance, appSettings.get());
    GridFragmentMembersInjector.injectPicasso(instance, picasso.get());
    GridFragmentMembersInjector.injectBasket(instance, basket.get());
    GridFragmentMembersInjector.injectAppContext(instance, appConfiguration.get());
    GridFragmentMembersInjector.injectStoreCache(instance, storeCache.get());
    GridFragmentMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    GridFragmentMembersInjector.injectSearchResultsCache(instance, searchResultsCache.get());
    GridFragmentMembersInjector.injectAppStyle(instance, appStyle.get());
    return instance;
  }

  /**
   * Uses QuantityButtonsBinder setters rather than a members injector. The listener slot receives
   * StyleSettings.
   */
  private QuantityButtonsStrategy injectQuantityButtonsStrategy2(QuantityButtonsStrategy instance) {
    QuantityButtonsBinder.setListener(instance, appConfiguration.get());
    QuantityButtonsBinder.setProfile(instance, businessProfile.get());
    QuantityButtonsBinder.setAppConfig(instance, appSettings.get());
    return instance;
  }

  private PastOrderOptionsDialog injectPastOrderOptionsDialog2(PastOrderOptionsDialog instance) {
    PastOrderOptionsDialogInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * The DeliveryLocationCache handed in here comes straight from driverLocationFragmentProvider.
   * This method does not call injectDeliveryLocationCache below, which only fills an instance
   * passed to it.
   */
  private DriverLocationDialog injectDriverLocationDialog2(DriverLocationDialog instance) {
    DriverLocationDialogInjector.injectBusinessProfile(instance, businessProfile.get());
    DriverLocationDialogInjector.injectStyleValues(instance, appConfiguration.get());
    DriverLocationDialogInjector.injectDeliveryLocationCache(instance, driverLocationFragmentProvider.get());
    DriverLocationDialogInjector.injectPicasso(instance, picasso.get());
    DriverLocationDialogInjector.injectDriverLocationForOrder(instance, driverLocationForOrder.get());
    DriverLocationDialogInjector.injectAppStyle(instance, appStyle.get());
    DriverLocationDialogInjector.injectGson(instance, gson.get());
    DriverLocationDialogInjector.injectAppConfig(instance, appSettings.get());
    return instance;
  }

  private DriverEnRouteWarningDialog injectDriverEnRouteWarningDialog2(
      DriverEnRouteWarningDialog instance) {
    DriverEnRouteWarningDialogInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * DeliveryLocationCache is filled through DriverLocationPresenterInjector. It needs the app, the
   * business profile and the activity registry.
   */
  private DeliveryLocationCache injectDeliveryLocationCache(DeliveryLocationCache instance) {
    DriverLocationPresenterInjector.injectApp(instance, app.get());
    DriverLocationPresenterInjector.injectBusinessProfile(instance, businessProfile.get());
    DriverLocationPresenterInjector.injectActivityRegistry(instance, activityRegistry.get());
    return instance;
  }

  private SearchResultsAdapter injectSearchResultsAdapter(SearchResultsAdapter instance) {
    SearchResultsAdapterMembersInjector.injectPicasso(instance, picasso.get());
    SearchResultsAdapterMembersInjector.injectAppStyle(instance, appStyle.get());
    SearchResultsAdapterMembersInjector.injectAppContext(instance, appConfiguration.get());
    return instance;
  }

  /**
   * injectSession receives StyleSettings and injectAuthState receives AppConfig. The popup use
   * case is the only dependency no other method here receives.
   */
  private StoreReviewDialog injectStoreReviewDialog2(StoreReviewDialog instance) {
    StoreReviewDialogMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    StoreReviewDialogMembersInjector.injectPicasso(instance, picasso.get());
    StoreReviewDialogMembersInjector.injectSession(instance, appConfiguration.get());
    StoreReviewDialogMembersInjector.injectAuthState(instance, appSettings.get());
    StoreReviewDialogMembersInjector.injectRecordPopupDisplay(instance, recordPopupDisplay.get());
    return instance;
  }

  /**
   * The CountryProvider comes from addressPresenterProvider. injectCountryProvider below is a
   * separate entry point that fills a CountryProvider passed to it, and this method does not call
   * it.
   */
  private RVCountriesAdapter injectRVCountriesAdapter2(RVCountriesAdapter instance) {
    RVCountriesAdapter_MembersInjector.injectCountryProvider(instance, addressPresenterProvider.get());
    RVCountriesAdapter_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private CountryProvider injectCountryProvider(CountryProvider instance) {
    CountryProvider_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    CountryProvider_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private StoreOrderHelper injectStoreOrderHelper(StoreOrderHelper instance) {
    BusinessProfileInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * StoreAdapter and StoreAdapterForTable take the same five dependencies in a different order.
   * Keep both in step when one gains a dependency.
   */
  private StoreAdapter injectStoreAdapter2(StoreAdapter instance) {
    StoreAdapterInjector.injectBusinessProfile(instance, businessProfile.get());
    StoreAdapterInjector.injectStoreCache(instance, storeCache.get());
    StoreAdapterInjector.injectSettings(instance, appConfiguration.get());
    StoreAdapterInjector.injectBasket(instance, basket.get());
    StoreAdapterInjector.injectFragmentHost(instance, baseFragment.get());
    return instance;
  }

  /**
   * Same five values as injectStoreAdapter2, set in a different order.
   */
  private StoreAdapterForTable injectStoreAdapterForTable2(StoreAdapterForTable instance) {
    StoreAdapterForTableInjector.injectBusinessProfile(instance, businessProfile.get());
    StoreAdapterForTableInjector.injectStoreCache(instance, storeCache.get());
    StoreAdapterForTableInjector.injectFragmentHost(instance, baseFragment.get());
    StoreAdapterForTableInjector.injectSettings(instance, appConfiguration.get());
    StoreAdapterForTableInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * Surcharges, discounts and past order discounts adapters all take basket, StyleSettings, orders
   * cache, business profile and store cache.
   */
  private SurchargesAdapter injectSurchargesAdapter2(SurchargesAdapter instance) {
    SurchargesAdapterMembersInjector.injectBasket(instance, basket.get());
    SurchargesAdapterMembersInjector.injectThemeConfig(instance, appConfiguration.get());
    SurchargesAdapterMembersInjector.injectOrdersCache(instance, ordersCache.get());
    SurchargesAdapterMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    SurchargesAdapterMembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private DiscountsAdapter injectDiscountsAdapter2(DiscountsAdapter instance) {
    DiscountsAdapterMembersInjector.injectBasket(instance, basket.get());
    DiscountsAdapterMembersInjector.injectThemeConfig(instance, appConfiguration.get());
    DiscountsAdapterMembersInjector.injectOrdersCache(instance, ordersCache.get());
    DiscountsAdapterMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    DiscountsAdapterMembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * Here the StyleSettings slot is named injectDialogHelper. It receives the same value the other
   * two adapters get as theme config.
   */
  private PastOrderDiscountsAdapter injectPastOrderDiscountsAdapter2(
      PastOrderDiscountsAdapter instance) {
    PastOrderDiscountsAdapterInjector.injectBasket(instance, basket.get());
    PastOrderDiscountsAdapterInjector.injectDialogHelper(instance, appConfiguration.get());
    PastOrderDiscountsAdapterInjector.injectOrdersCache(instance, ordersCache.get());
    PastOrderDiscountsAdapterInjector.injectBusinessProfile(instance, businessProfile.get());
    PastOrderDiscountsAdapterInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * The method name refers to a fragment, but the type filled is ForgetPasswordPresenter.
   */
  private ForgetPasswordPresenter injectForgetPasswordFragment2(ForgetPasswordPresenter instance) {
    PasswordResetFragmentInjector.injectAnalyticsProvider(instance, analyticsProvider.get());
    PasswordResetFragmentInjector.injectSendPasswordResetCode(instance, sendPasswordResetCode.get());
    return instance;
  }

  /**
   * The holder's theme config slot receives AppConfig, not StyleSettings. This is the reverse of
   * the adapters above.
   */
  private StoreAdapter.StoreHolderWithLogo injectStoreHolderWithLogo2(
      StoreAdapter.StoreHolderWithLogo instance) {
    StoreHolderWithLogoInjector.injectPicasso(instance, picasso.get());
    StoreHolderWithLogoInjector.injectBusinessProfile(instance, businessProfile.get());
    StoreHolderWithLogoInjector.injectApp(instance, app.get());
    StoreHolderWithLogoInjector.injectThemeConfig(instance, appSettings.get());
    StoreHolderWithLogoInjector.injectFragmentHost(instance, baseFragment.get());
    return instance;
  }

  /**
   * The table holder takes only Picasso and the business profile. Unlike the logo holder, it has
   * no app, config or fragment host.
   */
  private StoreAdapterForTable.StoreHolderForTable injectStoreHolderForTable2(
      StoreAdapterForTable.StoreHolderForTable instance) {
    StoreHolderForTableInjector.injectPicasso(instance, picasso.get());
    StoreHolderForTableInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * Uses setter-style injector methods. Only business profile and store cache are needed.
   */
  private LoyaltyDrawingBuilder injectLoyaltyDrawingBuilder(LoyaltyDrawingBuilder instance) {
    LoyaltyDrawingBuilderInjector.setBusinessProfile(instance, businessProfile.get());
    LoyaltyDrawingBuilderInjector.setStoreCache(instance, storeCache.get());
    return instance;
  }

  private ToolbarForDialogHelper injectToolbarForDialogHelper2(ToolbarForDialogHelper instance) {
    ToolbarForDialogHelperInjector.injectAppStyle(instance, appStyle.get());
    ToolbarForDialogHelperInjector.injectPicasso(instance, picasso.get());
    ToolbarForDialogHelperInjector.injectSession(instance, appConfiguration.get());
    return instance;
  }

  /**
   * Styled views share one pattern: StyleSettings goes to setClickAction and AppConfig goes to
   * setActionListener. A new styled view should pair them the same way.
   */
  private TextViewStyled injectTextViewStyled2(TextViewStyled instance) {
    TextViewStyledInjector.setClickAction(instance, appConfiguration.get());
    TextViewStyledInjector.setAppStyle(instance, appStyle.get());
    TextViewStyledInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    TextViewStyledInjector.setActionListener(instance, appSettings.get());
    return instance;
  }

  /**
   * ButtonPlus also receives the business profile, while ButtonMinus below gets only style values.
   */
  private ButtonPlus injectButtonPlus2(ButtonPlus instance) {
    ButtonPlusMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    ButtonPlusMembersInjector.injectStyleValues(instance, appConfiguration.get());
    return instance;
  }

  private ButtonMinus injectButtonMinus2(ButtonMinus instance) {
    ButtonMinusMembersInjector.injectStyleValues(instance, appConfiguration.get());
    return instance;
  }

  /**
   * Same four dependencies as TextViewStyled, passed in the same pairing.
   */
  private TextViewTwoLabels injectTextViewTwoLabels2(TextViewTwoLabels instance) {
    TextViewTwoLabelsInjector.setClickAction(instance, appConfiguration.get());
    TextViewTwoLabelsInjector.setAppStyle(instance, appStyle.get());
    TextViewTwoLabelsInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    TextViewTwoLabelsInjector.setActionListener(instance, appSettings.get());
    return instance;
  }

  /**
   * Here AppConfig arrives as injectConfig rather than setActionListener.
   */
  private AutofitTextViewStyled injectAutofitTextViewStyled2(AutofitTextViewStyled instance) {
    AutofitTextViewStyledMembersInjector.injectStyleValues(instance, appConfiguration.get());
    AutofitTextViewStyledMembersInjector.injectAppStyle(instance, appStyle.get());
    AutofitTextViewStyledMembersInjector.injectBrewdogStyle(instance, brewdogStyleProvider.get());
    AutofitTextViewStyledMembersInjector.injectConfig(instance, appSettings.get());
    return instance;
  }

  /**
   * Receives no StyleSettings, only the two providers shown.
   */
  private CustomToggleButton injectCustomToggleButton2(CustomToggleButton instance) {
    CustomToggleButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    CustomToggleButtonInjector.setActionListener(instance, appSettings.get());
    return instance;
  }

  /**
   * Only the app style is injected. TintableImageView gets no config or click handling from here.
   */
  private TintableImageView injectTintableImageView2(TintableImageView instance) {
    TintableImageViewInjector.setAppStyle(instance, appStyle.get());
    return instance;
  }

  /**
   * Adds the business profile to the usual styled-view set.
   */
  private StyledButton injectStyledButton2(StyledButton instance) {
    StyledButtonInjector.setAppStyle(instance, appStyle.get());
    StyledButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    StyledButtonInjector.setActionListener(instance, appSettings.get());
    StyledButtonInjector.setClickAction(instance, appConfiguration.get());
    StyledButtonInjector.setBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  private StyledCheckBox injectStyledCheckBox2(StyledCheckBox instance) {
    StyledCheckBoxInjector.setAppStyle(instance, appStyle.get());
    StyledCheckBoxInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    StyledCheckBoxInjector.setActionListener(instance, appSettings.get());
    StyledCheckBoxInjector.setClickAction(instance, appConfiguration.get());
    return instance;
  }

  private ImageViewStyled injectImageViewStyled2(ImageViewStyled instance) {
    ImageViewStyledInjector.setAppStyle(instance, appStyle.get());
    ImageViewStyledInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    ImageViewStyledInjector.setActionListener(instance, appSettings.get());
    return instance;
  }

  /**
   * Receives only StyleSettings, through setClickAction.
   */
  private QuantityButtonStyled injectQuantityButtonStyled2(QuantityButtonStyled instance) {
    QuantityButtonStyledInjector.setClickAction(instance, appConfiguration.get());
    return instance;
  }

  private StyledHorizontalDivider injectStyledHorizontalDivider2(StyledHorizontalDivider instance) {
    StyledHorizontalDividerInjector.setAppStyle(instance, appStyle.get());
    return instance;
  }

  /**
   * Same set as injectStyledButton2, including the business profile.
   */
  private EditTextSimple injectEditTextSimple2(EditTextSimple instance) {
    EditTextSimpleInjector.setAppStyle(instance, appStyle.get());
    EditTextSimpleInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    EditTextSimpleInjector.setActionListener(instance, appSettings.get());
    EditTextSimpleInjector.setClickAction(instance, appConfiguration.get());
    EditTextSimpleInjector.setBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  private GrayToggleButton injectGrayToggleButton2(GrayToggleButton instance) {
    GrayToggleButtonInjector.setClickAction(instance, appConfiguration.get());
    GrayToggleButtonInjector.setAppStyle(instance, appStyle.get());
    GrayToggleButtonInjector.setBrewdogStyle(instance, brewdogStyleProvider.get());
    GrayToggleButtonInjector.setActionListener(instance, appSettings.get());
    return instance;
  }

  /**
   * The callback comes from facebookProvider and the share action from the UCFacebookShare use
   * case. Both are read once, when the button is injected.
   */
  private FacebookShareButton injectFacebookShareButton2(FacebookShareButton instance) {
    FacebookShareButtonInjector.setBusinessProfile(instance, businessProfile.get());
    FacebookShareButtonInjector.setFacebookCallback(instance, facebookProvider.get());
    FacebookShareButtonInjector.setShareUseCase(instance, facebookShare.get());
    return instance;
  }
}
