/*
 * Shows one menu item so the customer can pick a size, options, quantity, subscription days and
 * instructions, then add it to the basket or update or remove an existing basket line. onCreate
 * injects dependencies and reads the arguments. onCreateView binds views, builds the options
 * controller and quantity strategy, then loads the item from the cache or asynchronously. bindItem
 * seeds the controller from the basket line, from state left on SteppedOptionsFragment, or from
 * defaults, and renderItem fills the views. Controller callbacks re-run updatePrice and
 * updateSizePicker, and selections go to SteppedOptionsFragment through its static setters and
 * come back here on rebind.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.SyncHelper;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.Colour;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.ItemMarker;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.categories.ItemSize;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.functions.Action0;

import timber.log.Timber;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Fragment that keeps per-screen state: mode flags read from arguments, the current quantity, the
 * loaded item, and the controller and strategies created in onCreateView that later steps depend
 * on.
 */
public final class ComplexItemFragment extends BaseTabFragment {

    /**
     * Value stored under the EDIT_MODE key when editing an existing line; 0 means a new item. Most
     * mode checks compare editMode to this constant, but the quantity visibility check and the
     * analytics label compare it to 0.
     */
    private static final int ARG_EDIT_MODE = 1;
    /**
     * Bundle keys written by the two builders and read back in readArguments; LINE_ID is written
     * only by buildEditArguments.
     */
    private static final String ARG_LINE_ID = "LINE_ID";
    private static final String ARG_ITEM_ID = "ITEM_ID";
    private static final String ARG_EDIT_MODE_KEY = "EDIT_MODE";
    private static final String ARG_LOYALTY_REWARDS = "LOYALTY_REWARDS_MODE";

    /**
     * Injected fields are filled in onCreate by the component holder and are null before that
     * call.
     */
    @Inject UserDetailsCache userDetailsCache;
    @Inject Picasso picasso;
    @Inject UCItemGetItem getItemUseCase;
    @Inject UCBasketChangeItemQuantity changeQuantityUseCase;
    @Inject UCBasketRemoveLine removeLineUseCase;
    @Inject ItemCache itemCache;
    @Inject StyleSettings session;
    /**
     * Progress indicator stack: each pushResource is paired with a remove under the same tag in
     * both the result and the completion callbacks.
     */
    @Inject SelectionStack progressDialogs;
    @Inject Basket basket;
    @Inject AnalyticsTracker analytics;
    @Inject StoreCache storeCache;
    @Inject BusinessProfile businessProfile;
    @Inject AppStyle appStyle;
    /**
     * Supplies the theme colour string used by the GDK-style item name banner.
     */
    @Inject AppConfig styleHelper;
    /**
     * Used only in bindItem to look up the selected store's weekday-cycle subscription.
     */
    @Inject StoreOrderHelper subscriptionRepository;

    /**
     * ButterKnife-bound views; they are usable only after ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.root) View layoutRoot;
    @BindView(R.id.item_image_layout) View itemImageLayout;
    @BindView(R.id.item_image) ImageView itemImageView;
    @BindView(R.id.item_name) TextView itemNameView;
    @BindView(R.id.item_name_gdk) TextView itemNameViewGdk;
    @BindView(R.id.item_description) TextView itemDescription;
    @BindView(R.id.item_price) TextView priceView;

    @BindView(R.id.sv_item_markers_container) LinearLayout svItemMarkersContainer;
    @BindView(R.id.chip_group_allergens) ChipGroup chipGroupAllergens;
    @BindView(R.id.chip_group_markers) ChipGroup chipGroupMarkers;

    @BindView(R.id.options_list) RecyclerView rvOptions;

    @BindView(R.id.size_picker_layout) View sizePickerLayout;
    @BindView(R.id.size_picker_divider) View sizePickerDivider;
    @BindView(R.id.tv_size_name) TextView tvSizeName;
    @BindView(R.id.tv_size_label) TextView tvSizeLabel;
    @BindView(R.id.iv_down_arrow) ImageViewStyled ivSizeArrowDown;
    @BindView(R.id.tv_size_price) TextView tvSizePrice;
    @BindView(R.id.item_apply_button) StyledButton addToOrderButton;

    @BindView(R.id.quantity_root) LinearLayout llQuantityRoot;
    @BindView(R.id.item_button_remove) StyledButton btnRemoveItem;

    @BindView(R.id.ll_item_instructions) LinearLayout llItemCustomInstructions;
    @BindView(R.id.item_custom_instructions) EditTextSimple etItemCustomInstructions;
    @BindView(R.id.divider_item_instructions) View dividerItemCustomInstructions;
    @BindView(R.id.ll_subscription_days_root) ViewGroup llSubscriptionDaysRoot;

    @BindView(R.id.tv_quantity_label) TextView tvQuantityLabel;

    /**
     * Starts at 1, is overwritten from the basket line in edit mode, and decrementQuantity never
     * lets it drop below 1.
     */
    private int quantity = 1;
    /**
     * Greater than 0 means reward mode: quantity is hidden, the price shows only the amount above
     * the base price, and saving may jump to the basket.
     */
    private int loyaltyRewardsMode;
    /**
     * Stays 0 unless edit mode set it; onBasketChanged and submitBasketChange both treat 0 as no
     * existing line.
     */
    private int lineId;
    private int itemId;
    private int editMode;
    private Item item;
    private ComplexItemController optionsController;
    private QuantityButtonsStrategy quantityStrategy;
    /**
     * Null when there is no selected store or it has no weekday subscription, so every use checks
     * for null first.
     */
    private SubscriptionDayStrategy subscriptionStrategy;
    /**
     * Only a seed for the instructions field taken from the basket line; submitBasketChange reads
     * the edit text instead.
     */
    private String customerInstructions;

    /**
     * Builds arguments for editing an existing basket line; the boolean becomes 1 or 0, and
     * readArguments reads LINE_ID only when that flag is 1.
     */
    public static Bundle buildEditArguments(int tabIndex, boolean editMode, int lineId, int itemId, int loyaltyRewardsMode) {
        Bundle args = BaseTabFragment.createTabArguments(tabIndex);
        args.putInt(ARG_EDIT_MODE_KEY, editMode ? ARG_EDIT_MODE : 0);
        args.putInt(ARG_LINE_ID, lineId);
        args.putInt(ARG_ITEM_ID, itemId);
        args.putInt(ARG_LOYALTY_REWARDS, loyaltyRewardsMode);
        return args;
    }

    /**
     * Same as buildEditArguments but with no LINE_ID, so readArguments leaves lineId at 0.
     */
    public static Bundle buildNewArguments(int tabIndex, boolean editMode, int itemId, int loyaltyRewardsMode) {
        Bundle args = BaseTabFragment.createTabArguments(tabIndex);
        args.putInt(ARG_EDIT_MODE_KEY, editMode ? ARG_EDIT_MODE : 0);
        args.putInt(ARG_ITEM_ID, itemId);
        args.putInt(ARG_LOYALTY_REWARDS, loyaltyRewardsMode);
        return args;
    }

    // region Lifecycle
    @Override public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here so the mode, item and line ids are set before onCreateView calls
        // loadItem.
        super.onCreate(savedInstanceState);
        WhitelabelComponentHolder.getInstance().inject(this);
        readArguments();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.complex_item_fragment, container, false);
        // Views must be bound before any styling below or the controller, which receives rvOptions
        // and sizePickerLayout.
        ButterKnife.bind(this, rootView);

        // style the custom instructions edit text
        new EditTextStyler(getContext()).style(this.etItemCustomInstructions);

        // create controller and quantity strategy
        optionsController = new ComplexItemController(getContext(), rvOptions, sizePickerLayout, storeCache.getSelectedStore(),
                this::updatePrice,
                this::updateSizePicker,
                this::showDialogWithResources,
                this::openSteppedOptions);
        // Wires the plus and minus buttons found in rootView to incrementQuantity and
        // decrementQuantity.
        quantityStrategy = new QuantityButtonsStrategy(rootView, this::incrementQuantity, this::decrementQuantity);

        btnRemoveItem.setTintColour(session.colorRemoveIcon.getColor());

        tvQuantityLabel.setText(R.string.complex_item_fragment_quantity);
        tvSizeLabel.setText(R.string.complex_item_fragment_size);
        ivSizeArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

        etItemCustomInstructions.setHintText(getString(R.string.complex_item_fragment_custom_instructions_default_hint), true);
        // Root stays hidden until updatePrice first runs, so the screen is not shown half-filled
        // while the item loads.
        layoutRoot.setVisibility(View.GONE);

        // Called last because a cache hit binds and renders at once, which needs the controller
        // and strategy created above.
        loadItem();
        return rootView;
    }

    /**
     * Callback handed to the controller; it carries the current selections and size over to the
     * stepped options screen, and bindItem reads them back when this screen is rebuilt.
     */
    public void openSteppedOptions(ItemOption option, ItemOptionValue selectedValue, int selectedIndex) {
        // selected value is null if no value of the option is selected; an option can only be customized once a value is selected
        if (selectedValue != null) {
            // pass current selected options and size to the stepped options screen
            SteppedOptionsFragment.setSelectedOptions(optionsController.getSelections());
            // Stashed size id is picked up by bindItem when this screen is rebuilt and then reset
            // to 0 there.
            SteppedOptionsFragment.setPendingInstanceIndex(optionsController.getSelectedSizeId());

            // build arguments
            final Bundle options = SteppedOptionsFragment.newInstance(getArguments(), getTabIndex(), option, selectedValue, selectedIndex, itemId, optionsController.getSelectedSizeId(), lineId);
            navigateToWithArguments(SteppedOptionsFragment.class, options);
        } else {
            // option not selected, show toast
            Toast.makeText(getContext(), "Please select option to customize", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each resume adds fresh basket and login-state subscriptions to the base class subscriptions
     * collection.
     */
    @Override public void onResume() {
        super.onResume();

        // react to basket and logged in state changes
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));
    }

    private void onBasketChanged(Basket basket) {
        // if the edited line doesn't exist anymore, navigate to the menu
        if (lineId > 0 && !basket.containsBasketItem(lineId)) {
            navigateAndClearBackStack(MenuFragment.class);
        }
    }

    /**
     * The emitted value is ignored: any login-state change while in reward mode on tab 1 sends the
     * user to the basket.
     */
    private void onLoggedInStateChanged(Boolean isLoggedIn) {
        if (loyaltyRewardsMode > 0 && getTabIndex() == 1) {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    /**
     * Missing keys read as 0, so a bundle without a loyalty key gives normal mode and a non-edit
     * bundle leaves lineId at 0.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        editMode = arguments.getInt(ARG_EDIT_MODE_KEY);
        itemId = arguments.getInt(ARG_ITEM_ID);
        loyaltyRewardsMode = arguments.getInt(ARG_LOYALTY_REWARDS, 0);
        if (editMode == ARG_EDIT_MODE) {
            lineId = arguments.getInt(ARG_LINE_ID);
        }
    }

    private void loadItem() {
        // search item cache to extract the Item
        final Item item = this.itemCache.getItem(this.itemId);

        // if item is present bind it, otherwise request it
        if (item != null) {
            bindItem(item);
            renderItem();
        } else {
            final Action0 onNotFound = this::onItemNotFound;
            // A null result is routed through onItemLoadResult to the same onNotFound action used
            // for a failed request, so both cases log and leave the screen.
            this.getItemUseCase.requestAsync(this.itemId).subscribe(loadedItem -> onItemLoadResult(onNotFound, loadedItem), true, onNotFound);
        }
    }

    /**
     * Logs the missing id and leaves the screen, as no item can be shown.
     */
    private void onItemNotFound() {
        Timber.e("no item was retrieved for the given itemId[%d]!", this.itemId);
        this.onBackPressed2();
    }

    /**
     * The retry parameter is the not-found action, run when the request succeeds with a null item.
     */
    private void onItemLoadResult(Action0 retry, Item item) {
        if (item != null) {
            bindItem(item);
            renderItem();
        } else {
            retry.call();
        }
    }
    // endregion

    private void bindItem(Item item) {
        this.item = item;
        this.optionsController.setItem(this.item);

        // load subscription if possible
        final Store selectedStore = storeCache.getSelectedStore();
        if (selectedStore != null) {
            // check if subscription has weekday cycle
            final StoreSubscription weekdaysSubscription = subscriptionRepository.findSubscriptionByCycle(selectedStore, StoreSubscription.CycleType.WEEKDAYS);
            if (weekdaysSubscription != null) {
                // The strategy gets the delivery flag, the edit flag and updatePrice so day
                // changes re-price the screen.
                this.subscriptionStrategy =
                        new SubscriptionDayStrategy(getContext(), weekdaysSubscription, this.basket.isForDelivery(), this.editMode == ARG_EDIT_MODE, this.llSubscriptionDaysRoot, this::updatePrice);
            } else {
                this.subscriptionStrategy = null;
            }
        } else {
            this.subscriptionStrategy = null;
        }

        SyncHelper.syncItem(item, this.editMode == ARG_EDIT_MODE);

        // In case of edit mode copy values from basket item
        if (this.editMode == ARG_EDIT_MODE) {
            // Edit mode expects the basket to hold a line for lineId; the quantity, instructions
            // and size come from it.
            BasketItem basketItem = this.basket.getItemForLineId(lineId);
            this.quantity = basketItem.quantity;
            this.customerInstructions = basketItem.customerInstructions;

            // A pending size above 0 means the user is coming back from the stepped options
            // screen; it takes priority over the basket line and is reset so it is not reused.
            if (SteppedOptionsFragment.getPendingInstanceIndex() > 0) {
                this.optionsController.setSizeId(SteppedOptionsFragment.getPendingInstanceIndex());
                SteppedOptionsFragment.setPendingInstanceIndex(0);
            } else {
                this.optionsController.setSizeId(basketItem.sizeId);
            }

            // Selections from the stepped options screen take priority over the basket line and
            // are cleared after one use.
            if (SteppedOptionsFragment.getSelectedOptions() != null) {
                this.optionsController.setSelections(SteppedOptionsFragment.getSelectedOptions());
                SteppedOptionsFragment.setSelectedOptions(null);
            } else {
                this.optionsController.restoreFromBasket(basketItem);
            }

            if (this.subscriptionStrategy != null) {
                this.subscriptionStrategy.applyBasketItem(basketItem);
            }
        } else {
            // this is new item from menu
            // reset custom instructions field to null
            this.customerInstructions = null;

            // set default size id and options set
            if (SteppedOptionsFragment.getPendingInstanceIndex() > 0) {
                // Same handoff as edit mode, falling back to the item's default size when nothing
                // is pending.
                this.optionsController.setSizeId(SteppedOptionsFragment.getPendingInstanceIndex());
                SteppedOptionsFragment.setPendingInstanceIndex(0);
            } else {
                this.optionsController.chooseDefaultSize();
            }

            // Selections from the stepped options screen are used once and cleared; otherwise the
            // controller starts from default selections.
            if (SteppedOptionsFragment.getSelectedOptions() != null) {
                this.optionsController.setSelections(SteppedOptionsFragment.getSelectedOptions());
                SteppedOptionsFragment.setSelectedOptions(null);
            } else {
                this.optionsController.initDefaultSelections();
            }
        }

        // Runs after size and selections are fixed so dependent options reflect the final choices.
        this.optionsController.refreshDependencies();
    }

    private void renderItem() {
        // Guards against rendering before an item has been bound.
        if (item == null) { return; }
        // Tracks the screen only when the fragment is the visible one.
        if (getUserVisibleHint()) {
            analytics.trackScreen("Menu item: " + item.name);
        }
        this.showMessage(this.getTabIndex(), this.item.name);

        // The remove button and the Update label appear only when editing an existing line.
        this.btnRemoveItem.setVisibility(editMode == ARG_EDIT_MODE ? View.VISIBLE : View.GONE);
        this.addToOrderButton.setText(editMode == ARG_EDIT_MODE ? R.string.complex_item_fragment_update_order : R.string.edit_complex_item_fragment_button_add);

        // quantity is hidden for loyalty rewards and for subscriptions with multiple days
        boolean isSingleQuantitySelection = loyaltyRewardsMode > 0 ||
                (editMode == 0 && this.subscriptionStrategy != null && subscriptionStrategy.getDayCount() > 1);
        // For example, reward mode hides quantity; a new item whose subscription covers 3 days
        // hides it too; the same item in edit mode keeps it visible.
        this.llQuantityRoot.setVisibility(isSingleQuantitySelection ? View.GONE : View.VISIBLE);

        // Update quantity
        this.quantityStrategy.setQuantityText(this.quantity);
        // Minus is disabled at quantity 1 so the user cannot go lower.
        this.quantityStrategy.setMinusEnabled(this.quantity > 1);

        // Item image
        if (item.appImageForScale != null) {
            // load image in the image view
            this.itemImageLayout.setVisibility(View.VISIBLE);
            // The plain name view is filled only when there is an image; the GDK block below
            // clears it again.
            picasso.load(item.appImageForScale).into(itemImageView);
            this.itemNameView.setText(item.name);
        } else {
            // hide container layout of image to clear space for the text
            this.itemImageLayout.setVisibility(View.GONE);
        }

        // Item name in GDK style
        if (this.businessProfile.useGdkStyle) {
            // Color.parseColor throws IllegalArgumentException if the theme colour string cannot
            // be parsed.
            final String hexColour = this.styleHelper.getThemeColor(this.styleHelper.businessId);
            final int bgColour = Color.parseColor(hexColour);

            // Removes any foreground from the image so the coloured GDK name banner is shown
            // instead.
            this.itemImageView.setForeground(null);
            this.itemNameViewGdk.setBackgroundColor(bgColour);
            this.itemNameViewGdk.setVisibility(View.VISIBLE);
            this.itemNameViewGdk.setTextColor(Color.WHITE);
            this.itemNameViewGdk.setText(item.name);

            this.itemNameView.setVisibility(View.GONE);
            this.itemNameView.setText(null);
        }

        // Description
        if (item.descriptionSpanned != null && item.descriptionSpanned.length() > 0) {
            // LinkMovementMethod makes links inside the spanned description tappable.
            this.itemDescription.setText(item.descriptionSpanned);
            this.itemDescription.setMovementMethod(LinkMovementMethod.getInstance());
            this.itemDescription.setVisibility(View.VISIBLE);
        } else {
            this.itemDescription.setVisibility(View.GONE);
        }

        // Markers will be null if nothing to show
        if (item.markers != null) {
            this.svItemMarkersContainer.setVisibility(View.VISIBLE);

            // The markers group is emptied before chips are added so a second render does not
            // duplicate them.
            this.chipGroupMarkers.removeAllViews();
            for (int i = 0; i < item.markers.length; i++) {
                ItemMarker marker = item.markers[i];
                Chip chip = new Chip(requireContext());
                // Gives each chip a unique id, which ChipGroup uses to track its children.
                chip.setId(View.generateViewId());
                chip.setText(marker.short_name);
                // 8 dp converted by dpToPixels, for example 16 px at density 2.0.
                chip.setElevation(dpToPixels(requireContext(), 8));

                // Entry 2 of the style colours tints chips only in GDK style; otherwise, or when
                // it is null, chips are white.
                final Colour colour = this.appStyle.colours.get(2);
                if (colour != null && this.businessProfile.useGdkStyle) {
                    chip.setChipBackgroundColor(ColorStateList.valueOf(colour.color));
                } else {
                    chip.setChipBackgroundColorResource(R.color.white);
                }

                // View.setOnClickListener makes the view clickable again, so only chips whose
                // marker has a description react to taps.
                chip.setClickable(false);

                if (marker.description != null && !marker.description.isEmpty()) {
                    chip.setOnClickListener(v -> onMarkerClicked(marker, v));
                }

                // Picasso keeps Target references weakly; storing the target as the chip's tag
                // keeps it alive until the bitmap arrives.
                final Target markerTarget = new Target() {
                    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // When the icon arrives the chip is set non-checkable, and in GDK style
                        // the icon is tinted black.
                        chip.setCheckable(false);
                        final Drawable iconDrawable = new BitmapDrawable(getResources(), bitmap);
                        if (businessProfile.useGdkStyle) {
                            iconDrawable.setTint(Color.BLACK);
                        }
                        chip.setChipIcon(iconDrawable);
                    }

                    @Override public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                chip.setTag(markerTarget);
                this.picasso.load(marker.imageForScale).into(markerTarget);

                // Each chip goes into exactly one group: plain markers or allergens.
                if (!marker.allergen) {
                    this.chipGroupMarkers.addView(chip);
                } else if (marker.allergen) {
                    this.chipGroupAllergens.addView(chip);
                }
            }
        } else {
            this.svItemMarkersContainer.setVisibility(View.GONE);
        }

        // refresh days dialog so days values reflect the current selection
        if (this.subscriptionStrategy != null) {
            // Keeps the days dialog in step with the selection applied in bindItem.
            this.subscriptionStrategy.refreshDialog();
        }

        // Size row and option list are refreshed from the controller state set up in bindItem.
        updateSizePicker();
        this.optionsController.refreshAdapter();

        // custom instructions are only shown if the item accepts them
        if (this.item.acceptInstructions) {
            this.llItemCustomInstructions.setVisibility(View.VISIBLE);
            this.dividerItemCustomInstructions.setVisibility(View.VISIBLE);

            final Store selectedStore = this.storeCache.getSelectedStore();
            if (selectedStore != null) {
                String hintText = selectedStore.customerItemInstructionsPlaceholderText;
                if (hintText != null && !hintText.isEmpty()) {
                    this.etItemCustomInstructions.setHintText(hintText, true);
                }
            }

            // set value if available
            if (customerInstructions != null && !customerInstructions.isEmpty()) {
                etItemCustomInstructions.setText(customerInstructions);
            }
        } else {
            this.llItemCustomInstructions.setVisibility(View.GONE);
            this.dividerItemCustomInstructions.setVisibility(View.GONE);
        }

        // Runs last and also makes the root layout visible for the first time.
        updatePrice();
    }

    private void onMarkerClicked(ItemMarker marker, View v) {
        // The marker's short name becomes the dialog title and its description the message.
        showInfoDialog(requireContext(), marker.description, marker.short_name);
    }

    /**
     * Builds an OK-only dialog; the window is styled with rounded corners and a fade animation
     * only when the dialog has a window.
     */
    void showInfoDialog(Context context, String description, String shortName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(shortName);
        builder.setMessage(description);
        builder.setPositiveButton("OK", ComplexItemFragment::dismissDialog);

        AlertDialog alert = builder.create();
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
            alert.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
        }
        alert.show();
    }

    /**
     * Shared positive-button handler; the button value is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int value) {
        dialog.dismiss();
    }

    /**
     * Multiplies dp by the screen density, for example 8 dp at density 3.0 gives 24.0 px.
     */
    float dpToPixels(Context context, int dp) {
        return (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Hides the size row and divider when the controller has no selected size; otherwise shows its
     * name and its price formatted through price_item_plus_price.
     */
    private void updateSizePicker() {
        final ItemSize selectedSize = this.optionsController.getSelectedSize();
        if (selectedSize != null) {
            sizePickerLayout.setVisibility(View.VISIBLE);
            sizePickerDivider.setVisibility(View.VISIBLE);

            tvSizeName.setText(selectedSize.name);
            tvSizePrice.setText(getString(R.string.price_item_plus_price, PriceFormatter.format(selectedSize.price)));
        } else {
            sizePickerLayout.setVisibility(View.GONE);
            sizePickerDivider.setVisibility(View.GONE);
        }
    }

    /**
     * In reward mode only the amount above the minimal base price is shown, for example base 5.00
     * and total 6.50 show 1.50, and a total of 5.00 shows REWARD. The store is assumed to be
     * selected here.
     */
    private void updatePrice() {
        this.layoutRoot.setVisibility(View.VISIBLE);

        String price;
        if (loyaltyRewardsMode > 0) {
            final double basePrice = item.getMinimalBasePrice();
            final double totalPrice = computeTotalPrice();
            price = totalPrice > basePrice ? PriceFormatter.format(totalPrice - basePrice) : "REWARD";
        } else {
            price = PriceFormatter.format(this.computeTotalPrice());
        }

        // Hiding depends on the full total, not on the reward difference shown in reward mode.
        if (storeCache.getSelectedStore().isHidePriceForFreeItem(this.computeTotalPrice())) {
            this.priceView.setVisibility(View.GONE);
        } else {
            this.priceView.setVisibility(View.VISIBLE);
            this.priceView.setText(price);
        }
    }

    /**
     * Recalculates the price
     */
    private double computeTotalPrice() {
        // Per-day price is the base price for the selected size plus option extras. For example
        // 4.00 plus 1.00 extras, quantity 2 and a subscription total of 3 gives 30.00; without a
        // subscription it is 10.00.
        double perDayItemPrice = item.getCurrentBasePrice(optionsController.getSelectedSizeId()) + this.optionsController.calculateExtraCost();
        double price;

        if (this.subscriptionStrategy != null) { // subscription multiplies the price
            price = (perDayItemPrice * this.quantity) * this.subscriptionStrategy.getTotalQuantity();
        } else {
            price = perDayItemPrice * this.quantity;
        }

        return price;
    }

    // region Item Tweaks
    void decrementQuantity() {
        quantity--;
        if (quantity < 1) {
            quantity = 1;
        }
        if (quantity == 1) {
            this.quantityStrategy.setMinusEnabled(false);
        }
        this.quantityStrategy.setQuantityText(quantity);
        updatePrice();

        this.analytics.trackButtonPress("item_quantity", -1);
    }

    /**
     * No upper bound; any increase re-enables minus and re-prices.
     */
    void incrementQuantity() {
        quantity++;
        this.quantityStrategy.setMinusEnabled(true);
        this.quantityStrategy.setQuantityText(quantity);
        updatePrice();

        this.analytics.trackButtonPress("item_quantity", 1);
    }
    // endregion

    // region Bin Events
    @OnClick(R.id.item_button_remove)
    void onRemoveItem() {
        // Shows a progress indicator tagged updatingBasket, which both the result and the
        // completion callbacks remove.
        progressDialogs.pushResource(R.string.progress_basket_change, "updatingBasket");
        removeLineUseCase.requestAsync(lineId).subscribe(this::onRemoveResult, true, this::onRemoveRequestDone);
        analytics.trackButton("remove_from_basket");
    }

    private void onRemoveResult(Boolean result) {
        progressDialogs.remove("updatingBasket");
        // Leaves the screen only on a true result; a false result just clears the indicator.
        if (result) {
            onBackPressed2();
        }
    }

    private void onRemoveRequestDone() {
        progressDialogs.remove("updatingBasket");
    }
    // endregion

    // region Add to Basket Request
    @OnClick(R.id.item_apply_button)
    void onAddToOrder() {
        // Validation runs before the day check, so its minimum-options callback can fire even when
        // the missing-days dialog then blocks submission.
        boolean selectionValid = this.optionsController.validateSelections(this.item, this::showMinimumOptionsError);
        if (this.subscriptionStrategy != null && !this.subscriptionStrategy.hasSelection()) {
            showDialogWithResourcesAndCallback(R.string.subscription_missing_day_selection_title, R.string.subscription_missing_day_selection_message, null);
        } else if (selectionValid) {
            submitBasketChange();
            analytics.trackButton(editMode == 0 ? "add_item_to_basket" : "update_item_in_basket");
        }
    }

    /**
     * Fills the body with the option name and minimum, for example Sauces and 1.
     */
    private void showMinimumOptionsError(String optionName, int minimum) {
        showDialogWithTextAndCallback(
                getString(R.string.complex_item_options_min),
                getString(R.string.complex_item_options_min_body, optionName, minimum),
                null);
    }

    private void submitBasketChange() {
        // The request starts from the item id, quantity and reward mode; the size id may be null
        // when the item has no size.
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(this.itemId, this.quantity, this.loyaltyRewardsMode);

        // size selections
        request.sizeId = this.optionsController.getSelectedSizeIdOrNull();
        request.options = this.optionsController.extractSelections(this.item);

        // pass the line id when editing an existing line
        if (this.lineId != 0) {
            // lineId is set only for an existing line, so a 0 never reaches the request.
            request.lineId = this.lineId;
        }

        // customer instructions
        final String instructions = this.etItemCustomInstructions.getText().toString();
        // Reads the live edit text, not the seeded customerInstructions field, and sends nothing
        // when it is empty.
        if (instructions != null && !instructions.isEmpty()) {
            request.instructions = instructions;
        }

        // apply values from day strategy
        if (this.subscriptionStrategy != null) {
            // Applied last so the strategy's day values go onto the fully built request.
            subscriptionStrategy.applyToRequest(request);
        }

        // send off to server
        this.progressDialogs.pushResource(R.string.progress_basket_change, "basket");
        // Progress tagged basket is removed by both the result and the completion callbacks.
        this.changeQuantityUseCase.requestAsync(request).subscribe(this::onBasketChangeResult, true, this::onBasketChangeDone);
    }

    private void onBasketChangeResult(Boolean result) {
        this.progressDialogs.remove("basket");

        if (result) {
            // Analytics records the price computed now, from the quantity and selections just
            // submitted.
            analytics.trackItemAdded(item, quantity, storeCache.getSelectedStore(), loyaltyRewardsMode, this.computeTotalPrice());
            // Reward items added from tab 1 open the basket with a cleared back stack; other
            // successful saves just go back.
            if (loyaltyRewardsMode > 0 && getTabIndex() == 1) {
                navigateAndClearBackStack(BasketFragment.class);
            } else {
                onBackPressed2();
            }
        }
    }

    private void onBasketChangeDone() {
        this.progressDialogs.remove("basket");
    }
    // endregion
}
