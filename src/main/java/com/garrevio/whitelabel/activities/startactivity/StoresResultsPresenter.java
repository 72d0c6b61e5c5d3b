/*
 * Drives the start screen's store panel. A store arrives from a best-store search, the store
 * picker or a postcode search, and the panel then shows that store's availability header, body
 * text and buttons. It then records the store choice through the selected-store use case. Every
 * entry point writes selectedStore and deliverySelected before continueToMenu reads them.
 * continueToMenu then selects the store at once, shows a delivery-agent picker or first checks
 * subscription weekdays. bindView must run before anything touches the views, and setCallbacks
 * must run before the host expects navigation, because the default callbacks do nothing. Each
 * asynchronous request pushes a keyed progressTracker entry, and its follow-up removes the same
 * key.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.ComingSoonDialog;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.SubscriptionDay;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyleLookup;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Presenter for the view of store availability and order method selection.
 */
public class StoresResultsPresenter implements OrderMethodPickerDialog.OrderMethodListener {

    /**
     * Used for dialogs, the fragment manager, intents and resource lookups. It is final, so one
     * presenter serves one activity for its whole life.
     */
    private final BaseActivity activity;
    private final Resources resources;
    /**
     * Layout root passed to bindView. resetViews snapshots or restores its constraints only when
     * it is a ConstraintLayout, and the end of showStoreAvailability casts it to ConstraintLayout,
     * so the bound layout is expected to be one.
     */
    private View rootView;

    /**
     * These views are filled by ButterKnife.bind in bindView and stay null until then. Any method
     * that touches them, resetViews and onLoadingStateChanged included, must run after binding.
     */
    @BindView(R.id.btnDelivery)
    Button btnDelivery;
    @BindView(R.id.btnCollection)
    Button btnCollection;
    @BindView(R.id.storeDescriptionLayout)
    ViewGroup storeDescriptionLayout;
    @BindView(R.id.tvAvailabilityBody)
    TextView tvAvailabilityBody;
    @BindView(R.id.tvAvailabilityHeader)
    TextView tvAvailabilityHeader;
    @BindView(R.id.tvLogoDistance)
    TextView tvLogoDistance;
    @BindView(R.id.tvAvailabilityBodyCentered)
    TextView tvAvailabilityBodyCentered;
    @BindView(R.id.tvAvailabilityHeaderCentered)
    TextView tvAvailabilityHeaderCentered;
    @BindView(R.id.cbProceedToMenu)
    Button cbProceedToMenu;
    @BindView(R.id.ivLocationArrow)
    ImageViewStyled ivLocationArrow;
    @BindView(R.id.tvViewOtherStores)
    TextView tvViewOtherStores;
    @BindView(R.id.tvOrderToYourTable)
    TextView tvOrderToYourTable;
    @BindView(R.id.tvOrDivider)
    View tvOrDivider;
    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;
    @BindView(R.id.llProgressBarStoreDescription)
    ViewGroup llProgressBarStoreDescription;
    @BindView(R.id.pbStoreDescription)
    ProgressBar pbStoreDescription;
    @BindView(R.id.ivStorePhone)
    ImageView ivStorePhone;
    @BindView(R.id.guideline)
    Guideline guideline;


    @BindView(R.id.tvFindNearestTakeaway)
    TextView tvFindNearestTakeaway;
    @BindView(R.id.cbSearch)
    Button cbSearch;
    @BindView(R.id.cbClickAndCollect)
    Button cbClickAndCollect;
    @BindView(R.id.etPostcode)
    EditTextSimple etPostcode;


    /**
     * dagger.Lazy defers building each collaborator until its first get(). For example, the
     * coming-soon use case is only created once a submission actually happens.
     */
    @Inject
    dagger.Lazy<Basket> basketProvider;
    @Inject
    dagger.Lazy<ItemCache> itemCacheProvider;
    @Inject
    dagger.Lazy<UCBasketClear> clearBasketProvider;
    @Inject
    dagger.Lazy<UCUserChangeSelectedStore> changeStoreProvider;
    @Inject
    dagger.Lazy<UCUserPickBestStore> pickBestStoreProvider;
    @Inject
    dagger.Lazy<UCComingSoonSubmission> comingSoonProvider;
    @Inject
    dagger.Lazy<Picasso> picassoProvider;
    @Inject
    dagger.Lazy<AnalyticsTracker> analyticsProvider;

    /**
     * Injected when the constructor runs. The business profile drives nearly every branch in
     * showStoreAvailability, storeCache supplies the store list, the selected store and the cached
     * order method, and progressTracker holds the keyed progress entries pushed around
     * asynchronous requests.
     */
    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;
    @Inject SelectionStack progressTracker;
    @Inject AppConfig deviceConfig;
    @Inject UserDetailsCache userDetailsCache;
    @Inject AppStyle appStyle;
    /**
     * Answers every availability question asked here: earliest order completion, supported order
     * types, subscription labels, table ordering, holiday messages and whether an order method
     * choice is needed.
     */
    @Inject StoreOrderHelper storeAvailability;
    @Inject StyleSettings appColors;

    // Transient stored data

    private Store selectedStore;
    /**
     * Starts true and is cleared the first time the coming-soon dialog is built, so that dialog is
     * offered at most once per presenter.
     */
    private boolean comingSoonPending = true;
    /**
     * Kept so that a successful coming-soon submission can cancel the dialog. It is set back to
     * null once cancelled.
     */
    private MaterialDialog comingSoonDialog;
    /**
     * Snapshot of the root layout's constraints, taken by the first resetViews that sees a
     * ConstraintLayout root. Each later resetViews reapplies it to undo layout changes.
     */
    private ConstraintSet constraintSet;
    /**
     * Menu group of the basket, copied in onBestStoreFound and compared with the selected store's
     * group. For example, basket group 2 and store group 5 differ, so the basket gets cleared.
     */
    private int currentMenuGroupId = 0;
    /**
     * Order type used by the next selectStore call: true means delivery. The picker, best-store
     * and postcode results and the delivery and collection buttons write it, and continueToMenu
     * reads it.
     */
    private boolean deliverySelected;
    /**
     * Hooks into the hosting screen. onStoreRequiredCallback fires both when continuing with no
     * store selected and after a store selection succeeds.
     */
    private Action0 onOrderToTableCallback;
    private Action0 onStoreRequiredCallback;
    private Action0 onNoStoreFoundCallback;
    private Action1<String> onPostcodeSearchCallback;
    /**
     * Set once collection has been chosen in the order method picker dialog, so that it is not shown again.
     */
    private boolean orderMethodPickerDismissed;
    /**
     * Provides postcode input for "coming soon" reporting
     */
    private PostcodeProvider postcodeProvider;
    private LocationFinderPresenter locationFinder;

    /**
     * Injection runs first so the injected fields are ready before anything else. The no-op
     * defaults mean events fired before setCallbacks are ignored instead of failing.
     */
    public StoresResultsPresenter(BaseActivity activity) {
        WhitelabelComponentHolder.getInstance().inject(this);

        this.activity = activity;
        resources = activity.getResources();

        // No-op default callbacks until real ones are set
        onOrderToTableCallback = () -> { };
        onStoreRequiredCallback = () -> { };
        onNoStoreFoundCallback = () -> { };
        onPostcodeSearchCallback = (s -> { });
        // The default provider returns null. A null postcode fails the check in onBestStoreFound,
        // so no coming-soon dialog is offered until a real provider is set.
        postcodeProvider = () -> null;
    }

    /**
     * Replaces all five hooks at once. No argument is null-checked, so a null replaces its no-op
     * default and would throw when its event fires.
     */
    public void setCallbacks(Action0 onOrderToTableCallback, Action0 onStoreRequiredCallback,
            Action0 onNoStoreFoundCallback,
            Action1<String> onPostcodeSearchCallback, PostcodeProvider postcodeProvider) {
        this.onOrderToTableCallback = onOrderToTableCallback;
        this.onStoreRequiredCallback = onStoreRequiredCallback;
        this.onNoStoreFoundCallback = onNoStoreFoundCallback;
        this.onPostcodeSearchCallback = onPostcodeSearchCallback;
        this.postcodeProvider = postcodeProvider;
    }

    /**
     * Binding comes first, then listeners, then resetViews. rootView is assigned before resetViews
     * so that the first reset can snapshot the ConstraintLayout constraints.
     */
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;

        // SRC_IN keeps the spinner drawable's shape and alpha but replaces its colour with white.
        pbStoreDescription.getIndeterminateDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);

        tvViewOtherStores.setOnClickListener(this::onViewOtherStoresClick);
        tvOrderToYourTable.setOnClickListener(this::onOrderToTableClick);
        cbProceedToMenu.setOnClickListener(this::onContinueClick);
        btnDelivery.setOnClickListener(this::onDeliveryClick);
        btnCollection.setOnClickListener(this::onCollectionClick);

        // A fresh binding clears the flag, so the order method picker can appear again even if
        // collection was chosen in it earlier.
        orderMethodPickerDismissed = false;
        resetViews();

        // Business id 896 runs applyBusinessOverrides here, and resetViews, called just above,
        // repeats the same check.
        if (businessProfile.businessId == 896) {
            applyBusinessOverrides();
        }
    }

    private void onViewOtherStoresClick(View v) {
        showStorePicker();
    }

    private void onOrderToTableClick(View v) {
        onOrderToTableCallback.call();
    }

    /**
     * A non-empty holiday message for today shows a closed dialog whose positive button still
     * continues to the menu. A null or empty message continues at once. The field is read without
     * a null check, so the button expects a store to be selected by the time it can be tapped.
     */
    private void onContinueClick(View view) {
        if ((selectedStore.holidayMessageToday!=null) && (selectedStore.holidayMessageToday.length()>0)) {
            // Closed today for special day
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle(R.string.startup_availability_closed);
            dialog.setMessage(selectedStore.holidayMessageToday);
            dialog.setPositiveButton(R.string.startup_view_menu, this::proceedToMenu);
            dialog.setNegativeButton(R.string.cancel, StoresResultsPresenter::cancelDialog2);
            AlertDialog alertDialog = dialog.create();
            // Buttons are tinted in the show listener because an AlertDialog only creates its
            // buttons while being shown. Calling getButton earlier would give nothing to tint.
            alertDialog.setOnShowListener(dialogInterface -> StoresResultsPresenter.tintDialogButtons(view, alertDialog, dialogInterface));
            // The window can be null, so the rounded background and the fade animation style are
            // only applied when it exists.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
            }
            alertDialog.show();
        } else {
            continueToMenu();
        }
    }

    private void proceedToMenu(DialogInterface dialogInterface, int i) {
        continueToMenu();
    }

    /**
     * The negative button only cancels, leaving the selection unchanged and not navigating.
     */
    private static void cancelDialog2(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Both buttons get the same colour. StyleLookup resolves it from the styled colour id stored
     * in an integer resource, with Color.RED passed as the default.
     */
    private static void tintDialogButtons(View view, AlertDialog alertDialog,
            DialogInterface dialogInterface) {
        int colour = StyleLookup.getStyledColour(
                view.getResources().getInteger(R.integer.color_base_lighter), Color.RED);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colour);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colour);
    }

    private void onDeliveryClick(View v) {
        continueAsDelivery();
    }

    private void onCollectionClick(View v) {
        continueAsCollection();
    }

    /** Sets reference to the location finder presenter */
    public void setLocationFinder(LocationFinderPresenter locationFinder) {
        this.locationFinder = locationFinder;
    }

    /**
     * Reloads the currently selected store from the store cache and shows its availability again.
     */
    public void refreshSelectedStore() {
        // Re-reads the store by storeId so the panel reflects updated cache data. With no store
        // selected nothing happens. If getStore returns null, the panel shows the
        // nothing-available state.
        if (selectedStore != null) {
            selectedStore = storeCache.getStore(selectedStore.storeId);
            showStoreAvailability(selectedStore);
        }
    }

    /** Shows the availability of the store, provided store has user location data */
    private void showStoreAvailability(Store store) {
        // Defaults are: header hidden, logo visible, all three buttons gone, text left aligned.
        // The branches below overwrite these, and the shared code after them applies the result to
        // the views.
        Integer headerId = null;
        int logoVis = View.VISIBLE;
        int headersVisibility = View.GONE;
        boolean centered = false;
        String viewMenuBtnText;
        int deliveryBtnVisiblity = View.GONE;
        int collectionBtnVisiblity = View.GONE;
        int proceedBtnVisibility = View.GONE;

        StringBuilder bodyContent = new StringBuilder();

        // The normal display needs three things: a store, location data for this user, and orders
        // not paused. Anything else, a null store included, falls to the nothing-available branch
        // at the end.
        if (store != null && store.getStoreUserLocationData() != null && ! store.orderPause) {

            // Adjust the guideline position for certain screen densities
            if (guideline != null) {
                // Worked cases: 320, 400 and 480 all end at 0.2, and 400 gets there through the
                // third test because it exceeds both 213 and 240. 240 gives 0 and 213 gives 0.2.
                // 160 matches no test and leaves the guideline as laid out.
                int density = activity.getResources().getDisplayMetrics().densityDpi;
                if (isDensityAtLeast(density, 320f, 480f)) {
                    guideline.setGuidelinePercent(0.2f);
                } else if (density == 240) {
                    guideline.setGuidelinePercent(0f);
                } else if (isDensityAtLeast(density, 213f, 240f)) {
                    guideline.setGuidelinePercent(0.2f);
                }
            }


            StoreUserLocationData uld = store.getStoreUserLocationData();

            // A null completion time is treated throughout as that order type being unavailable.
            // The boolean argument true asks for delivery and false asks for collection.
            org.joda.time.DateTime deliveryAvailable =
                    storeAvailability.getEarliestOrderCompletion(store, true, businessProfile.orderTimeModel);

            org.joda.time.DateTime collectionAvailable =
                    storeAvailability.getEarliestOrderCompletion(store, false, businessProfile.orderTimeModel);

            boolean delLableAvail = false;
            boolean colLableAvail = false;
            // Under the subscription model, headers and labels come from the supported order
            // types. Under other models both flags stay false, so the subscription arms below
            // never match.
            if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                delLableAvail = storeAvailability.supportsOrderType(store, true);
                colLableAvail = storeAvailability.supportsOrderType(store, false);
            }


            // Skip straight to the menu when configured to do so
            if (businessProfile.menuDisplayedAutomatically) {
                continueToMenu();
                return;
            }

            // Menu-group layout: logo and distance next to left-aligned text. The header is hidden
            // when both order types are open.
            if (businessProfile.useMenuGroups) {
                PicassoImageLoader.loadImage(picassoProvider.get(), ivStoreLogo, store.logo,
                        appColors.imageStoreLogoPlaceholder.getImagePath());
                String distanceLabel = store.getDistanceLabel(false);

                // The distance is hidden when the business hides distances or the label is null or
                // empty. Otherwise it shows the label without the flag passed to getDistanceLabel.
                if (businessProfile.hideStoreDistances || distanceLabel == null
                        || distanceLabel.isEmpty()) {
                    tvLogoDistance.setVisibility(View.GONE);
                } else {
                    tvLogoDistance.setVisibility(View.VISIBLE);
                    tvLogoDistance.setText(distanceLabel);
                }

                boolean storeClosed = false;
                logoVis = View.VISIBLE;

                // Subscription header from the two flags. Both give no header, collection alone
                // gives collections only, delivery alone gives deliveries only. Neither gives
                // closed and sets storeClosed, which later suppresses the no-slots lines.
                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                    if (delLableAvail && colLableAvail) {
                        headerId = null;
                    } else if (!delLableAvail && colLableAvail) {
                        headerId = R.string.startup_availability_collections_only;
                    } else if (delLableAvail && !colLableAvail) {
                        headerId = R.string.startup_availability_deliveries_only;
                    } else {
                        headerId = R.string.startup_availability_closed;
                        storeClosed = true;
                    }
                } else {
                    // Example: a delivery time with a null collection time gives deliveries only.
                    // When both times are null on a timetable store, the header stays hidden if
                    // there is no next-opening text or an earliest slot exists. It reads closed
                    // only when a next opening is reported and no slot exists.
                    if (deliveryAvailable != null && collectionAvailable != null) {
                        headerId = null;
                    } else if (deliveryAvailable != null) {
                        headerId = R.string.startup_availability_deliveries_only;
                    } else if (collectionAvailable != null) {
                        headerId = R.string.startup_availability_collections_only;
                    } else if (store.useTimeTableSlots) {
                        /*
                            Delivery and collection available are both unset, but we may have a
                            next open time from the delivery firm.
                         */
                        if ((uld.nextOpenDelivery == null)
                                || uld.nextOpenDelivery.isEmpty()
                                || uld.earliestSlotDeliveryTime != null
                                || uld.earliestSlotCollectionTime != null) {
                            headerId = null;
                        } else {
                            headerId = R.string.startup_availability_closed;
                            storeClosed = true;
                        }
                    } else {
                        headerId = R.string.startup_availability_closed;
                        storeClosed = true;
                    }
                }

                // The phone icon is hidden when there is no number, when delivery firms are used,
                // or when the menu-group store style is missing or equals hide_telephone.
                // Otherwise tapping it opens the dialer. Both arms write the same name line.
                if ((store.contactPhoneNumber == null) || store.contactPhoneNumber.isEmpty()
                        || businessProfile.useDeliveryFirms || businessProfile.menuGroupStoreStyle == null || businessProfile.menuGroupStoreStyle.equals("hide_telephone")) {
                    // Any non-null holidayMessageToday, even an empty one, adds the Closed suffix
                    // here. onContinueClick only shows its closed dialog for a non-empty message.
                    if (store.holidayMessageToday!=null) {
                        appendLine(bodyContent, store.name + " (Closed)");
                    } else {
                        appendLine(bodyContent, store.name);
                    }
                    ivStorePhone.setVisibility(View.GONE);
                } else {
                    if (store.holidayMessageToday!=null) {
                        appendLine(bodyContent, store.name + " (Closed)");
                    } else {
                        appendLine(bodyContent, store.name);
                    }
                    ivStorePhone.setVisibility(View.VISIBLE);
                    // The listener captures the store argument, not the field, so it dials the
                    // store this panel was drawn for.
                    ivStorePhone.setOnClickListener(v -> dialStore(store, v));
                }


                // Determine if we have a delivery redirect situation - where delivery orders need to
                // use third-party.
                boolean isDeliveryRedirect =
                        store.deliveryRedirect != null && store.deliveryRedirect.name != null && !store.deliveryRedirect.name.isEmpty();

                // This branch needs a non-empty redirect name, while the centered branch below
                // accepts any non-null name. With a redirect, only the agent line is shown, and
                // only when the cached order method is delivery. Cost and timing lines are
                // skipped.
                if (isDeliveryRedirect) {
                    if (storeCache.orderMethod == OrderMethod.DELIVERY) {
                        String delAgentName = store.deliveryRedirect.name;
                        appendLine(bodyContent, resources.getString(R.string.startup_availability_delivery_agent,
                                delAgentName));
                    }
                } else {
                    // The delivery cost line appears only when a delivery completion time exists.
                    // PriceFormatter formats the cost per store.
                    if (deliveryAvailable != null) {
                        appendLine(bodyContent, resources.getString(R.string.startup_store_description_delivery_cost_label,
                                PriceFormatter.format(uld.deliveryCost, false, store)));
                    }
                    // A store's own deliveryText replaces every computed delivery timing line in
                    // this branch.
                    if (store.deliveryText != null && !store.deliveryText.isEmpty()) {
                        appendLine(bodyContent, store.deliveryText);
                    } else {

                        /**
                         * See if it is a subscription businessprofile, if yes then use the different way for
                         * openings
                         */
                        if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && delLableAvail==true) {
                            String daysLabel = storeAvailability.getDeliveryDaysLabel(store, resources, true);
                            appendLine(bodyContent, resources.getString(R.string.startup_availability_delivery,
                                    daysLabel));
                        } else if (store.useTimeTableSlots) {
                            // Slot text is expected as "start - end", and each half is parsed as a
                            // Joda DateTime. A value without " - " makes index 1 throw, and an
                            // unparseable half throws too. The catch swallows either, and no
                            // earliest-delivery line is added.
                            if (uld.earliestSlotDeliveryTime != null) { // Earliest delivery slot available
                                try {
                                    String earliestTime = uld.earliestSlotDeliveryTime;
                                    String earliestStartTime = earliestTime.split(" - ")[0];
                                    String earliestEndTime = earliestTime.split(" - ")[1];
                                    org.joda.time.DateTime startTime = new org.joda.time.DateTime(earliestStartTime);
                                    org.joda.time.DateTime endTime = new org.joda.time.DateTime(earliestEndTime);
                                    String timeFormatStr =
                                            AppUtils.formatTimePicker(businessProfile.deliveryTimePickerFormat, startTime,
                                                    endTime);
                                    appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_delivery,
                                            timeFormatStr));
                                } catch (Exception e) {

                                }

                            } else if (store.hasDeliveries && uld.canDeliver) {
                                // On a store that has deliveries and can deliver but has no
                                // earliest slot: empty next-opening text adds a no-slots line
                                // unless the store was marked closed above. Otherwise the next
                                // opening is shown.
                                if (uld.nextOpenDelivery == null || uld.nextOpenDelivery.isEmpty()) {
                                    if (!storeClosed) {
                                        // No delivery slots available
                                        appendLine(
                                                bodyContent, resources.getString(R.string.startup_availability_no_delivery_slots_available));
                                    }
                                } else {
                                    appendLine(
                                            bodyContent, resources.getString(R.string.startup_availability_next_open_for_delivery, uld.nextOpenDelivery));
                                }
                            }
                        } else if (deliveryAvailable != null) {
                            // The earliest time goes through AppUtils.roundToInterval with 5
                            // before it is formatted for the business's order time model and
                            // date-only setting.
                            org.joda.time.DateTime roundedTime = AppUtils.roundToInterval(deliveryAvailable, 5);
                            String timeFormatStr =
                                    AppUtils.formatDeliveryTime(activity, roundedTime, businessProfile.orderTimeModel,
                                            businessProfile.showOrderDateOnly);
                            appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_delivery,
                                    timeFormatStr));
                        } else if (uld.canDeliver && uld.nextOpenDelivery != null && !uld.nextOpenDelivery.isEmpty()) {

                            appendLine(
                                    bodyContent, resources.getString(R.string.startup_availability_next_open_for_delivery, uld.nextOpenDelivery));
                        }
                    }
                }

                // Collection lines follow the same priority as delivery: subscription label, then
                // timetable slot, then earliest completion time. Unlike delivery, there is no
                // next-opening fallback and no deliveryText override.
                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && colLableAvail==true) {
                    String daysLabel = storeAvailability.getDeliveryDaysLabel(store, resources, false);
                    appendLine(bodyContent, resources.getString(R.string.startup_availability_collection,
                            daysLabel));
                } else if (store.useTimeTableSlots) {
                    // Same "start - end" parsing as the delivery slot. Any failure is swallowed
                    // and the earliest-collection line is left out.
                    if (uld.earliestSlotCollectionTime != null) { // Earliest collection slot available
                        try {
                            String earliestTime = uld.earliestSlotCollectionTime;
                            String earliestStartTime = earliestTime.split(" - ")[0];
                            String earliestEndTime = earliestTime.split(" - ")[1];
                            org.joda.time.DateTime startTime = new org.joda.time.DateTime(earliestStartTime);
                            org.joda.time.DateTime endTime = new org.joda.time.DateTime(earliestEndTime);
                            String timeFormatStr =
                                    AppUtils.formatTimePicker(businessProfile.collectionTimePickerFormat, startTime, endTime);
                            appendLine(bodyContent, resources.getString(
                                    R.string.startup_availability_earliest_collection,
                                    timeFormatStr));
                        } catch (Exception e) {

                        }
                    } else if (store.hasCollections) {
                        // A store with collections but no earliest slot gets a no-slots line,
                        // unless the header logic already marked it closed.
                        if (!storeClosed) {
                            // No collection slots available
                            appendLine(
                                    bodyContent, resources.getString(R.string.startup_availability_no_collection_slots_available));
                        }
                    }
                } else if (collectionAvailable != null) {
                    org.joda.time.DateTime roundedTime = AppUtils.roundToInterval(collectionAvailable, 5);
                    String timeFormatStr =
                            AppUtils.formatDeliveryTime(activity, roundedTime, businessProfile.orderTimeModel,
                                    businessProfile.showOrderDateOnly);
                    appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_collection,
                            timeFormatStr));
                }
            } else {
                // Non-menu-group layout: the logo is hidden and header and body go to the centered
                // views. When both types are open, the header names both instead of hiding.
                boolean storeClosed = false;
                logoVis = View.GONE;
                centered = true;


                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                    if (delLableAvail && colLableAvail) {
                        headerId = R.string.startup_availability_deliveries_and_collections;
                    } else if (!delLableAvail && colLableAvail) {
                        headerId = R.string.startup_availability_collections_only;
                    } else if (delLableAvail && !colLableAvail) {
                        headerId = R.string.startup_availability_deliveries_only;
                    } else {
                        headerId = R.string.startup_availability_closed;
                        storeClosed = true;
                    }
                } else {
                    if (deliveryAvailable != null && collectionAvailable != null) {
                        headerId = R.string.startup_availability_deliveries_and_collections;
                    } else if (deliveryAvailable != null && collectionAvailable == null) {
                        headerId = R.string.startup_availability_deliveries_only;
                    } else if (deliveryAvailable == null && collectionAvailable != null) {
                        headerId = R.string.startup_availability_collections_only;
                    } else if (store.useTimeTableSlots) {
                        /*
                            Delivery and collection available are both unset, but we may have a
                            next open time from the delivery firm.
                         */
                        if ((uld.nextOpenDelivery == null)
                                || uld.nextOpenDelivery.isEmpty()
                                || uld.earliestSlotDeliveryTime != null
                                || uld.earliestSlotCollectionTime != null) {
                            headerId = null;
                        } else {
                            headerId = R.string.startup_availability_closed;
                            storeClosed = true;
                        }
                    } else {
                        headerId = R.string.startup_availability_closed;
                        storeClosed = true;
                    }
                }

                // The first body line combines the business's store-type name with the store name.
                // appendLine skips it only if it is null or empty.
                String nameContent =
                        resources.getString(R.string.startup_availability_type_name,
                                resources.getString(businessProfile.getStoreNamePerNameModel(true)),
                                store.name);


                if (nameContent!=null &&!nameContent.isEmpty()) {
                    appendLine(bodyContent, nameContent);
                }
                // The distance line appears unless the business hides distances. Unlike the
                // menu-group branch, an empty or null label is not filtered out.
                if (!businessProfile.hideStoreDistances) {
                    appendLine(bodyContent, resources.getString(R.string.startup_availability_distance,
                            store.getDistanceLabel(false)));
                }

                // Determine if we have a delivery redirect situation - where delivery orders need to
                // use third-party.
                boolean isDeliveryRedirect =
                        (store.deliveryRedirect != null) && (store.deliveryRedirect.name != null);

                if (isDeliveryRedirect) {
                    if (storeCache.orderMethod == OrderMethod.DELIVERY) {
                        String delAgentName = store.deliveryRedirect.name;
                        appendLine(bodyContent, resources.getString(R.string.startup_availability_delivery_agent,
                                delAgentName));
                    }
                } else {
                    if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && delLableAvail==true) {
                        String daysLabel = storeAvailability.getDeliveryDaysLabel(store, resources, true);
                        appendLine(bodyContent, resources.getString(R.string.startup_availability_delivery,
                                daysLabel));
                    } else if (store.useTimeTableSlots) {
                        if (uld.earliestSlotDeliveryTime != null) { // Earliest delivery slot available
                            try {
                                String earliestTime = uld.earliestSlotDeliveryTime;
                                String earliestStartTime = earliestTime.split(" - ")[0];
                                String earliestEndTime = earliestTime.split(" - ")[1];
                                org.joda.time.DateTime startTime = new org.joda.time.DateTime(earliestStartTime);
                                org.joda.time.DateTime endTime = new org.joda.time.DateTime(earliestEndTime);
                                String timeFormatStr =
                                        AppUtils.formatTimePicker(businessProfile.deliveryTimePickerFormat, startTime,
                                                endTime);
                                appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_delivery,
                                        timeFormatStr));
                            } catch (Exception e) {

                            }
                        } else if (store.hasDeliveries && uld.canDeliver) {
                            if (uld.nextOpenDelivery == null || uld.nextOpenDelivery.isEmpty()) {
                                if (!storeClosed) {
                                    // No delivery slots available
                                    appendLine(
                                            bodyContent,
                                            resources.getString(R.string.startup_availability_no_delivery_slots_available));
                                }
                            } else {
                                appendLine(
                                        bodyContent, resources.getString(
                                                R.string.startup_availability_next_open_for_delivery,
                                                uld.nextOpenDelivery));
                            }
                        }
                    } else if (deliveryAvailable != null) {
                        // Here deliveryText is only consulted when a delivery completion time
                        // exists, and then it replaces the earliest-delivery line.
                        if (store.deliveryText != null && !store.deliveryText.isEmpty()) {
                            appendLine(bodyContent, store.deliveryText);
                        } else {
                            org.joda.time.DateTime roundedTime = AppUtils.roundToInterval(deliveryAvailable, 5);
                            String timeFormatStr =
                                    AppUtils.formatDeliveryTime(activity, roundedTime, businessProfile.orderTimeModel,
                                            businessProfile.showOrderDateOnly);
                            appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_delivery,
                                    timeFormatStr));
                        }
                    } else if (uld.canDeliver && uld.nextOpenDelivery != null && !uld.nextOpenDelivery.isEmpty()) {

                        appendLine(bodyContent, resources.getString(R.string.startup_availability_next_open_for_delivery,
                                uld.nextOpenDelivery));
                    }
                }

                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && colLableAvail==true) {
                    String daysLabel = storeAvailability.getDeliveryDaysLabel(store, resources, false);
                    appendLine(bodyContent, resources.getString(R.string.startup_availability_collection,
                            daysLabel));
                } else if (store.useTimeTableSlots) {
                    if (uld.earliestSlotCollectionTime != null) { // Earliest collection slot available
                        try {
                            String earliestTime = uld.earliestSlotCollectionTime;
                            String earliestStartTime = earliestTime.split(" - ")[0];
                            String earliestEndTime = earliestTime.split(" - ")[1];
                            org.joda.time.DateTime startTime = new org.joda.time.DateTime(earliestStartTime);
                            org.joda.time.DateTime endTime = new org.joda.time.DateTime(earliestEndTime);
                            String timeFormatStr =
                                    AppUtils.formatTimePicker(businessProfile.collectionTimePickerFormat, startTime, endTime);
                            appendLine(bodyContent, resources.getString(
                                    R.string.startup_availability_earliest_collection,
                                    timeFormatStr));
                        } catch (Exception e) {

                        }
                    } else if (store.hasCollections) {
                        if (!storeClosed) {
                            // No collection slots available
                            appendLine(
                                    bodyContent,
                                    resources.getString(
                                            R.string.startup_availability_no_collection_slots_available));
                        }
                    }
                } else if (collectionAvailable != null) {
                    org.joda.time.DateTime roundedTime = AppUtils.roundToInterval(collectionAvailable, 5);
                    String timeFormatStr =
                            AppUtils.formatDeliveryTime(activity, roundedTime, businessProfile.orderTimeModel,
                                    businessProfile.showOrderDateOnly);
                    appendLine(bodyContent, resources.getString(R.string.startup_availability_earliest_collection,
                            timeFormatStr));
                }
            }

            // && binds tighter than ||, so "view menu" is chosen for a timetable store with no
            // earliest slots, or when neither type has a completion time. Anything else gets
            // "place your order". Example: a delivery time and a null collection time on a
            // non-timetable store give place your order.
            viewMenuBtnText = (store.useTimeTableSlots
                            && uld.earliestSlotCollectionTime == null
                            && uld.earliestSlotDeliveryTime == null)
                    || deliveryAvailable == null
                    && collectionAvailable == null
                    ? resources.getString(R.string.startup_view_menu)
                    : resources.getString(R.string.startup_place_your_order);

            // separate_options shows two buttons when any of three tests says both types are
            // offered. The tests are: both completion times exist; a timetable store has both
            // earliest slots; or a subscription store has a weekday cycle and both labels.
            // Otherwise a single proceed button is shown.
            if ("separate_options".equals(businessProfile.startScreenAppContinueButton)) {
                boolean showDeliveryBtn =
                        deliveryAvailable != null
                                && collectionAvailable != null;
                boolean showCollectionBtn =
                        store.useTimeTableSlots
                                && uld.earliestSlotDeliveryTime != null
                                && uld.earliestSlotCollectionTime != null;
                boolean showCollectionBtn2 =
                        businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION
                                && storeAvailability.hasSubscriptionCycle(store, StoreSubscription.CycleType.WEEKDAYS) && delLableAvail && colLableAvail;
                if(showDeliveryBtn || showCollectionBtn || showCollectionBtn2) {
                    deliveryBtnVisiblity=View.VISIBLE;
                    collectionBtnVisiblity=View.VISIBLE;
                } else {
                    proceedBtnVisibility=View.VISIBLE;
                }

            } else {
                proceedBtnVisibility = View.VISIBLE;
            }

            // The "view other" link, and headersVisibility with it, appear only when the stores
            // need an order method choice. Its label puts a line break before the store name when
            // table ordering exists outside demo mode, and a space otherwise.
            if (storeAvailability.requiresOrderMethodChoice(storeCache.getStores())) {
                final String storeName =
                        resources.getString(businessProfile.getStoreNamePerNameModel(true, true));
                tvViewOtherStores.setText(resources.getString(
                        R.string.startup_view_other,
                        storeAvailability.hasTableOrdering(storeCache.getStores()) && !deviceConfig.isDemoMode()
                                ? "\n"
                                : " ",
                        storeName));
                headersVisibility = View.VISIBLE;
            } else {
                tvViewOtherStores.setText("");
                headersVisibility = View.GONE;
            }
        } else {
            // Nothing-available branch: centered text, with a holiday message from the store list
            // if one exists, else a generic no-open message.
            logoVis = View.GONE;
            centered = true;
            headerId = R.string.startup_availability_nothing_available_sorry;

            final String holidayMessage = storeAvailability.findHolidayMessage(storeCache.getStores());
            if (holidayMessage != null) {
                appendLine(bodyContent, holidayMessage);
            } else {
                appendLine(bodyContent, resources.getString(R.string.startup_availability_no_open,
                        resources.getString(businessProfile.getStoreNamePerNameModel(false, true))));
            }

            viewMenuBtnText = resources.getString(R.string.startup_view_menu);

            // We still have the option to view menu if available for current store
            proceedBtnVisibility = (selectedStore != null) && ! hasMultipleMenuGroups()
                    ? View.VISIBLE
                    : View.GONE;
        }

        // Exactly one header view shows the text, and the other is emptied and hidden. Stale text
        // therefore never reappears when a later call switches alignment.
        if (headerId != null) {
            if (centered) {
                tvAvailabilityHeader.setVisibility(View.GONE);
                tvAvailabilityHeader.setText("");
                tvAvailabilityHeaderCentered.setVisibility(View.VISIBLE);
                tvAvailabilityHeaderCentered.setText(headerId);
            } else {
                tvAvailabilityHeader.setVisibility(View.VISIBLE);
                tvAvailabilityHeader.setText(headerId);
                tvAvailabilityHeaderCentered.setVisibility(View.GONE);
                tvAvailabilityHeaderCentered.setText("");
            }
        } else {
            // View Gone
            tvAvailabilityHeader.setVisibility(View.GONE);
            tvAvailabilityHeader.setText("");
            tvAvailabilityHeaderCentered.setVisibility(View.GONE);
            tvAvailabilityHeaderCentered.setText("");
        }

        ivStoreLogo.setVisibility(logoVis);
        tvLogoDistance.setVisibility(logoVis);

        if (centered) {
            tvAvailabilityBody.setVisibility(View.GONE);
            tvAvailabilityBody.setText("");
            tvAvailabilityBodyCentered.setVisibility(View.VISIBLE);
            tvAvailabilityBodyCentered.setText(Html.fromHtml(bodyContent.toString()));
        } else {
            tvAvailabilityBody.setVisibility(View.VISIBLE);
            tvAvailabilityBody.setText(Html.fromHtml(bodyContent.toString()));
            tvAvailabilityBodyCentered.setVisibility(View.GONE);
            tvAvailabilityBodyCentered.setText("");
        }

        tvViewOtherStores.setVisibility(headersVisibility);

        // When no button is visible, proceed becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if ((deliveryBtnVisiblity == View.GONE) && (collectionBtnVisiblity == View.GONE)
                && proceedBtnVisibility == View.GONE) {
            proceedBtnVisibility = View.INVISIBLE;
        }
        cbProceedToMenu.setVisibility(proceedBtnVisibility);
        cbProceedToMenu.setText(viewMenuBtnText);

        // Description layout
        animateDescriptionIn();
        ValueAnimator descAnimator =
                animateViewIn(storeDescriptionLayout, new LinearInterpolator());

        ValueAnimator deliveryBtnAnimator = animateViewIn(btnDelivery, new OvershootInterpolator());
        ValueAnimator collectionBtnAnimator =
                animateViewIn(btnCollection, new OvershootInterpolator());

        final ValueAnimator headersAnimator =
                animateViewIn(tvOrderToYourTable, new LinearInterpolator());

        // The description, any shown buttons and the table-ordering link join one set, and all of
        // them start when start is called. Buttons left out are set GONE, since animateViewIn had
        // made them visible at alpha 0.
        final AnimatorSet availAnimator = new AnimatorSet();
        availAnimator.play(descAnimator);
        final boolean showDeliveryBtn = deliveryBtnVisiblity == View.VISIBLE;
        final boolean showCollectionBtn = collectionBtnVisiblity == View.VISIBLE;
        if (showDeliveryBtn && showCollectionBtn) {
            availAnimator.playTogether(deliveryBtnAnimator, collectionBtnAnimator);
        }

        if (showDeliveryBtn) {
            availAnimator.play(deliveryBtnAnimator);
        } else {
            btnDelivery.setVisibility(View.GONE);
        }

        if (showCollectionBtn) {
            availAnimator.play(collectionBtnAnimator);
        } else {
            btnCollection.setVisibility(View.GONE);
        }


        if (storeAvailability.hasTableOrdering(storeCache.getStores())) {
            availAnimator.play(headersAnimator);
        }

        availAnimator.start();

        rootView.findViewById(R.id.storeDescriptionLayout).setBackgroundColor(
                appColors.blueForStoreDetailsContainer.getColor());


        // This visibility is final: animateViewIn made the table link visible regardless, and only
        // table ordering keeps it shown.
        tvOrderToYourTable.setVisibility(
                storeAvailability.hasTableOrdering(storeCache.getStores()) ? View.VISIBLE
                        : View.GONE);

        /*
            Rewrite our visible-content text once we see how many lines are written
         */
        tvViewOtherStores.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // ensure you call it only once :
                        tvViewOtherStores.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        String tableResource =
                                resources.getString(businessProfile.getTableNamePerNameModel(true));
                        boolean vertical =
                                tvViewOtherStores.getVisibility() == View.VISIBLE
                                        && tvViewOtherStores.getLineCount() == 2;
                        tvOrderToYourTable.setText(
                                resources.getString(
                                        R.string.startup_view_order_to_your_table,
                                        vertical ? "\n" : " ",
                                        tableResource));
                    }
                });

        if (rootView != null) {
            ConstraintLayout view = (ConstraintLayout) rootView;
            new ConstraintSet().clone(view);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
     */
    private static void dialStore(Store store, View v) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + store.contactPhoneNumber));
        v.getContext().startActivity(callIntent);
    }

    /**
     * Determines if the stores span more than one menu group
     */
    private boolean hasMultipleMenuGroups() {
        // Counts distinct menuGroupId values and only applies with menu groups; otherwise the
        // result is false. Example: stores in groups 3, 3 and 5 give the set {3, 5}, size 2, so
        // true. An empty store list gives false.
        boolean hasMultipleGroups = false;
        if (businessProfile.useMenuGroups) {
            Set<Integer> uniqueMenuGroups = new HashSet<>();
            List<Store> allStores = storeCache.getStores();

            for (Store store : allStores) {
                uniqueMenuGroups.add(store.menuGroupId);
            }

            hasMultipleGroups = uniqueMenuGroups.size() > 1;
        }
        return hasMultipleGroups;
    }

    /**
     * The body is rendered with Html.fromHtml, so lines are joined with a br tag rather than a
     * newline. Example: appending "A", then null, then "B" gives "A<br>B". A null builder or null
     * content is ignored.
     */
    private void appendLine(StringBuilder stringBuilder, String content) {
        if ((stringBuilder == null) || (content == null)) {
            return;
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.append("<br>");
        }
        stringBuilder.append(content);
    }

    /**
     * Hides every panel view, so bindView must have run. The first call that sees a
     * ConstraintLayout root snapshots its constraints, and later calls apply that snapshot. A call
     * made while rootView is still null captures nothing, so the next call snapshots instead.
     */
    public void resetViews() {
        llProgressBarStoreDescription.setVisibility(View.GONE);
        storeDescriptionLayout.setVisibility(View.GONE);
        ivStoreLogo.setVisibility(View.GONE);
        tvLogoDistance.setVisibility(View.GONE);
        tvAvailabilityHeader.setVisibility(View.GONE);
        tvAvailabilityBody.setVisibility(View.GONE);
        tvAvailabilityHeaderCentered.setVisibility(View.GONE);
        tvAvailabilityBodyCentered.setVisibility(View.GONE);
        tvViewOtherStores.setVisibility(View.GONE);
        tvOrderToYourTable.setVisibility(View.GONE);
        cbProceedToMenu.setVisibility(View.GONE);
        btnDelivery.setVisibility(View.GONE);
        btnCollection.setVisibility(View.GONE);

        if (businessProfile.businessId == 896) {
            applyBusinessOverrides();
        }

        // Capture the initial constraints once, afterwards restore them
        if (constraintSet == null) {
            if (rootView instanceof ConstraintLayout) {
                constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) rootView);
            }
        } else {
            if (rootView instanceof ConstraintLayout) {
                constraintSet.applyTo((ConstraintLayout) rootView);
            }
        }
    }

    private void applyBusinessOverrides() {
    }

    /**
     * The picker reports back through onStoreSelected with the store and the order type picked in
     * it.
     */
    private void showStorePicker() {
        final StorePickerFragment fragment = new StorePickerFragment();
        fragment.enableStatusBarMargin();
        fragment.showPicker(this::onStoreSelected, activity.getSupportFragmentManager());
    }

    /**
     * Handler for when a store in the store picker has been selected.
     */
    private void onStoreSelected(Store store, boolean deliverySelected) {

        selectedStore = store;
        this.deliverySelected = deliverySelected;

        // Business id 772 hands straight to the store-required callback instead of redrawing the
        // panel. The choice is still recorded in the fields first.
        if (businessProfile.businessId == 772) {
            onStoreRequiredCallback.call();
        } else {
            showStoreAvailability(selectedStore);
        }
    }

    /**
     * Called when the best matching store has been found.
     * @param autoContinue If true, we immediately attempt to navigate to the menu for the store.
     */
    public void onBestStoreFound(UCUserPickBestStore.Outcome bestStore, boolean autoContinue) {
        // The best match and its order method replace the current selection. Without autoContinue
        // the panel is redrawn, and a null best match shows the nothing-available state.
        selectedStore = bestStore.bestMatchStore;
        deliverySelected =
                bestStore.bestMatchStoreOrderMethod == OrderMethod.DELIVERY;
        if (! autoContinue) {
            showStoreAvailability(selectedStore);
        }

        // Read once. The submit lambda below captures this value, so later edits to the input do
        // not change the postcode that gets reported.
        String postcode = postcodeProvider.getCurrentPostcodeInput();

        // If the postcode is not covered by delivery, offer coming soon reporting when the
        // business has coming soon text defined.
        if (businessProfile.getComingSoonText() != null
                && ! businessProfile.getComingSoonText().isEmpty()
                && comingSoonPending
                && ! bestStore.postcodeCoveredByDelivery
                && (postcode != null && ! postcode.isEmpty())) {

            // Cleared before the dialog is built, so the offer is not repeated even if the user
            // dismisses the dialog.
            comingSoonPending = false;
            comingSoonDialog =
                    ComingSoonDialog.createComingSoonDialog(activity,
                            businessProfile.getComingSoonText(), submittedEmail -> onComingSoonSubmit(
                            postcode, submittedEmail));
        }

        if (businessProfile.useMenuGroups) {
            // The basket's menu group is copied here, before the item cache is cleared and any
            // basket change happens below.
            currentMenuGroupId = basketProvider.get().menuGroupId;
        }

        // Handle potential auto-navigation to the menu
        if (businessProfile.useMenuGroups) {
            Basket basket = basketProvider.get();
            BasketItem[] basketItems = basket.basketItemsArray;

            // With menu groups the item cache is cleared on every best-store result, before any
            // navigation.
            itemCacheProvider.get().clear();

            if (selectedStore != null &&
                    basketItems != null && basketItems.length > 0) {

                // Only a non-empty basket is checked. On a group mismatch a progress entry is
                // pushed and the basket is cleared asynchronously. The same key is removed by
                // onBasketClearResult or endBasketClearProgress.
                if (currentMenuGroupId != selectedStore.menuGroupId) {
                    progressTracker.pushResource(R.string.progress_basket_change,
                            "clearanannBasketzztr");

                    // The basket belongs to another menu group, so clear it
                    clearBasketProvider.get()
                            .requestAsync(null)
                            .subscribe(cleared -> onBasketClearResult(autoContinue, cleared),
                                    true, this::endBasketClearProgress);
                } else if (bestStore.menuGroupCompatibleStore != bestStore.bestOpenStore
                        && bestStore.bestOpenStore != null
                        && bestStore.bestOpenStore.getStoreUserLocationData() != null
                        && !(basket.deliveryInformation.isForDelivery)) {
                    // For collection, offer to move to the nearest open store

                    DialogFactory.createBaseDialog(activity)
                            .title(R.string.menu_groups_incompatible_basket_and_location)
                            .positiveText(R.string.ok)
                            .onPositive(StoresResultsPresenter::dismissIncompatibleDialog)
                            .content(R.string.menu_groups_compatible_collection_not_nearest)
                            .negativeText(R.string.menu_groups_nearest_location)
                            .onNegative((dialog, action) ->
                                    changeToNearestStore(bestStore, dialog, action))
                            .show();
                } else if (autoContinue) {
                    continueToMenu();
                }
            } else if (autoContinue) {
                continueToMenu();
            }

            // Without autoContinue, the picker may open automatically when the business enables it
            // and the stores need an order method choice. This happens even while a clear or
            // switch dialog from above is pending.
            if (! autoContinue) {
                if (businessProfile.storePickerDisplayedAutomatically) {
                    if (storeAvailability.requiresOrderMethodChoice(storeCache.getStores())) {
                        showStorePicker();
                    }
                }
            }
        } else if (autoContinue) {
            continueToMenu();
        }
    }

    /**
     * Handler for when the user finishes sending a coming soon report.
     */
    private void onComingSoonSubmit(String postcodeSearched, String email) {
        // Only forwards to submitComingSoonRequest, swapping the arguments into its
        // email-then-postcode order.
        submitComingSoonRequest(email, postcodeSearched);
    }

    /**
     * Handles result of basket clearance due to menu group requirement.
     */
    private void onBasketClearResult(boolean navigateOnSuccess, Void dummy) {
        // navigateOnSuccess is the autoContinue flag from onBestStoreFound, and the Void value is
        // ignored. Without auto-continue the user is told the basket was incompatible, in the
        // regional wording getResID picks from the UK, CA and US strings.
        progressTracker.remove("clearanannBasketzztr");

        if (navigateOnSuccess) {
            continueToMenu();
        } else {
            DialogFactory.createBaseDialog(activity)
                    .title(R.string.menu_groups_incompatible_basket_and_location)
                    .positiveText(R.string.ok)
                    .content(businessProfile.getResID(
                            R.string.menu_groups_incompatible_location_UK,
                            R.string.menu_groups_incompatible_location_CA,
                            R.string.menu_groups_incompatible_location_US))
                    .onPositive(StoresResultsPresenter::dismissDialogOk)
                    .show();
        }
    }

    /**
     * Handles end of basket clear progress for where we could not clear the basket.
     */
    private void endBasketClearProgress() {
        // Removes the same key pushed before the basket clear in onBestStoreFound.
        progressTracker.remove("clearanannBasketzztr");
    }

    /**
     * Changes the selected store to the nearest open store and clears the basket.
     */
    private void changeToNearestStore(final UCUserPickBestStore.Outcome bestStore,
            final MaterialDialog dialog, DialogAction dialogAction) {
        // The chain runs in order: dismiss, then select bestOpenStore using its canDeliver as the
        // delivery flag, then clear the basket in requestStoreChange, then redraw in
        // onStoreChangeDone. The key pushed here is removed by whichever follow-up ends the chain.
        dialog.dismiss();

        if (bestStore.bestOpenStore != null) {
            final UCUserChangeSelectedStore.RequestWrapper swapToStore =
                    UCUserChangeSelectedStore.createRequest(bestStore.bestOpenStore.storeId,
                            bestStore.bestOpenStore.getStoreUserLocationData().canDeliver,
                            storeAvailability.getSubscriptionCycleLabel(bestStore.bestOpenStore));

            String text = resources.getString(R.string.progress_selecting_store,
                    resources.getString(businessProfile.getStoreNamePerNameModel(false)));
            progressTracker.push(text, "changanStoreYo");

            changeStoreProvider.get()
                    .requestAsync(swapToStore)
                    .subscribe(this::requestStoreChange, true, this::endNearestStoreProgress);
        }
    }

    /**
     * Clears the basket once the store has been changed.
     */
    private void requestStoreChange(Boolean success) {
        // The Boolean result is not read, so the basket is cleared whatever the store change
        // reported. The progress entry stays until the clear finishes.
        clearBasketProvider.get()
                .requestAsync(null)
                .subscribe(this::onStoreChangeDone,
                        true, this::endStoreChangeProgress);
    }

    /**
     * Shows the newly selected store once the basket has been cleared.
     */
    private void onStoreChangeDone(Void dummy) {
        progressTracker.remove("changanStoreYo");
        // Re-reads the selection from the cache, so the panel shows the store the change request
        // stored.
        selectedStore = storeCache.getSelectedStore();
        showStoreAvailability(selectedStore);
    }

    private void endStoreChangeProgress() {
        progressTracker.remove("changanStoreYo");
    }

    private void endNearestStoreProgress() {
        progressTracker.remove("changanStoreYo");
    }

    /**
     * Selects the first store from the list of existing stores.
     */
    public void selectFirstStore() {
        // Selects the store at index 0 for collection. An empty list does nothing.
        List<Store> stores = storeCache.getStores();
        if (! stores.isEmpty()) {
            selectStore(stores.get(0), false);
        }
    }

    private void continueToMenu() {
        // Tracks the continue tap on every call, even with no store. The checks then run in order:
        // a cached collection method selects at once; next an available agent redirect shows the
        // picker; otherwise the subscription check runs. With no store, the store-required
        // callback fires instead.
        analyticsProvider.get().trackButton("continue_order_from_find_store");

        if (selectedStore != null) {
            org.joda.time.DateTime now = AppUtils.now();

            // A redirect only counts with a name, a URL and an agent order method that is
            // available now or has an open order time now. now is read once, so every check uses
            // the same instant.
            boolean hasDeliveryRedirect =
                    (selectedStore.deliveryRedirect != null)
                            && (selectedStore.deliveryRedirect.name != null)
                            && (selectedStore.deliveryRedirect.url != null)
                            && (storeAvailability.isAvailableForOrder(selectedStore,
                            OrderMethod.DELIVERY_BY_AGENT, now)
                            || storeAvailability.hasOpenOrderTime(selectedStore,
                            OrderMethod.DELIVERY_BY_AGENT, now));

            // Checks the cached storeCache.orderMethod, not deliverySelected. A cached collection
            // selects immediately with whatever deliverySelected holds, skipping both the picker
            // and the subscription check.
            if (storeCache.orderMethod != null
                    && storeCache.orderMethod == OrderMethod.COLLECTION) {
                selectStore(selectedStore, deliverySelected);
            } else if (hasDeliveryRedirect && ! orderMethodPickerDismissed) {
                /*
                    Show dialog to ask user if they want to order delivery through store or through
                    agent.
                 */
                boolean collectionAvail = storeAvailability
                        .isAvailableForOrder(selectedStore, OrderMethod.COLLECTION, now)
                        || storeAvailability
                                .hasOpenOrderTime(selectedStore, OrderMethod.COLLECTION, now);

                // The picker's collection option is offered using the same now-or-open-time test
                // applied to collection.
                OrderMethodPickerDialog dialog =
                        OrderMethodPickerDialog.newInstance(
                                selectedStore.deliveryRedirect.name, collectionAvail, this);

                dialog.show(activity.getSupportFragmentManager(),
                        OrderMethodPickerDialog.class.getSimpleName());
            } else {
                // Check for subscription store / selection differences


                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION
                        && storeCache.getSelectedStore() != null
                        && (storeCache.getSelectedStore().storeId !=
                            this.selectedStore.storeId
                            || basketProvider.get().deliveryInformation.isForDelivery != deliverySelected)) {

                    // Selected store or order type differs. If the basket contains incompatible
                    // weekdays, ask the user to confirm before continuing.

                    Set<Integer> mismatch =
                            basketProvider.get()
                                    .incompatibleSubscriptionWeekdays(
                                            selectedStore.storeId, deliverySelected);

                    // The basket reports weekday numbers that would not fit the new store and
                    // order type. A null or empty set selects directly.
                    if (mismatch != null && mismatch.size() > 0) {


                        // Only the positive button continues. Cancel leaves the current selection
                        // and basket untouched.
                        String days = SubscriptionDay.getDaysLabels(mismatch);
                        DialogFactory.showConfirmDialog(activity,
                                resources.getString(
                                        R.string.store_select_subscription_weekdays_differ_title),


                                resources.getString(
                                        R.string.store_select_subscription_weekdays_differ_message,
                                        days),

                                resources.getString(
                                        R.string.store_select_subscription_weekdays_differ_continue_button),

                                resources.getString(R.string.cancel),

                                new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        selectStore(selectedStore, deliverySelected);
                                    }
                                }

                        );

                    } else {
                        selectStore(selectedStore, deliverySelected);
                    }

                } else {
                    selectStore(selectedStore, deliverySelected);
                }
            }

        } else {
            onStoreRequiredCallback.call();
        }
    }

    private void continueAsDelivery() {
        // Sets the order type before continueToMenu reads it. The delivery button relies on this
        // order.
        deliverySelected = true;
        continueToMenu();
    }

    private void continueAsCollection() {
        // Also reached from onCollectionChosen after the picker has been flagged as dismissed.
        deliverySelected = false;
        continueToMenu();
    }


    private void selectStore(Store store, boolean asDelivery) {
        // A null store does nothing and pushes no progress. Otherwise the request carries the
        // store's subscription cycle label, and the "selectStore" key pushed here is removed by
        // onSelectStoreResult or endSelectStoreProgress.
        if (store != null) {
            UCUserChangeSelectedStore.RequestWrapper changeStoreRequest =
                    UCUserChangeSelectedStore.createRequest(store.storeId, asDelivery,
                            storeAvailability.getSubscriptionCycleLabel(store));

            String text = resources.getString(R.string.progress_selecting_store,
                    resources.getString(businessProfile.getStoreNamePerNameModel(false)));
            progressTracker.push(text, "selectStore");
            changeStoreProvider.get()
                    .requestAsync(changeStoreRequest)
                    .subscribe(this::onSelectStoreResult, true, this::endSelectStoreProgress);
        }
    }

    private void onSelectStoreResult(Boolean success) {
        progressTracker.remove("selectStore");
        // Only a true result navigates on. False just clears the progress entry.
        if (success) {
            onStoreRequiredCallback.call();
        }
    }

    private void endSelectStoreProgress() {
        progressTracker.remove("selectStore");
    }

    @Override
    public void onDeliveryAgentChosen() {
        // The URL comes from the selectedStore field, the store the picker dialog was shown for.
        Store store = selectedStore;

        // Opens the agent's URL with ACTION_VIEW for whichever app handles it. With no store,
        // redirect or URL, a short error toast is shown instead.
        if (store != null && store.deliveryRedirect != null && store.deliveryRedirect.url != null) {
            Intent launchAgentSite = new Intent(Intent.ACTION_VIEW);
            launchAgentSite.setData(Uri.parse(store.deliveryRedirect.url));
            activity.startActivity(launchAgentSite);
        } else {
            Toast.makeText(activity, "Error occurred - please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCollectionChosen() {
        // Flags the picker so continueToMenu does not show it again until the next bindView, then
        // continues as collection.
        orderMethodPickerDismissed = true;
        continueAsCollection();
    }

    private static void dismissIncompatibleDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    private static void dismissDialogOk(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    private void submitComingSoonRequest(String email, String postcodePrefix) {
        // The request takes the email first, then the searched postcode.
        final UCComingSoonSubmission.Request request =
                UCComingSoonSubmission.createRequest(email, postcodePrefix);

        comingSoonProvider.get()
                .requestAsync(request)
                .subscribe(this::onComingSoonResponse, true, this::endComingSoonSubmit);
    }

    private void onComingSoonResponse(UCComingSoonSubmission.Response response) {
        // A null response or result does nothing. Success closes the coming-soon dialog and
        // confirms the email was sent. Failure shows the server's email error when present, else
        // the general error header.
        if ((response != null) && (response.result != null)) {
            if (response.result.status) {
                if (comingSoonDialog != null) {
                    comingSoonDialog.cancel();
                    comingSoonDialog = null;
                }

                activity.showResourceDialog(R.string.start_new_stores_email_sent_title,
                        R.string.start_new_stores_email_sent_message,
                        null);
            } else {
                // Parse errors
                if (response.result.errors != null && response.result.errors.email != null) {
                    showErrorDialog(response.result.errors.email);
                } else {
                    showErrorDialog(activity.getString(R.string.error_general_header));
                }
            }
        }
    }

    private void endComingSoonSubmit() {
        // Shows the general error header text, the same fallback onComingSoonResponse uses.
        showErrorDialog(activity.getString(R.string.error_general_header));
    }

    private void showErrorDialog(String error) {
        // The error layout is inflated without a parent. A null error keeps the layout's own text
        // in tvContent.
        LinearLayout content =
                (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.coming_soon_error_content, null);
        TextView contentText = (TextView) content.findViewById(R.id.tvContent);

        if (error != null) {
            contentText.setText(error);
        }

        MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialog(activity);

        dialogBuilder
                .customView(content, true)
                .positiveText(R.string.ok)
                .onPositive(StoresResultsPresenter::dismissErrorDialog);
        dialogBuilder.show();
    }

    private static void dismissErrorDialog(MaterialDialog dialogInterface, DialogAction dialogAction) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }


    public void searchByPostcode() {
        // Pops the back stack and hands postcodeForSearching to the host callback. It then
        // requests a best store with a null request; the result goes to onPostcodeSearchResult,
        // which does not redraw the panel.
        activity.popFragmentBackStack();

        onPostcodeSearchCallback.call(userDetailsCache.postcodeForSearching);
        pickBestStoreProvider.get()
                .requestAsync(null)
                .subscribe(this::onPostcodeSearchResult, true, StoresResultsPresenter::endPostcodeSearchProgress);
    }

    private static void endPostcodeSearchProgress() {
    }

    private void onPostcodeSearchResult(UCUserPickBestStore.Outcome result) {
        // Like onBestStoreFound but with no menu-group basket checks or coming-soon offer. A found
        // store continues straight to the menu, and none fires the no-store callback.
        selectedStore = result.bestMatchStore;
        deliverySelected =
                result.bestMatchStoreOrderMethod == OrderMethod.DELIVERY;
        if (selectedStore != null) {
            continueToMenu();
        } else {
            onNoStoreFoundCallback.call();
        }
    }

    /**
     * Animates display of the store description panel
     */
    private void animateDescriptionIn() {
        // Runs immediately for 333 ms, scaling and fading from 0.25 to 1. Alpha is set to 0.25
        // before the layout becomes visible, so it never flashes at full opacity.
        storeDescriptionLayout.setAlpha(0.25f);
        storeDescriptionLayout.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.25f, 1f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(333);
        valueAnimator.addUpdateListener(this::updateDescriptionAnimation);
        valueAnimator.start();
    }

    private void updateDescriptionAnimation(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        storeDescriptionLayout.setScaleX(value);
        storeDescriptionLayout.setScaleY(value);
        storeDescriptionLayout.setAlpha(value);
    }

    /**
     * Creates an animator that scales and fades in a component
     */
    public ValueAnimator animateViewIn(View view, Interpolator interpolator) {
        // Returns the animator unstarted, so the caller must start it, here through an
        // AnimatorSet. The view is made visible at alpha 0 at once, so a view whose animator never
        // starts stays transparent while VISIBLE. Duration is 299 ms.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(299);
        valueAnimator.addUpdateListener(
                animation -> updateViewAnimation(view, animation));
        return valueAnimator;
    }

    private static void updateViewAnimation(View view, ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);
    }


    /**
     * Updates the views for changes in the location finder's loading state.
     */
    public void onLoadingStateChanged(LocationFinderState state) {
        // STARTED shows the spinner and makes the description INVISIBLE, keeping its space.
        // FINISHED hides the spinner and animates the description in, keeping proceed invisible
        // and both type buttons gone until showStoreAvailability sets them. Any other state, null
        // included, resets every view.
        if (state == LocationFinderState.STARTED) {
            // Store description layout is hidden, but progress bar is visible
            llProgressBarStoreDescription.setVisibility(View.VISIBLE);
            storeDescriptionLayout.setVisibility(View.INVISIBLE);
            cbProceedToMenu.setVisibility(View.INVISIBLE);
            btnDelivery.setVisibility(View.GONE);
            btnCollection.setVisibility(View.GONE);
        } else if (state == LocationFinderState.FINISHED) {
            // Was loading but has now completed
            llProgressBarStoreDescription.setVisibility(View.GONE);
            animateDescriptionIn();
            cbProceedToMenu.setVisibility(View.INVISIBLE);
            btnDelivery.setVisibility(View.GONE);
            btnCollection.setVisibility(View.GONE);
        } else {
            // Not loading
            resetViews();
        }
    }


    private boolean isDensityAtLeast(float density, float lowerBound, float upperBound) {
        // True at exactly either bound, or above both. Example with bounds 320 and 480: 320 is
        // true, 400 is false, 480 is true and 500 is true. The int density widens to float.
        return density == lowerBound
                || density == upperBound
                || density > lowerBound && density > upperBound;

    }

    /**
     * Provides postcode inputs which can be submitted as coming soon requests, if the postcode
     * does not yield a result.
     */
    public interface PostcodeProvider {
        /**
         * Called once per onBestStoreFound, after any redraw of the panel.
         */
        String getCurrentPostcodeInput();
    }
}
