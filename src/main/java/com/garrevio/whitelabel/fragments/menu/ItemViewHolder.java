/*
 * Presents one menu item in a list: name, price, ordering-method and availability labels, a
 * collapsible description with image, marker and allergen chips, and calories. Holders are reused,
 * so bind resets each part of the row from the Item and decides whether the description can
 * expand. The expanded state is stored on the Item, so bind replays it after recycling.
 * Description taps flip that state through animateExpansion, add taps forward the item to the
 * MenuActionListener, and chips with a description open showMarkerDialog.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemMarker;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Used to present Item data.
 */
final class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivMenuItemImage) ImageView ivMenuItemImage;

    @BindView(R.id.tvItemName) TextView tvItemName;
    @BindView(R.id.tvFrom) TextView tvFrom;
    @BindView(R.id.tvItemPrice) TextView tvItemPrice;
    @BindView(R.id.tvCompatibleMethod) TextView tvCompatibleMethod;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvCalories) TextView tvCalories;

    @BindView(R.id.chipGroupMarkers) ChipGroup chipGroupMarkers;
    @BindView(R.id.chipGroupAllergens) ChipGroup chipGroupAllergens;
    @BindView(R.id.svItemMarkersContainer) LinearLayout svItemMarkersContainer;

    @BindView(R.id.ivArrow) ImageView ivArrow;
    @BindView(R.id.llDescription) View llDescription;

    @BindView(R.id.llPriceHolder) LinearLayout llPriceHolder;
    @BindView(R.id.btPlus) ImageButton btPlus;

    private final MenuActionListener listener;
    private final Picasso picasso;
    /**
     * This is the screen width in pixels less 48 dp, computed once. On a 1080 px screen at density
     * 3 it is 1080 - 144 = 936 px, and updateDescription compares its estimate against it.
     */
    private final float availableWidth;
    private final Context context;
    private final StyleSettings appSettings;
    private final Basket basket;
    private final Store store;
    private final BusinessProfile businessProfile;


    /**
     * This holds the current display state. animateExpansion sets it and updateDescription resets
     * it to true.
     */
    private boolean collapsed = true;
    /**
     * bind sets this to true when the item has an image or its description is estimated to
     * overflow one line. Description taps are ignored while it is false.
     */
    private boolean expandable = false;

    private Item item;

    ItemViewHolder(View itemView, MenuActionListener listener, Picasso picasso, Context context, StyleSettings appSettings, Basket basket, Store store, BusinessProfile businessProfile) {
        super(itemView);
        this.listener = listener;
        this.picasso = picasso;
        this.context = context;
        this.appSettings = appSettings;
        this.basket = basket;
        this.store = store;
        this.businessProfile = businessProfile;
        ButterKnife.bind(this, itemView);
        final Resources resources = itemView.getResources();
        availableWidth = resources.getDisplayMetrics().widthPixels - (resources.getDisplayMetrics().density * 48);
    }

    @OnClick
    void onAdd() {
        // This uses the item from the last bind, with fixed extra arguments for this entry point.
        listener.onItemAddRequested(item, false, null, null);
    }

    @OnClick
    void onTapOnDescription() {
        // Items with neither an image nor a long description do not react. The new state is
        // written to the Item before animating, so a later bind of the same item restores it.
        if (!expandable) return;
        boolean willExpand = !item.ifExpanded();
        item.setExpanded(willExpand);
        animateExpansion(willExpand);
    }

    public void animateExpansion(boolean expand) {
        collapsed = !expand;
        // bind hides the image first and relies on this call to show it again. It shows only when
        // expanding and when the item has an image.
        ivMenuItemImage.setVisibility(expand && item.appImageForScale != null ? View.VISIBLE : View.GONE);
        if (collapsed) {
            // Collapsed shows one line, which bind ellipsizes at the end for expandable rows.
            // Expanded allows up to 100 lines.
            tvDescription.setMaxLines(1);
            // The arrow is flipped by scaling Y from -1 to 1 when collapsing, or from 1 to -1 when
            // expanding, so it ends pointing the other way.
            animateArrow(-1, 1);
        } else {
            tvDescription.setMaxLines(100);
            animateArrow(1, -1);
        }
    }

    private void animateArrow(float... angles) {
        // The animation runs linearly for 222 ms. Each frame sets the arrow's Y scale to the
        // current value, which passes through 0 halfway.
        ValueAnimator va = ValueAnimator.ofFloat(angles).setDuration(222);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(this::onArrowAnimationUpdate);
        va.start();
    }

    private void onArrowAnimationUpdate(ValueAnimator animation) {
        Float alpha = (Float) animation.getAnimatedValue();
        ivArrow.setScaleY(alpha);
    }


    public void bind(Item item, boolean showPrice, boolean highlight) {
        // Businesses in AppConfig.themeBusinessIds get the night-mode handling instead of a tint.
        // For all others the background drawable is tinted with SRC_IN, which paints its shape in
        // the highlight colour when highlight is set and white otherwise.
        if (AppConfig.themeBusinessIds.contains(businessProfile.businessId)) {
            applyNightBackground();
        } else {
            if (itemView.getBackground() != null) {
                itemView.getBackground().setColorFilter(highlight ? appSettings.colorHighlightGlobalSearchResultItem.getColor().intValue() : Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
        this.item = item;
        tvItemName.setText(item.name);
        // The "from" label shows only for variable-price items, and only when prices are shown.
        tvFrom.setVisibility(item.variablePrice && showPrice ? View.VISIBLE : View.GONE);
        // Hiding is decided from item.price, while the text shown is item.menuPrice. When not
        // hidden, the price text still depends on showPrice.
        if (store.isHidePriceForFreeItem(item.price)) {
            llPriceHolder.setVisibility(View.GONE);
        } else {
            llPriceHolder.setVisibility(View.VISIBLE);
            tvItemPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
            tvItemPrice.setText(PriceFormatter.format(item.menuPrice));
        }
        if (item.compatibleMethods != null) {
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            // Only "collection" and "delivery" produce a restriction label. "all" and any other
            // value hide it.
            switch (item.compatibleMethods) {
                case "collection":
                    tvCompatibleMethod.setText(R.string.menu_collection_only);
                    break;
                case "delivery":
                    tvCompatibleMethod.setText(R.string.menu_delivery_only);
                    break;
                case "all":
                default:
                    tvCompatibleMethod.setVisibility(View.GONE);
            }
        } else {
            tvCompatibleMethod.setVisibility(View.GONE);
        }
        boolean hasAvailabilityDescription = item.availabilityDescription != null && !item.availabilityDescription.isEmpty();
        // Sold-out states override the method label. A value of 1 shows the sold-out-today text
        // and 2 the currently-unavailable text, each with the availability description when it is
        // present. The add button becomes INVISIBLE, keeping its space in the layout. Any other
        // value shows the button and keeps the label from the switch above.
        if (item.sold_out == 1) {
            btPlus.setVisibility(View.INVISIBLE);
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            if (hasAvailabilityDescription) {
                tvCompatibleMethod.setText(context.getString(R.string.menu_sold_out_today_availability_description, item.availabilityDescription));
            } else {
                tvCompatibleMethod.setText(R.string.menu_sold_out_today);
            }
        } else if (item.sold_out == 2) {
            btPlus.setVisibility(View.INVISIBLE);
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            if (hasAvailabilityDescription) {
                tvCompatibleMethod.setText(context.getString(R.string.menu_currently_unavailable_availability_description, item.availabilityDescription));
            } else {
                tvCompatibleMethod.setText(R.string.menu_currently_unavailable);
            }
        } else {
            btPlus.setVisibility(View.VISIBLE);
        }

        // The image starts hidden on each bind. animateExpansion(true) below shows it again for
        // items stored as expanded.
        ivMenuItemImage.setVisibility(View.GONE);
        boolean hasDescription = false;
        boolean ellipsized = false;

        if (item.descriptionSpanned != null && item.descriptionSpanned.length() > 0) {
            hasDescription = true;
            // updateDescription resets the text to one line and returns its overflow estimate.
            ellipsized = updateDescription(item);
        } else {
            // Clearing the text stops a recycled row from showing the previous item's description.
            tvDescription.setText(null);
        }
        boolean hasImage = (item.appImageForScale != null);
        if (!(hasDescription || hasImage)) {
            this.llDescription.setVisibility(View.GONE);
        } else {
            this.llDescription.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes links inside the spanned description respond to taps.
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
        expandable = hasImage || ellipsized;
        if (expandable) {
            ivArrow.setVisibility(View.VISIBLE);
            this.tvDescription.setEllipsize(TextUtils.TruncateAt.END);
            // Items stored as expanded are expanded again here, which also replays the arrow flip.
            // Otherwise the arrow is reset to scale 1, the collapsed end state.
            if (this.item.ifExpanded()) {
                animateExpansion(true);
            } else {
                ivArrow.setScaleY(1);
            }
        } else {
            // INVISIBLE keeps the arrow's space in the layout.
            ivArrow.setVisibility(View.INVISIBLE);
            this.tvDescription.setEllipsize(null);
        }

        // The image is loaded even while hidden, so it is in the view once the row expands.
        PicassoImageLoader.loadImage(picasso, ivMenuItemImage, item.appImageForScale, appSettings.imageMultiColumnGridPlaceholder.getImagePath());
        // Any non-null markers array shows the chip area, even if it yields no chips. Each group
        // is emptied first because rows are recycled. Two passes split the array: non-allergens go
        // to chipGroupMarkers and allergens to chipGroupAllergens.
        if (item.markers != null) {
            svItemMarkersContainer.setVisibility(View.VISIBLE);
            chipGroupMarkers.removeAllViews();
            for (int i = 0; i < item.markers.length; i++) {
                final ItemMarker marker = item.markers[i];
                if (!marker.allergen) {
                    final Chip chip = new Chip(context);
                    chip.setId(View.generateViewId());
                    chip.setText(marker.short_name);
                    chip.setElevation(dpToPx(context, 8));
                    chip.setChipBackgroundColorResource(R.color.white);
                    // The chip starts non-clickable, but setOnClickListener below makes it
                    // clickable again when the marker has a description.
                    chip.setClickable(false);

                    if (!(marker.description == null || marker.description.isEmpty())) {
                        chip.setOnClickListener(view -> showMarkerDetail(marker, view));
                    }

                    final Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            chip.setCheckable(false);
                            chip.setChipIcon(new BitmapDrawable(context.getResources(), bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                    // Picasso holds a Target only weakly, so storing it as the chip's tag keeps it
                    // reachable until the icon arrives. A failed load leaves the chip without an
                    // icon.
                    chip.setTag(target);
                    picasso.load(marker.imageForScale).into(target);

                    chipGroupMarkers.addView(chip);
                }
            }
            chipGroupAllergens.removeAllViews();
            for (int i = 0; i < item.markers.length; i++) {
                final ItemMarker marker = item.markers[i];

                // Allergen chips get the same setup as marker chips, except that no view id is
                // generated.
                if (marker.allergen) {
                    final Chip chip = new Chip(context);
                    chip.setText(marker.short_name);
                    chip.setElevation(dpToPx(context, 8));
                    chip.setChipBackgroundColorResource(R.color.white);
                    chip.setClickable(false);

                    if (!(marker.description == null || marker.description.isEmpty())) {
                        chip.setOnClickListener(view -> showAllergenDetail(marker, view));
                    }

                    final Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            chip.setCheckable(false);
                            chip.setChipIcon(new BitmapDrawable(context.getResources(), bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                    chip.setTag(target);
                    picasso.load(marker.imageForScale).into(target);

                    chipGroupAllergens.addView(chip);
                }
            }

        } else {
            svItemMarkersContainer.setVisibility(View.GONE);
        }

        bindCalories(item);
    }

    private void showMarkerDetail(ItemMarker marker, View view) {
        showMarkerDialog(context, marker.description, marker.short_name);
    }

    private void showAllergenDetail(ItemMarker marker, View view) {
        showMarkerDialog(context, marker.description, marker.short_name);
    }

    private void bindCalories(Item item) {
        // Calories below 1, that is zero or negative, hide the line. Otherwise the count is
        // inserted into a format string chosen by the store.
        if (item.calories < 1) {
            tvCalories.setVisibility(View.GONE);
            return;
        }
        tvCalories.setVisibility(View.VISIBLE);
        String caloriesString = context.getString(store.getCaloriesStringResources(), String.valueOf(item.calories));
        tvCalories.setText(caloriesString);
    }

    private void applyNightBackground() {
        // Only the night bits of uiMode are compared. In night mode the item gets the card
        // background colour; in day or undefined mode the background is left as it is.
        final int nightModeFlags = itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                int colorAccent = ContextCompat.getColor(itemView.getContext(), R.color.menu_fragment_item_cardview_background_color);
                itemView.setBackgroundColor(colorAccent);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
    }

    void showMarkerDialog(Context context, String message, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // The button label is a fixed literal, and the button only dismisses the dialog.
        alertDialog.setPositiveButton("OK", ItemViewHolder::dismissDialog);

        AlertDialog alert = alertDialog.create();
        // When getWindow returns null, the rounded background and fade animation are skipped and
        // the dialog is shown unstyled.
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
            alert.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
        }

        alert.show();
    }

    private static void dismissDialog(DialogInterface d, int i) {
        d.dismiss();
    }

    float dpToPx(Context context, int dp) {
        // For example, 8 dp at density 3 gives 24 px, which bind uses as chip elevation.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @return true if the description was ellipsized.
     */
    private boolean updateDescription(Item item) {
        collapsed = true;
        tvDescription.setMaxLines(1);
        tvDescription.setText(item.descriptionSpanned);

        // The one-line width is estimated from text size × 0.43 × character count, not measured.
        // For example, 42 px text and 60 characters give 42 × 0.43 × 60 = 1083.6, which is above
        // 936, so the row counts as ellipsized and becomes expandable.
        return tvDescription.getTextSize() * 0.43f * item.descriptionSpanned.length() > availableWidth;
    }
}
