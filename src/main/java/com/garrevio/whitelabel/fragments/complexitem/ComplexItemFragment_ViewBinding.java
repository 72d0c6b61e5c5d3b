/*
 * Binds a ComplexItemFragment to the views of its layout. The constructor looks up each required
 * view by id inside source, stores it in the fragment field of the same role, and attaches
 * debounced click listeners to the remove and add-to-order buttons; these listeners call
 * onRemoveItem and onAddToOrder on the fragment. unbind undoes all of it: it nulls the fragment's
 * view fields, detaches the two listeners and forgets the target, so each instance can be unbound
 * only once.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ComplexItemFragment_ViewBinding implements Unbinder {

    /**
     * Fragment that receives the views. It is non-null from construction until unbind, and unbind
     * treats null as already unbound.
     */
    private ComplexItemFragment target;

    /**
     * The two clickable views are kept here, not read back from the fragment, because unbind nulls
     * the fragment fields before it clears the listeners.
     */
    private View viewRemoveItem;
    private View viewAddToOrder;

    public ComplexItemFragment_ViewBinding(final ComplexItemFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the quoted field if source lacks the
        // id. A layout missing any of these views therefore fails when the fragment binds, not
        // later on first use. Plain findRequiredView fills fields typed as View;
        // findRequiredViewAsType also checks the view's class.
        view = Utils.findRequiredView(source, R.id.llRoot, "field 'layoutRoot'");
        target.layoutRoot = view;
        view = Utils.findRequiredView(source, R.id.rlItemImageLayout, "field 'itemImageLayout'");
        target.itemImageLayout = view;
        target.itemImageView = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'itemImageView'", ImageView.class);
        target.itemNameView = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'itemNameView'", TextView.class);
        target.itemNameViewGdk = Utils.findRequiredViewAsType(source, R.id.tvItemNameGdk, "field 'itemNameViewGdk'", TextView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.tvItemDescription, "field 'itemDescription'", TextView.class);
        // Looked up once as a View, so the same reference serves the typed field, the listener and
        // viewRemoveItem.
        view = Utils.findRequiredView(source, R.id.btnRemoveItem, "field 'btnRemoveItem' and method 'onRemoveItem'");
        target.btnRemoveItem = Utils.castView(view, R.id.btnRemoveItem, "field 'btnRemoveItem'", StyledButton.class);
        viewRemoveItem = view;
        // DebouncingOnClickListener ignores a tap that arrives before the re-enable it posts after
        // a click has run, so a double tap calls onRemoveItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onRemoveItem();
      }
        });
        target.llSubscriptionDaysRoot = Utils.findRequiredViewAsType(source, R.id.llSubscriptionDaysRoot, "field 'llSubscriptionDaysRoot'", ViewGroup.class);
        target.llQuantityRoot = Utils.findRequiredViewAsType(source, R.id.llQuantityRoot, "field 'llQuantityRoot'", LinearLayout.class);
        target.tvQuantityLabel = Utils.findRequiredViewAsType(source, R.id.tvQuantityLabel, "field 'tvQuantityLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSizePicker, "field 'sizePickerLayout'");
        target.sizePickerLayout = view;
        target.tvSizeLabel = Utils.findRequiredViewAsType(source, R.id.tvSizeLabel, "field 'tvSizeLabel'", TextView.class);
        target.tvSizeName = Utils.findRequiredViewAsType(source, R.id.tvSizeName, "field 'tvSizeName'", TextView.class);
        target.tvSizePrice = Utils.findRequiredViewAsType(source, R.id.tvSizePrice, "field 'tvSizePrice'", TextView.class);
        target.ivSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.ivSizeArrowDown, "field 'ivSizeArrowDown'", ImageViewStyled.class);
        view = Utils.findRequiredView(source, R.id.divSizePicker, "field 'sizePickerDivider'");
        target.sizePickerDivider = view;
        target.svItemMarkersContainer = Utils.findRequiredViewAsType(source, R.id.svItemMarkersContainer, "field 'svItemMarkersContainer'", LinearLayout.class);
        target.chipGroupMarkers = Utils.findRequiredViewAsType(source, R.id.chipGroupMarkers, "field 'chipGroupMarkers'", ChipGroup.class);
        target.chipGroupAllergens = Utils.findRequiredViewAsType(source, R.id.chipGroupAllergens, "field 'chipGroupAllergens'", ChipGroup.class);
        target.llItemCustomInstructions = Utils.findRequiredViewAsType(source, R.id.llItemCustomInstructions, "field 'llItemCustomInstructions'", LinearLayout.class);
        target.etItemCustomInstructions = Utils.findRequiredViewAsType(source, R.id.etItemCustomInstructions, "field 'etItemCustomInstructions'", EditTextSimple.class);
        view = Utils.findRequiredView(source, R.id.dividerItemCustomInstructions, "field 'dividerItemCustomInstructions'");
        target.dividerItemCustomInstructions = view;
        target.priceView = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceView'", TextView.class);
        // Same debounced pattern as the remove button, so a quick double tap on add-to-order
        // reaches onAddToOrder once.
        view = Utils.findRequiredView(source, R.id.cbAddToOrder, "field 'addToOrderButton' and method 'onAddToOrder'");
        target.addToOrderButton = Utils.castView(view, R.id.cbAddToOrder, "field 'addToOrderButton'", StyledButton.class);
        viewAddToOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onAddToOrder();
      }
        });
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);

    }

    /**
     * Call at most once per instance. Afterwards the fragment holds no references to these views.
     */
    public void unbind() {
        ComplexItemFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call hit the guard above.
        target = null;

        fragment.layoutRoot = null;
        fragment.itemImageLayout = null;
        fragment.itemImageView = null;
        fragment.itemNameView = null;
        fragment.itemNameViewGdk = null;
        fragment.itemDescription = null;
        fragment.btnRemoveItem = null;
        fragment.llSubscriptionDaysRoot = null;
        fragment.llQuantityRoot = null;
        fragment.tvQuantityLabel = null;
        fragment.sizePickerLayout = null;
        fragment.tvSizeLabel = null;
        fragment.tvSizeName = null;
        fragment.tvSizePrice = null;
        fragment.ivSizeArrowDown = null;
        fragment.sizePickerDivider = null;
        fragment.svItemMarkersContainer = null;
        fragment.chipGroupMarkers = null;
        fragment.chipGroupAllergens = null;
        fragment.llItemCustomInstructions = null;
        fragment.etItemCustomInstructions = null;
        fragment.dividerItemCustomInstructions = null;
        fragment.priceView = null;
        fragment.addToOrderButton = null;
        fragment.rvOptions = null;

        // The anonymous listeners capture the fragment, so clearing them stops the views from
        // keeping it reachable after unbind.
        viewRemoveItem.setOnClickListener(null);
        viewRemoveItem = null;
        viewAddToOrder.setOnClickListener(null);
        viewAddToOrder = null;
    }
}
