/*
 * Renders one menu item as a card in a RecyclerView grid or list and sends its taps to a
 * MenuActionListener. The constructor binds the views through ButterKnife, sets up click listeners
 * and applies brand colours once per holder. bind is then called for each item shown, and it
 * stores the item in a field that the click handlers read later. Many views exist only in some
 * layouts, so each use of them is null-checked. Each bind recomputes basket quantity,
 * availability, overlay and calories, so a recycled holder shows the new item's state rather than
 * the previous one's.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.fragments.menu.MenuActionListener;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.SquareFrameLayout;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * The fields below are shared with SelectableItemHolder, which reads brandTheme, menuListener
     * and the bound views after this constructor has run.
     */
    protected final StyleSettings brandTheme;
    protected final Basket basket;
    protected final AppConfig appConfig;
    protected final Picasso imageLoader;
    protected final MenuActionListener menuListener;
    /**
     * Chooses the large image and single-column placeholder in bind, and enables the extra card
     * click target.
     */
    protected final boolean singleColumn;
    /**
     * Passed unchanged to the listener on plus and minus taps; bind also hides the minus button
     * and quantity when this is set.
     */
    protected final boolean isRecommended;
    protected final boolean showPrices;
    /**
     * Comes from the selected store and may be null; bindCalories hides the calories line in that
     * case.
     */
    protected final Store store;
    protected final BusinessProfile businessProfile;
    @BindView(R.id.flRoot)
    @Nullable
    SquareFrameLayout flRoot;
    @BindView(R.id.ivItem)
    ImageView ivItem;
    @BindView(R.id.ivOverlayImage)
    @Nullable
    ImageView ivOverlayImage;
    @BindView(R.id.tvOverlayText)
    @Nullable
    TextView tvOverlayText;
    @BindView(R.id.llOverlayTextClickable)
    @Nullable
    LinearLayout llOverlayTextClickable;
    @BindView(R.id.tvOverlayTextClickable)
    @Nullable
    TextView tvOverlayTextClickable;
    @BindView(R.id.ivOverlayTextClickableArrow)
    @Nullable
    ImageView ivOverlayTextClickableArrow;
    @BindView(R.id.tvItemDescription)
    TextView tvItemDescription;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;
    @BindView(R.id.tvItemQuantity)
    TextView tvItemQuantity;
    @BindView(R.id.tvItemSoldOutStatus)
    TextView tvItemSoldOutStatus;
    @BindView(R.id.tvAvailabilityInfoIcon)
    ImageView tvAvailabilityInfoIcon;
    @BindView(R.id.btPlus)
    ImageButton btPlus;
    @BindView(R.id.btMinus)
    ImageButton btMinus;
    @BindView(R.id.tvVolumetricPrice)
    @Nullable
    TextView tvVolumetricPrice;
    @BindView(R.id.llProgressBarContainer)
    @Nullable
    LinearLayout llProgressBarContainer;
    @BindView(R.id.pbIndeterminate)
    @Nullable
    ProgressBar pbIndeterminate;
    @BindView(R.id.menuItemGridViewholderSingleColumn)
    @Nullable
    ViewGroup menuItemGridViewholderSingleColumn;
    @BindView(R.id.tvCalories)
    @Nullable
    TextView tvCalories;

    /**
     * Null until the first bind; the click handlers dereference it when tapped, so they always act
     * on the item bound most recently.
     */
    Item item;

    public ItemHolder(View itemView,
                      final StyleSettings brandTheme,
                      final Basket basket, final AppConfig appConfig,
                      final Picasso imageLoader,
                      final MenuActionListener menuListener,
                      final boolean singleColumn,
                      final boolean isRecommended,
                      final boolean showPrices,
                      final BusinessProfile businessProfile,
                      final Store store) {
        super(itemView);
        // Must run before any view field is used below, since the fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        this.brandTheme = brandTheme;
        this.basket = basket;
        this.appConfig = appConfig;
        this.imageLoader = imageLoader;
        this.menuListener = menuListener;
        this.singleColumn = singleColumn;
        this.isRecommended = isRecommended;
        this.showPrices = showPrices;
        this.businessProfile = businessProfile;
        this.store = store;

        itemView.setClipToOutline(true);

        // These lambdas read the item field when clicked, not when created, so one listener per
        // holder serves every item it is rebound to.
        tvAvailabilityInfoIcon.setOnClickListener(this::onAvailabilityInfoClick);
        btPlus.setOnClickListener(v -> onPlusClick(menuListener, isRecommended, v));
        btMinus.setOnClickListener(v -> onMinusClick(menuListener, isRecommended, v));

        if (flRoot != null) {
            flRoot.setClipToOutline(true);
        }

        // The 0.75 alpha-adjusted base colour is shared by the plain and the clickable overlay, so
        // both styles look the same behind their text.
        final int clickableOverlayTextBackgroundColor = AppUtils.adjustAlpha(brandTheme.colorBaseDark.getColor(), 0.75f);
        final int tvOverlayTextColor = brandTheme.colorForeground.getColor();

        if (tvOverlayText != null) {
            tvOverlayText.setBackgroundColor(clickableOverlayTextBackgroundColor);
            tvOverlayText.setTextColor(tvOverlayTextColor);
        }

        // The clickable overlay is styled and wired only when all three of its views exist in this
        // layout.
        if (llOverlayTextClickable != null && tvOverlayTextClickable != null && ivOverlayTextClickableArrow != null) {
            llOverlayTextClickable.setBackgroundColor(clickableOverlayTextBackgroundColor);
            tvOverlayTextClickable.setTextColor(tvOverlayTextColor);
            llOverlayTextClickable.setOnClickListener(view -> onOverlayClick(menuListener, view));
            ivOverlayTextClickableArrow.setColorFilter(tvOverlayTextColor, PorterDuff.Mode.SRC_IN);
        }

        if (businessProfile.useGdkStyle) {
            tvItemDescription.setVisibility(View.VISIBLE);
            String themeColour = appConfig.getThemeColor(appConfig.businessId);

            if (themeColour != null) {
                // Color.parseColor throws IllegalArgumentException if the configured string is not
                // a recognised colour.
                int colourInt = Color.parseColor(themeColour);
                tvItemName.setBackgroundColor(colourInt);
                tvItemName.setTextColor(Color.BLACK);
                btMinus.setColorFilter(colourInt);
                btPlus.setColorFilter(colourInt);
            }
        }
        
        final int colorBaseLighter = brandTheme.colorBaseLighter.getColor();
        if (pbIndeterminate != null) {
            pbIndeterminate.getIndeterminateDrawable().setColorFilter(colorBaseLighter, PorterDuff.Mode.SRC_IN);
        }

        // Starts with the progress container hidden and without animation, before any add request
        // can show it.
        setProgressBarVisible(false, false);
    }

    private void onAvailabilityInfoClick(final View view) {
        // A null description gives a dialog with an empty body rather than a crash.
        final String message = item.availabilityDescription != null ? item.availabilityDescription : "";

        DialogFactory.createBaseDialog(view.getContext())
                .title(R.string.menu_item_availability_dialog_title)
                .positiveText("OK")
                .content(message)
                .show();
    }

    private void onPlusClick(MenuActionListener menuListener, boolean isRecommended, View v) {
        // The listener receives showProgress and hideProgress and decides when to call them, so
        // the spinner reflects the add request's own timing.
        menuListener.onItemAddRequested(item, isRecommended, this::showProgress, this::hideProgress);
    }

    private void showProgress() {
        setProgressBarVisible(true, true);
    }

    private void hideProgress() {
        setProgressBarVisible(false, true);
    }

    private void onMinusClick(MenuActionListener menuListener, boolean isRecommended, View v) {
        // Removal passes no progress callbacks, so no spinner is shown for it.
        menuListener.onItemRemoveRequested(item, isRecommended);
    }

    private void onOverlayClick(MenuActionListener menuListener, final View v) {
        menuListener.onDiscountItemSelected(item);
    }

    /**
     * The animated path fades the container over 100 ms and sets its final visibility only when
     * the fade ends, so hiding switches to GONE after it has faded out.
     */
    private void setProgressBarVisible(boolean visible, final boolean animated) {
        if (llProgressBarContainer != null) {
            if (animated) {
                // Starting from the opposite alpha means showing fades from 0 to 1 and hiding
                // fades from 1 to 0.
                llProgressBarContainer.setAlpha(visible ? 0.f : 1.f);
                llProgressBarContainer.setVisibility(View.VISIBLE);
                llProgressBarContainer.animate()
                        .alpha(visible ? 1.f : 0.f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                llProgressBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                            }
                        });
            } else {
                llProgressBarContainer.setAlpha(visible ? 0.f : 1.f);
                llProgressBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Called for each item the adapter shows; isSelected highlights the item picked in global
     * search.
     */
    public void bind(Item item, boolean isSelected) {
        this.item = item;

        // Businesses in the themed set skip the selection tint and get the night-mode background
        // instead.
        if (AppConfig.themeBusinessIds.contains(businessProfile.businessId)) {
            applyDarkBackground();
        } else if (itemView.getBackground() != null) {
            // -1 is 0xFFFFFFFF, opaque white; with SRC_IN this paints the whole background white
            // unless the item is selected, when the highlight colour is used.
            int color = -1;
            if (isSelected) {
                color = brandTheme.colorHighlightGlobalSearchResultItem.getColor();
            }

            itemView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        tvAvailabilityInfoIcon.setColorFilter(brandTheme.colorBaseLighter.getColor(), PorterDuff.Mode.SRC_IN);

        final String placeholderImage = singleColumn
                ? brandTheme.imageSingleColumnGridPlaceholder.getImagePath()
                : brandTheme.imageMultiColumnGridPlaceholder.getImagePath();

        // The URL and placeholder follow the column mode, so a single-column card loads the larger
        // image.
        final String imageUrl = singleColumn ? item.appGridLargeImageForScale : item.appGridImageForScale;

        PicassoImageLoader.loadImage(imageLoader, ivItem, imageUrl, placeholderImage);

        // Overlay priority is: clickable discount text, then plain text, then overlay image, then
        // a "was" price, then nothing; each branch sets all three overlay views so none is left
        // over from a recycled item.
        if (llOverlayTextClickable != null && tvOverlayTextClickable != null
                && item.overlayText != null && !item.overlayText.isEmpty()
                && item.discountId != null && item.discountId > 0) {
            setVisibilityIfNotNull(tvOverlayText, View.GONE);
            setVisibilityIfNotNull(llOverlayTextClickable, View.VISIBLE);
            setVisibilityIfNotNull(ivOverlayImage, View.GONE);

            tvOverlayTextClickable.setText(item.overlayText);
        } else if (tvOverlayText != null
                && item.overlayText != null && !item.overlayText.isEmpty()) {
            setVisibilityIfNotNull(tvOverlayText, View.VISIBLE);
            setVisibilityIfNotNull(llOverlayTextClickable, View.GONE);
            setVisibilityIfNotNull(ivOverlayImage, View.GONE);

            tvOverlayText.setText(item.overlayText);
        } else if (ivOverlayImage != null
                && item.appOverlayImageForScale != null && !item.appOverlayImageForScale.isEmpty()) {
            setVisibilityIfNotNull(tvOverlayText, View.GONE);
            setVisibilityIfNotNull(llOverlayTextClickable, View.GONE);
            setVisibilityIfNotNull(ivOverlayImage, View.VISIBLE);

            imageLoader.load(item.appOverlayImageForScale).into(ivOverlayImage);
        } else if (tvOverlayText != null
                && item.wasPrice > 0.0
                && item.wasPrice > item.menuPrice) {
            setVisibilityIfNotNull(tvOverlayText, View.VISIBLE);
            setVisibilityIfNotNull(llOverlayTextClickable, View.GONE);
            setVisibilityIfNotNull(ivOverlayImage, View.GONE);

            tvOverlayText.setText(itemView.getResources().getString(R.string.price_was, PriceFormatter.format(item.wasPrice)));
        } else {
            setVisibilityIfNotNull(tvOverlayText, View.GONE);
            setVisibilityIfNotNull(llOverlayTextClickable, View.GONE);
            setVisibilityIfNotNull(ivOverlayImage, View.GONE);
        }

        tvItemName.setText(item.name);
        tvItemDescription.setText(item.descriptionSpanned);
        // "From" appears only for variable-price items, and only when prices are shown at all.
        tvFrom.setVisibility(item.variablePrice && showPrices ? View.VISIBLE : View.GONE);
        tvItemPrice.setVisibility(showPrices ? View.VISIBLE : View.GONE);
        tvItemPrice.setText(PriceFormatter.format(item.menuPrice));

        // Sums quantities over every basket entry for this itemId; for example, entries of 2 and 1
        // give a count of 3, and no entries give 0.
        int count = 0;
        BasketItem[] itemsForId = basket.getBasketItemsForId(item.itemId);
        if (itemsForId != null && itemsForId.length > 0) {
            for (BasketItem basketItem : itemsForId) {
                count += basketItem.quantity;
            }
        }

        final boolean hasAvailabilityInfo = item.availabilityDescription != null && !item.availabilityDescription.isEmpty();
        // Hidden first so the icon shows only for an unavailable item that has a non-empty
        // availability description.
        tvAvailabilityInfoIcon.setVisibility(View.GONE);

        boolean isAvailable;
        // sold_out 1 shows the sold-out-today text and 2 the currently-unavailable text; any other
        // value counts as available.
        if (this.item.sold_out == 1) {
            isAvailable = false;
            tvItemSoldOutStatus.setVisibility(View.VISIBLE);
            tvItemSoldOutStatus.setText(R.string.menu_sold_out_today);
            if (hasAvailabilityInfo) tvAvailabilityInfoIcon.setVisibility(View.VISIBLE);
        } else if (this.item.sold_out == 2) {
            isAvailable = false;
            tvItemSoldOutStatus.setVisibility(View.VISIBLE);
            tvItemSoldOutStatus.setText(R.string.menu_currently_unavailable);
            if (hasAvailabilityInfo) tvAvailabilityInfoIcon.setVisibility(View.VISIBLE);
        } else {
            tvItemSoldOutStatus.setVisibility(View.GONE);
            tvItemSoldOutStatus.setText("");
            isAvailable = true;
        }

        if (tvVolumetricPrice != null) {
            if (this.item.hasVolumetricPrice()) {
                tvVolumetricPrice.setVisibility(View.VISIBLE);
                tvVolumetricPrice.setText(this.item.getVolumetricPriceLabel(tvVolumetricPrice.getContext()));
            } else {
                tvVolumetricPrice.setVisibility(View.GONE);
            }
        }

        tvItemQuantity.setText(String.valueOf(count));
        // Styled buttons stay visible and show enabled or disabled state; minus is enabled only
        // when the item is available and already in the basket.
        if (btPlus instanceof QuantityButtonStyled && btMinus instanceof QuantityButtonStyled) {
            final boolean enableMinus = isAvailable && count > 0;
            ((QuantityButtonStyled) btPlus).applyState(isAvailable);
            ((QuantityButtonStyled) btMinus).applyState(enableMinus);
        } else {
            // INVISIBLE rather than GONE keeps each button's space, so the card layout does not
            // shift as the count changes.
            btPlus.setVisibility(isAvailable ? View.VISIBLE : View.INVISIBLE);
            btMinus.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            tvItemQuantity.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // Tapping an available card acts like pressing plus; unavailable cards lose the listener
        // so taps do nothing.
        if (isAvailable) {
            itemView.setOnClickListener(this::onItemClick);
        } else {
            itemView.setOnClickListener(null);
        }
        if (singleColumn && menuItemGridViewholderSingleColumn != null) {
            if (isAvailable) {
                menuItemGridViewholderSingleColumn.setOnClickListener(this::onCardClick);
            } else {
                menuItemGridViewholderSingleColumn.setOnClickListener(null);
            }
        }

        // Runs after the button branch on purpose, so recommended cards always hide minus and
        // quantity whatever the count.
        if (isRecommended) {
            btMinus.setVisibility(View.GONE);
            tvItemQuantity.setVisibility(View.GONE);
        }

        bindCalories(item);
    }

    private void onItemClick(final View view) {
        // Goes through btPlus so a card tap takes the same add path as the button, including the
        // progress callbacks.
        btPlus.performClick();
    }

    private void onCardClick(final View view) {
        btPlus.performClick();
    }

    private void bindCalories(final Item item) {
        if (tvCalories == null) return;

        // Calories below 1 or no selected store hide the line, so a zero value is never displayed.
        if (item.calories < 1 || this.store == null) {
            tvCalories.setVisibility(View.GONE);
            return;
        }

        // The store supplies the format resource and the calorie count fills its single argument.
        final String caloriesText = tvCalories.getContext().getString(this.store.getCaloriesStringResources(), String.valueOf(item.calories));
        tvCalories.setText(caloriesText);
        tvCalories.setVisibility(View.VISIBLE);
    }

    /** Sets the card background colour when night mode is active. */
    private void applyDarkBackground() {
        final Context context = itemView.getContext();
        final Configuration configuration = context.getResources().getConfiguration();

        // Masking uiMode keeps only the night-mode bits, which are then compared with the three
        // night-mode constants.
        final int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only the YES case changes the background; NO and UNDEFINED keep whatever background the
        // layout defines.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using the dark theme
                final int colour = ContextCompat.getColor(context, R.color.menu_fragment_item_cardview_background_color);
                itemView.setBackgroundColor(colour);
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // We don't know what mode we're in, assume light
                break;
        }
    }

    /**
     * Used for the optional overlay views, which may be null depending on the inflated layout.
     */
    private void setVisibilityIfNotNull(final View ui, final int visibility) {
        if (ui != null) {
            ui.setVisibility(visibility);
        }
    }
}
