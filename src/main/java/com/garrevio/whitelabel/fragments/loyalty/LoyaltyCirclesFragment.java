/*
 * Shows a customer's loyalty circles and offers redemption at 5 or 10 points. onViewCreated reads
 * the point count from the arguments, then combines it with the selected store, the basket total
 * and the business profile to label, show or hide two redeem buttons and to pick a description. A
 * button either opens the store's loyalty menu category or redeems a discount through the use
 * case, with a progress entry keyed "basket" shown until the result arrives. While the fragment is
 * resumed, any login-state emission sends the user to the basket with a cleared back stack.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.LoyaltyCirclesLayout;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public class LoyaltyCirclesFragment extends BaseTabFragment {

    @BindView(R.id.tvLoyaltyPointsHeader)
    TextView tvLoyaltyPointsHeader;

    @BindView(R.id.tvLoyaltyPointsDescription)
    TextView tvLoyaltyPointsDescription;

    @BindView(R.id.loyaltyCirclesLayout)
    LoyaltyCirclesLayout loyaltyCirclesLayout;

    @BindView(R.id.btnRedeem5Points)
    StyledButton btnRedeem5Points;

    @BindView(R.id.btnRedeem10Points)
    StyledButton btnRedeem10Points;

    @BindView(R.id.llSumUpInfo)
    LinearLayout llSumUpInfo;

    @BindView(R.id.tvSumUpInfo)
    TextView tvSumUpInfo;

    Basket basket;
    StoreCache storeCache;
    /**
     * Entries pushed here are keyed, so the push in redeemPoints is matched by a remove of the
     * same "basket" key in both callbacks.
     */
    SelectionStack progressIndicator;
    BusinessProfile businessProfile;
    UserDetailsCache userDetailsCache;
    UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase;

    private Store selectedStore;
    private LoyaltyDrawings drawingsAdapter;
    /**
     * Read from the arguments in onViewCreated; 0 when absent.
     */
    private int pointsCount;

    private static final String POINTS_COUNT = "POINTS_COUNT";


    /**
     * Builds the tab arguments for the given ordinal and adds the point count that onViewCreated
     * reads back.
     */
    public static Bundle createArgumentsWithPoints(int ordinal, int pointsCount) {
        Bundle bundle = createTabArguments(ordinal);
        bundle.putInt(POINTS_COUNT, pointsCount);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loyalty_circles_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //Inject
        WhitelabelComponentHolder.getInstance().inject(this);

        //Bind
        ButterKnife.bind(this, view);

        // Without arguments or without the key the count is 0, which leads to the no-redeem branch
        // below.
        if (getArguments() != null) {
            pointsCount = getArguments().getInt(POINTS_COUNT, 0);
        } else {
            pointsCount = 0;
        }
        // Stays 0 when the basket or its loyalty points are absent, so any non-negative total
        // meets it.
        double minimumBasketValue = 0d;
        if (basket != null && basket.loyaltyPoints != null) {
            minimumBasketValue = basket.loyaltyPoints.minimumBasketValue;
        }

        // The circles layout draws from this adapter, which is built with the current count.
        drawingsAdapter = new LoyaltyDrawings(getContext(), pointsCount);
        loyaltyCirclesLayout.setLoyaltyDrawingsAdapter(drawingsAdapter);
        showMessage(getTabIndex(),getString(R.string.loyalty_circles_fragment_toolbar_title));

        // Both buttons get the same green tint over their background shape.
        btnRedeem5Points.getBackground().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.colorCircleGreen),
                PorterDuff.Mode.SRC_IN);

        btnRedeem10Points.getBackground().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.colorCircleGreen),
                PorterDuff.Mode.SRC_IN);

        tvLoyaltyPointsHeader.setText(getString(R.string.loyalty_circles_fragment_header, businessProfile.loyaltyPointsName));

        // Formatted before the store check, but used only for a tier whose store has no category.
        String redeem5ButtonText = PriceFormatter.format(Float.valueOf(businessProfile.loyaltyOrders5), true);
        String redeem10ButtonText = PriceFormatter.format(Float.valueOf(businessProfile.loyaltyOrders10), true);

        selectedStore = storeCache.getSelectedStore();

        // Without a selected store the method stops here, so button texts, visibility and
        // description keep what the layout defines.
        if (selectedStore == null) {
            return;
        }

        // A store with a loyalty category for the tier offers menu rewards, labeled with the tier
        // number; otherwise the button names the discount amount.
        if (selectedStore.loyaltyCategory5 > 0) {
            btnRedeem5Points.setText(getString(R.string.loyalty_circles_view_point_rewards, "5"));
        } else {
            btnRedeem5Points.setText(getString(R.string.loyalty_circles_redeem_button, redeem5ButtonText));
        }

        if (selectedStore.loyaltyCategory10 > 0) {
            btnRedeem10Points.setText(getString(R.string.loyalty_circles_view_point_rewards, "10"));
        } else {
            btnRedeem10Points.setText(getString(R.string.loyalty_circles_redeem_button, redeem10ButtonText));
        }

        // At 10 or more points the 5 button always shows. Despite its name, a true
        // hideRedeemButton10 makes the 10 button visible: for a store without a 10 category,
        // a total not above loyaltyOrders10 hides it.
        if (pointsCount >= 10 && basket.getTotalCost() >= minimumBasketValue) {
            btnRedeem5Points.setVisibility(View.VISIBLE);

            // Example: 12 points, minimum 10.00, total 15.00, no 10 category and a loyaltyOrders10
            // of 20. Since 15 > 20 is false, only the 5 button shows.
            boolean hideRedeemButton10 = selectedStore.loyaltyCategory10 > 0 ||
                    basket.getTotalCost() > Double.valueOf(businessProfile.loyaltyOrders10);

            btnRedeem10Points.setVisibility(hideRedeemButton10 ? View.VISIBLE : View.GONE);

        } else if (pointsCount >= 5 && basket.getTotalCost() >= minimumBasketValue) {
            btnRedeem5Points.setVisibility(View.VISIBLE);
            btnRedeem10Points.setVisibility(View.GONE);
        } else {
            // Reached with fewer than 5 points, or with a total below the minimum even at 10 or
            // more points.
            btnRedeem5Points.setVisibility(View.GONE);
            btnRedeem10Points.setVisibility(View.GONE);

            // Only a count of exactly 0 hides the header; 1 to 4 points keep it.
            if (pointsCount == 0) {
                tvLoyaltyPointsHeader.setVisibility(View.GONE);
            }

            // Explains the shortfall: a minimum of 10.00 with a 7.50 basket shows the sum-up text
            // with the formatted minimum.
            if (basket.getTotalCost() < minimumBasketValue) {
                tvSumUpInfo.setVisibility(View.VISIBLE);
                tvSumUpInfo.setText(getString(R.string.loyalty_circles_redeem_sum_up_info, PriceFormatter.format(minimumBasketValue), businessProfile.loyaltyPointsName));
            }
        }

        // The description depends only on the count and the store's categories, not on the basket
        // total.
        if (pointsCount >= 10) {
            String loyaltyOrders5Formatted = PriceFormatter.format(Float.valueOf(businessProfile.loyaltyOrders5));
            String loyaltyOrders10Formatted = PriceFormatter.format(Float.valueOf(businessProfile.loyaltyOrders10));
            String tvLoyaltyDescription;

            // With both categories only rewards are mentioned. With one category the other tier's
            // discount is named, so a 5 category pairs with the 10 amount and a 10 category with
            // the 5 amount.
            if (selectedStore.loyaltyCategory5 > 0 && selectedStore.loyaltyCategory10 > 0) {
                tvLoyaltyDescription = getString(R.string.loyalty_circles_fragment_description_1_rewards_only);
            } else if (selectedStore.loyaltyCategory5 > 0) {
                tvLoyaltyDescription = getString(R.string.loyalty_circles_fragment_description_1_discounts_and_rewards, loyaltyOrders10Formatted);
            } else if (selectedStore.loyaltyCategory10 > 0) {
                tvLoyaltyDescription = getString(R.string.loyalty_circles_fragment_description_1_discounts_and_rewards, loyaltyOrders5Formatted);
            } else {
                tvLoyaltyDescription = getString(R.string.loyalty_circles_fragment_description_1_discount_only, loyaltyOrders5Formatted, loyaltyOrders10Formatted);

            }

            tvLoyaltyPointsDescription.setText(tvLoyaltyDescription);
        } else if (pointsCount >= 5) {
            String loyaltyOrders10Formatted = PriceFormatter.format(Float.valueOf(businessProfile.loyaltyOrders10));
            String tvLoyaltyDescription = getString(R.string.loyalty_circles_fragment_description_2, loyaltyOrders10Formatted);

            tvLoyaltyPointsDescription.setText(tvLoyaltyDescription);
        } else {
            // A value of 0 or less selects the text without a minimum earn amount.
            float minimumBasketValueForEarningCircles = Float.valueOf(businessProfile.loyaltyOrderMinimumEarnBasketValue);

            if (minimumBasketValueForEarningCircles > 0)
                tvLoyaltyPointsDescription.setText(getString(R.string.loyalty_circles_fragment_description_3_with_min_value, PriceFormatter.format(minimumBasketValueForEarningCircles)));
            else {
                tvLoyaltyPointsDescription.setText(R.string.loyalty_circles_fragment_description_3_no_min_value);
            }

        }
    }

    @OnClick(R.id.btnRedeem5Points)
    void onButtonRedeem5Points() {
        // Follows the same rule as the label: with a category the menu opens for that category and
        // tier, otherwise the 5-point discount is redeemed.
        if (selectedStore.loyaltyCategory5 > 0) {
            navigateToMenu(selectedStore.loyaltyCategory5, 5);
        } else {
            redeemPoints(5);
        }
    }

    @OnClick(R.id.btnRedeem10Points)
    void onButtonRedeem10Points() {
        // Same choice for the 10-point tier, using loyaltyCategory10.
        if (selectedStore.loyaltyCategory10 > 0) {
            navigateToMenu(selectedStore.loyaltyCategory10, 10);
        } else {
            redeemPoints(10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new subscription is added on each resume into the subscriptions held by the base
        // fragment.
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));

    }

    /**
     * The emitted value is not read, so a change either way resets navigation to the basket.
     */
    private void onLoggedInStateChanged(Boolean loggedIn) {
        navigateAndClearBackStack(BasketFragment.class);
    }

    /**
     * Opens the menu on the current tab, passing the category and the points to spend as
     * arguments.
     */
    public void navigateToMenu(int categoryId, int points) {
        Bundle bundle = MenuFragment.createArguments(getTabIndex(), categoryId, points);
        navigateToWithArguments(MenuFragment.class, bundle);
    }

    public void redeemPoints(int points) {
        // Pushed before the request so the indicator shows while the redemption runs.
        progressIndicator.pushResource(R.string.progress_basket_change, "basket");
        redeemLoyaltyPointsUseCase.requestAsync(points)
                .subscribe(this::onRedeemFinished, true, this::onRedeemFailed);
    }

    private void onRedeemFinished(Boolean redeemed) {
        progressIndicator.remove("basket");
        // A false result keeps the user on this screen; only true goes back.
        if(redeemed) {
            onBackPressed2();
        }
    }

    private void onRedeemFailed() {
        progressIndicator.remove("basket");
    }
}
