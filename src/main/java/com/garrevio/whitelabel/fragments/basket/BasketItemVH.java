/*
 * Shows one basket line in a RecyclerView row: its name, price or a "Reward" label, option
 * description and quantity controls. The constructor binds views, injects shared app objects and
 * works out the row's background resources once. bind() must be called before the row is used,
 * because it stores the item and listener that the click handlers read. In compact mode the
 * quantity buttons are hidden and a read-only quantity line is shown instead. In full mode the row
 * background marks whether the item fits the current delivery and checkout state.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.DeliveryInformation;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketItemVH extends RecyclerView.ViewHolder
{
    @BindView(R.id.tvName) TextView      tvName;
    @BindView(R.id.tvCost) TextView      tvCost;
    @BindView(R.id.tvOptionsDescription) TextView      tvOptionsDescription;
    @BindView(R.id.tvBasketItemQuantity) TextView      tvBasketItemQuantity;
    @BindView(R.id.btnQuantityMinusDefault) ImageButton   btnQuantityMinusDefault;
    @BindView(R.id.btnQuantityPlusDefault) ImageButton   btnQuantityPlusDefault;
    @BindView(R.id.tvQuantityValueDefault) TextView      tvQuantityValueDefault;
    @BindView(R.id.llTopContainer) View          llTopContainer;
    /**
     * Created in the constructor with the plus and minus callbacks; bind() only toggles its
     * enabled state, visibility and quantity text.
     */
    private QuantityButtonsStrategy quantityButtons;

    /**
     * Fixed for the life of the holder, so every bind() on this holder uses the same compact or
     * full layout rules.
     */
    private final boolean      compact;
    /**
     * Theme drawable id for the normal row background, resolved once so that each bind() can
     * restore it after a row showed the incompatible colour.
     */
    private final int          selectableBackgroundResId;
    private final int          incompatibleBackgroundColor;

    @Inject AppConfig colorResolver;

    @Inject StyleSettings themeProvider;
    @Inject Basket        basket;

    @Inject BusinessProfile businessProfile;
    @Inject StoreCache      storeCache;

    /**
     * Replaced on every bind(); the click handlers read these fields so that a recycled row
     * reports its latest item, and they do nothing while listener is still null.
     */
    private BasketItem         item;
    private BasketItemListener listener;

    BasketItemVH(View itemView, boolean compact)
    {
        super(itemView);
        // Views must be bound and the injected fields filled before the lines below read
        // businessProfile and themeProvider.
        ButterKnife.bind(this, itemView);
        WhitelabelComponentHolder.getInstance().init(this);

        this.compact = compact;

        itemView.setOnClickListener(view -> onItemClicked(view));

        // Business-specific name colour
        if (businessProfile.businessId == 122)
        {
            // Applied once per holder rather than in bind(); the GDK branch in bind() can later
            // set the name to black instead.
            this.tvName.setTextColor(themeProvider.colorBaseLighter.getColor());
        }

        // The lambdas reach the listener only through the fields set in bind(), so presses before
        // the first bind are ignored.
        this.quantityButtons = new QuantityButtonsStrategy(itemView, () -> onPlusClicked(), () -> onMinusClicked());

        if (compact)
            itemView.setBackground(null);

        TypedValue outValue = new TypedValue();
        // The third argument resolves references, so resourceId holds a drawable id that
        // setBackgroundResource can use directly.
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        selectableBackgroundResId = outValue.resourceId;
        incompatibleBackgroundColor = themeProvider.colorHighlightIncompatibleItem.getColor();
    }

    private void onItemClicked(View view)
    {
        if (listener != null)
            listener.onBasketItemClicked(item);
    }

    private void onPlusClicked()
    {
        if (listener != null)
            listener.onIncreaseQuantity(item);
    }

    private void onMinusClicked()
    {
        if (listener != null)
            listener.onDecreaseQuantity(item);
    }

    public void bind(final BasketItem item, DeliveryInformation deliveryInformation, final BasketItemListener listener)
    {
        // Sets all row content from the item, replacing anything left over from the row's previous
        // use.
        this.item = item;
        this.listener = listener;
        this.tvName.setText(item.shortDescription);

        this.quantityButtons.setQuantityText(item.quantity);

        // A line counts as a reward only when it has a positive reward and a zero unit price; a
        // rewarded item that still has a price falls through to normal pricing.
        if (item.reward > 0L && item.unitPrice == 0d)
        {
            this.tvCost.setVisibility(View.VISIBLE);
            this.tvCost.setText("Reward");
        }
        else
        {
            if (storeCache.getSelectedStore().isHidePriceForFreeItem(item.unitPrice))
            {
                // INVISIBLE rather than GONE, so the cost column keeps its width and the name does
                // not shift.
                this.tvCost.setVisibility(View.INVISIBLE);
            }
            else
            {
                this.tvCost.setVisibility(View.VISIBLE);
                // The line total is quantity times unit price; for example, 3 × 2.50 is formatted
                // as 7.50.
                this.tvCost.setText(PriceFormatter.format(item.quantity * item.unitPrice));
            }
        }

        //If we have a description
        if (item.optionValues != null && item.descriptionSpanned!=null)
        {
            this.tvOptionsDescription.setText(item.descriptionSpanned);
            this.tvOptionsDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            this.tvOptionsDescription.setVisibility(View.GONE);
        }

        this.quantityButtons.setMinusEnabled(!compact);

        // Reward lines get no plus button and no quantity control
        this.quantityButtons.setPlusEnabled(!compact && item.reward <= 0);
        // Reward lines never show a quantity, whether the row is compact or not, and the plus
        // button above is also off for them.
        this.quantityButtons.setQuantityVisible(item.reward <= 0);
        if (compact)
            this.quantityButtons.setRootVisible(false);

        if (!compact)
        {
            // Full rows get their background set on every bind because holders are reused; the
            // highlight appears if the item does not fit the delivery information or the basket
            // reports a checkout conflict for its lineId.
            if (item.isCompatibleWith(deliveryInformation) && !basket.hasCheckoutConflict(item.lineId))
            {
                itemView.setBackgroundResource(selectableBackgroundResId);
            }
            else
            {
                itemView.setBackgroundColor(incompatibleBackgroundColor);
            }
        }

        if (compact)
        {
            tvBasketItemQuantity.setVisibility(View.VISIBLE);
            // The quantity goes into a string resource so that the layout and wording come from
            // resources, for example a quantity of 2 is passed as "2".
            tvBasketItemQuantity.setText(tvBasketItemQuantity.getResources()
                    .getString(R.string.order_complete_quantity, String.valueOf(item.quantity)));
        }
        else
        {
            tvBasketItemQuantity.setVisibility(View.GONE);
        }

        if(businessProfile.useGdkStyle)
        {
            // Nothing is recoloured when no theme colour is found for the configured businessId.
            String gdkColor = colorResolver.getThemeColor(colorResolver.businessId);
            if(gdkColor!=null)
            {
                // Color.parseColor throws IllegalArgumentException if the string is not a valid
                // colour, so the value must be in a format it accepts, such as "#RRGGBB".
                llTopContainer.setBackgroundColor(Color.parseColor(gdkColor));
                tvName.setTextColor(Color.BLACK);
                tvCost.setTextColor(Color.BLACK);
                btnQuantityMinusDefault.setColorFilter(Color.BLACK);
                btnQuantityPlusDefault.setColorFilter(Color.BLACK);
                tvQuantityValueDefault.setTextColor(Color.BLACK);
            }
        }
    }
}
