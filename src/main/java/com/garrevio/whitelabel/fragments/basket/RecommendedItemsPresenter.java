/*
 * Builds and fills a horizontal strip of recommended menu items inside a host fragment's view. The
 * constructor injects dependencies, inflates and binds the strip, attaches it to the given root,
 * and creates a MenuPresenter carrying the tap handler and quantity callback. showItems then
 * replaces the strip's contents with one ItemHolder per item, each given that presenter, and hides
 * the section when there is nothing to show. Tapping an item with a positive discount id opens
 * MenuFragment for that discount.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.menu.MenuPresenter;
import com.garrevio.whitelabel.fragments.menu.grid.ItemHolder;
import com.garrevio.whitelabel.fragments.menu.grid.ItemHolderFactory;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class RecommendedItemsPresenter {

    @Inject Basket basket;
    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;
    /**
     * Filled by the injection in the constructor; the field named settingsProvider holds the
     * AppConfig and appConfig holds the StyleSettings.
     */
    @Inject AppConfig settingsProvider;
    @Inject StyleSettings appConfig;
    @Inject com.squareup.picasso.Picasso picasso;

    @BindView(R.id.vgRecommendedItems) ViewGroup vgRecommendedItems;
    @BindView(R.id.tvRecommendedItemsLabel) TextView tvRecommendedItemsLabel;
    @BindView(R.id.svRecommendedItems) HorizontalScrollView svRecommendedItems;
    @BindView(R.id.llRecommendedItemsContent) LinearLayout llRecommendedItemsContent;

    final private BaseTabFragment hostFragment;

    /**
     * Built once in the constructor and shared by every holder that showItems creates.
     */
    private MenuPresenter menuGridAdapter;

    public RecommendedItemsPresenter(
            BaseTabFragment hostFragment,
            ViewGroup rootView,
            rx.functions.Action0 quantityUpdatedCallback) {
        // Fills the @Inject fields that showItems later passes to ItemHolderFactory.
        WhitelabelComponentHolder.getInstance().inject(this);

        this.hostFragment = hostFragment;

        // Inflate our view into the root view
        LinearLayout layout =
                (LinearLayout) LayoutInflater.from(hostFragment.getContext())
                        .inflate(R.layout.recommended_items, null);
        // The @BindView fields stay null until this runs, so the label setup below depends on it.
        ButterKnife.bind(this, layout);

        tvRecommendedItemsLabel.setText(R.string.recommended_items_label);

        rootView.addView(layout);

        // initialize the menu adapter
        menuGridAdapter = new MenuPresenter(
                hostFragment,
                null, null, null, null, null,
                this::onItemTapped,
                null, null,
                quantityUpdatedCallback);
    }

    /**
     * A null array is treated as empty. Each call clears the previous holders before building new
     * ones, so calling it again replaces rather than appends.
     */
    public void showItems(Item[] newItems) {
        final List<Item> items;

        if (newItems != null) {
            items = Arrays.asList(newItems);
        } else {
            items = new ArrayList<>();
        }

        // Clear the container
        llRecommendedItemsContent.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(llRecommendedItemsContent.getContext());

        for(int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            // A fresh holder is created for each item on every call; none are reused.
            ItemHolder itemHolder =
                    ItemHolderFactory.create(
                            inflater,
                            llRecommendedItemsContent,
                            false,
                            settingsProvider.isDemoMode(),
                            true,
                            appConfig,
                            basket,
                            settingsProvider,
                            picasso,
                            menuGridAdapter,
                            true,
                            businessProfile,
                            storeCache);

            llRecommendedItemsContent.addView(itemHolder.itemView);
            itemHolder.bind(item, false);
        }

        // Only show the section if we have items
        vgRecommendedItems.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Items without a discount id, or with zero or a negative one, are ignored.
     */
    private void onItemTapped(Item item) {
        if (item != null && item.discountId != null && item.discountId > 0) {
            // Opens MenuFragment in the current tab for that discount, passing its overlay text,
            // with two arguments passed as null.
            hostFragment.navigateToWithArguments(
                    MenuFragment.class,
                    MenuFragment.createArguments(
                            hostFragment.getTabIndex(),
                            null,
                            null,
                            item.discountId,
                            item.overlayText));
        }
    }
}
