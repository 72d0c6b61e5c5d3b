/*
 * Attaches an item row's child views to an ItemViewHolder's fields and wires two click handlers to
 * it, using ButterKnife helpers. The constructor finds each required child of the given view,
 * casts it and stores it on the holder. It also keeps its own references to the two clickable
 * views. unbind nulls the holder's fields and detaches those listeners, and it works once per
 * binding: a second call throws.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the holder's fields; unbind sets it to null, which marks the
     * binding as cleared.
     */
    private ItemViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View llDescriptionView;

    private View btPlusView;

    /**
     * Each lookup throws if the child is missing or has the wrong type, and the quoted text names
     * the field in the error message, so the view passed in must contain every child listed here.
     */
    public ItemViewHolder_ViewBinding(final ItemViewHolder target, View view) {
        this.target = target;
        target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvItemPrice = Utils.findRequiredViewAsType(view, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(view, R.id.tvFrom, "field 'tvFrom'", TextView.class);
        target.tvCompatibleMethod = Utils.findRequiredViewAsType(view, R.id.tvCompatibleMethod, "field 'tvCompatibleMethod'", TextView.class);
        // Chained assignment stores the same view both on the holder and in this binding's own
        // field.
        llDescriptionView = target.llDescription = Utils.findRequiredView(view, R.id.llDescription, "field 'llDescription' and method 'onTapOnDescription'");
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to doClick, so
        // onTapOnDescription is not triggered twice by a double tap.
        llDescriptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapOnDescription();
            }
        });
        target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.ivMenuItemImage = Utils.findRequiredViewAsType(view, R.id.ivMenuItemImage, "field 'ivMenuItemImage'", ImageView.class);
        target.svItemMarkersContainer = Utils.findRequiredViewAsType(view, R.id.svItemMarkersContainer, "field 'svItemMarkersContainer'", LinearLayout.class);
        target.chipGroupMarkers = Utils.findRequiredViewAsType(view, R.id.chipGroupMarkers, "field 'chipGroupMarkers'", ChipGroup.class);
        target.chipGroupAllergens = Utils.findRequiredViewAsType(view, R.id.chipGroupAllergens, "field 'chipGroupAllergens'", ChipGroup.class);
        // Found as a plain View first so the untyped reference can be kept for unbind, then cast
        // separately for the holder's ImageButton field.
        View plusView = Utils.findRequiredView(view, R.id.btPlus, "field 'btPlus' and method 'onAdd'");
        target.btPlus = Utils.castView(plusView, R.id.btPlus, "field 'btPlus'", ImageButton.class);
        btPlusView = plusView;
        btPlusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
        target.llPriceHolder = Utils.findRequiredViewAsType(view, R.id.llPriceHolder, "field 'llPriceHolder'", LinearLayout.class);
        target.tvCalories = Utils.findRequiredViewAsType(view, R.id.tvCalories, "field 'tvCalories'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets target be nulled at once, so any later call sees null and
        // reaches the exception below.
        final ItemViewHolder itemViewHolder = this.target;
        if (itemViewHolder != null) {
            this.target = null;
            itemViewHolder.tvItemName = null;
            itemViewHolder.tvItemPrice = null;
            itemViewHolder.tvFrom = null;
            itemViewHolder.tvCompatibleMethod = null;
            itemViewHolder.llDescription = null;
            itemViewHolder.tvDescription = null;
            itemViewHolder.ivArrow = null;
            itemViewHolder.ivMenuItemImage = null;
            itemViewHolder.svItemMarkersContainer = null;
            itemViewHolder.chipGroupMarkers = null;
            itemViewHolder.chipGroupAllergens = null;
            itemViewHolder.btPlus = null;
            itemViewHolder.llPriceHolder = null;
            itemViewHolder.tvCalories = null;
            // The anonymous listeners capture target, so clearing them stops these views from
            // keeping the holder reachable after unbinding.
            this.llDescriptionView.setOnClickListener(null);
            this.llDescriptionView = null;
            this.btPlusView.setOnClickListener(null);
            this.btPlusView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind already ran on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
