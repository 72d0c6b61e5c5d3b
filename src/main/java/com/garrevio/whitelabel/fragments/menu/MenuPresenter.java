/*
 * Turns menu taps into basket changes, item-screen navigation or dialogs. Adding or opening an
 * item first passes a sale-time check and an age check; the age dialog's confirm button resumes
 * the same action. Quantity changes go to UCBasketChangeItemQuantity or
 * UCBasketChangeLineQuantity, and include a weekday when the store has a weekday subscription.
 * Async requests push a tagged entry onto the SelectionStack progress indicator, and both
 * subscribe lambdas remove it. When a weekday subscription applies to the basket's delivery mode,
 * quick add and quick remove are skipped in favour of the item screen or basket-line changes.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.tables.TableOrderDialog;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketCoupon;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.business.SubscriptionDay;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.Locale;
import java.util.Set;

import rx.functions.Action0;
import rx.functions.Action1;

import uk.co.hungrrr.bigmannysburgers.R;

public class MenuPresenter
        implements MenuActionListener {

    /**
     * Fields without an access modifier are never assigned in this class, so they depend on the
     * inject call at the start of the constructor.
     */
    Session session;

    AnalyticsTracker analytics;

    StoreCache storeCache;

    /**
     * Acts as the progress indicator: pushResource adds a string-resource message under a tag, and
     * remove clears it by that same tag.
     */
    SelectionStack progressIndicator;

    /**
     * Looks up the selected store's subscriptions. A weekday subscription changes how add, remove,
     * selection and search taps are handled.
     */
    StoreOrderHelper subscriptions;

    Basket basket;

    ItemCache itemCache;

    UCBasketChangeItemQuantity changeItemQuantityUseCase;

    UCBasketChangeLineQuantity changeLineQuantityUseCase;

    UCItemGetItem getItemUseCase;

    UCGetStoreTables getStoreTablesUseCase;

    UCBasketApplyCoupon applyCouponUseCase;

    private final BaseTabFragment fragment;
    private final BundleArgsProvider argsProvider;
    private final Action0 afterAddCallback;
    private final Action0 onNavigateCallback;
    private final Action1<Category> categoryClickCallback;
    private final Action0 beforeRequestCallback;
    private final Action0 afterRequestCallback;
    private final Action1<Item> discountClickCallback;
    /**
     * Zero when the constructor receives null. Used in every item quantity request, in item-screen
     * arguments and in analytics.
     */
    private final int menuId;
    /**
     * Run before an item quantity request only when that request asks to show progress.
     */
    private final Action0 weekdayCallback;

    /**
     * Every callback and argsProvider may be null; each use checks for null first.
     */
    public MenuPresenter(BaseTabFragment fragment, Integer menuId, BundleArgsProvider argsProvider, Action0 afterAddCallback, Action0 onNavigateCallback, Action1<Category> categoryClickCallback, Action1<Item> discountClickCallback, Action0 beforeRequestCallback, Action0 afterRequestCallback, Action0 weekdayCallback) {
        WhitelabelComponentHolder.getInstance().inject(this);

        this.fragment = fragment;

        this.menuId = menuId != null ? menuId : 0;
        this.argsProvider = argsProvider;
        this.afterAddCallback = afterAddCallback;
        this.onNavigateCallback = onNavigateCallback;
        this.categoryClickCallback = categoryClickCallback;
        this.discountClickCallback = discountClickCallback;
        this.beforeRequestCallback = beforeRequestCallback;
        this.afterRequestCallback = afterRequestCallback;
        this.weekdayCallback = weekdayCallback;
    }

    /**
     * Called when an item should have its quantity increased or reduced in the basket
     */
    public void addItem(Item item, boolean isAdd, boolean showProgress, Action0 beforeCallback, Action0 afterCallback) {
        // Only additions are time-checked, so an item can still be removed outside its sale
        // window.
        if (isAdd && blockIfOutsideSaleTime(item)) {
            return;
        }

        // Example: an item restricted to 18 with userAgeKnownMin 0 opens the dialog. After a
        // confirmation at 18, later items restricted to 18 go straight through, but an item
        // restricted to 21 asks again.
        if (isAdd && item.ageRestriction > 0 && session.userAgeKnownMin < item.ageRestriction) {
            showAgeRestrictionDialog(item, (dialog, action) -> addItemAfterAgeConfirm(item, showProgress, beforeCallback, afterCallback, dialog, action));
            return; // quick exit
        }

        // isAdd false sends a change of -1; true sends +1.
        sendItemQuantityChange(item.itemId, isAdd, showProgress, beforeCallback, afterCallback);

        analytics.trackButtonPress("menu_quick_add", 1);
    }

    private void addItemAfterAgeConfirm(Item item, boolean showProgress, Action0 beforeCallback, Action0 afterCallback, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();

        // Recording the confirmed age stops the dialog from reappearing for items restricted to
        // that age or lower.
        session.userAgeKnownMin = item.ageRestriction;

        // Always an addition, because this method is only reached from the add branch of addItem.
        sendItemQuantityChange(item.itemId, true, showProgress, beforeCallback, afterCallback);

        analytics.trackButtonPress("menu_quick_add", 1);
    }

    public void openItem(Item item) {
        // Applies the same sale-time and age checks as adding, but then opens the item screen
        // instead of changing the basket.
        if (blockIfOutsideSaleTime(item)) {
            return;
        }

        if (item.ageRestriction > 0 && session.userAgeKnownMin < item.ageRestriction) {
            showAgeRestrictionDialog(item, (dialog, action) -> openItemAfterAgeConfirm(item, dialog, action));
            return; // quick exit
        }

        // Builds new-item arguments from the fragment's tab index, the item id and menuId.
        navigateWithArgs(ComplexItemFragment.buildNewArguments(fragment.getTabIndex(), false, item.itemId, menuId));
    }

    private void openItemAfterAgeConfirm(Item item, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();

        session.userAgeKnownMin = item.ageRestriction;
        navigateWithArgs(ComplexItemFragment.buildNewArguments(fragment.getTabIndex(), false, item.itemId, menuId));
    }

    private void navigateWithArgs(Bundle navigationArgs) {
        // The provider's bundle is captured before onNavigateCallback runs, then passed as extras
        // alongside the navigation arguments.
        Bundle addressArgs = argsProvider != null ? argsProvider.getCurrentBundleArgs() : null;

        if (onNavigateCallback != null) {
            onNavigateCallback.call();
        }

        fragment.navigateToWithArgumentsAndExtras(ComplexItemFragment.class, navigationArgs, addressArgs);
    }

    /**
     * Return true if the item can't be sold at the current time, and show a dialog
     */
    private boolean blockIfOutsideSaleTime(Item item) {
        // Returns false, allowing the action, when the item has no time restriction, no store is
        // selected or the store has no restricted sale segment.
        if (item.timeSaleRestriction) {
            Store thisStore = storeCache.getSelectedStore();
            if (thisStore != null) {
                StoreTimeSegment saleSegment = thisStore.restrictedItemSaleSegment;
                if (saleSegment != null) {
                    // Blocks when the current time falls outside the store's restricted-item
                    // segment; the dialog is shown before true is returned.
                    boolean shouldBlock = !saleSegment.containsDateTime(AppUtils.now());
                    if (shouldBlock) {
                        String title = fragment.getString(R.string.basket_restricted_items_title);
                        // The formatted end time fills the first placeholder of the message and
                        // the start time fills the second.
                        String body = String.format(Locale.getDefault(), fragment.getString(R.string.basket_restricted_items_add_body), AppUtils.dateFormatter.print(saleSegment.endTime),
                                AppUtils.dateFormatter.print(saleSegment.startTime));

                        //noinspection ConstantConditions
                        fragment.showDialogWithTextAndCallback((CharSequence) title, (CharSequence) body, (MaterialDialog.SingleButtonCallback) null);
                    }
                    return shouldBlock;
                }
            }
        }

        return false;
    }

    private void showAgeRestrictionDialog(Item item, MaterialDialog.SingleButtonCallback callback) {
        // Restrictions above 25 use age_restricted_item_body, and those from 1 to 25 (the only
        // other values callers pass) use body2. For example, 18 picks body2 and 30 picks body;
        // both receive the age as an argument. Only the positive button runs the supplied
        // callback.
        DialogFactory.createBaseDialog(fragment.getContext())
                .title(R.string.age_restricted_item)
                .content(item.ageRestriction > 25 ? R.string.age_restricted_item_body : R.string.age_restricted_item_body2, item.ageRestriction)
                .positiveText(fragment.getString(R.string.i_am_at_least, item.ageRestriction))
                .onPositive(callback)
                .negativeText(R.string.cancel)
                .onNegative((dialog, action) -> dismissDialog(dialog, action))
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .show();
    }

    /**
     * Used by the cancel button. Dismissing here, or by a tap outside the dialog, never runs the
     * confirm callback, so nothing is added or opened.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    private void sendItemQuantityChange(int id, boolean isAdd, boolean showProgress, Action0 beforeCallback, Action0 afterCallback) {
        // The change is +1 or -1 for this item in this menu. The weekday is filled in below only
        // when a weekday subscription applies.
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(id, isAdd ? 1 : -1, menuId);

        // check whether there is any subscription for the current store ...
        Store currentStore = storeCache.getSelectedStore();
        if (currentStore != null) {
            // Only WEEKDAYS-cycle subscriptions with at least one day count; which day indexes are
            // returned depends on whether the basket is for delivery.
            StoreSubscription weekdaySubscription = subscriptions.findSubscriptionByCycle(currentStore, StoreSubscription.CycleType.WEEKDAYS);
            if (weekdaySubscription != null && weekdaySubscription.days.size() > 0) {
                Set<Integer> days = weekdaySubscription.getDaysIndexes(basket.isForDelivery());

                if (days.size() > 0) {
                    // Takes the first index the set's iterator yields and translates it to the
                    // server's numbering.
                    Integer subscriptionDay = days.iterator().next();   // always get first

                    request.weekday = SubscriptionDay.translateDayIndexToServer(subscriptionDay);
                }
            }
        }

        // weekdayCallback runs only when showProgress is true.
        if(showProgress && weekdayCallback != null) {
            weekdayCallback.call();
        }

        // use the callbacks given to the presenter, otherwise the ones passed in
        Action0 beforeCall = beforeRequestCallback != null ? beforeRequestCallback : beforeCallback;
        Action0 afterCall = afterRequestCallback != null ? afterRequestCallback : afterCallback;

        if (beforeCall != null) {
            beforeCall.call();
        }

        // afterCall is invoked from both subscribe lambdas: from the result handler and, through
        // callIfNotNull, from the other lambda.
        changeItemQuantityUseCase.requestAsync(request)
                .subscribe(b -> onItemQuantityChanged(afterCall, id, isAdd, b), true, () -> callIfNotNull(afterCall));
    }

    private void onItemQuantityChanged(Action0 afterCallback, int id, boolean isAdd, Boolean wasSent) {
        if (afterCallback != null) {
            afterCallback.call();
        }

        // Analytics is recorded only when the use case reports the change as sent, and only if the
        // item is still in the cache; the cached price is used.
        if (wasSent) {
            Item item = itemCache.getItem(id);
            if (item != null) {
                analytics.trackItemAdded(item, isAdd ? 1 : -1, storeCache.getSelectedStore(), menuId, item.price);
            }
        }

        // Runs after every result, for additions and removals alike, whether or not the change was
        // sent.
        if (afterAddCallback != null) {
            afterAddCallback.call();
        }
    }

    private static void callIfNotNull(Action0 afterAddCallback) {
        if (afterAddCallback != null) {
            afterAddCallback.call();
        }
    }

    private void changeLineQuantity(int lineId, boolean isAdd) {
        // Works on one basket line rather than an item id, so it can target a single variation of
        // an item.
        UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
        request.basketLineId = lineId;
        request.quantityChange = isAdd ? 1 : -1;
        // The basket tag pushed here is removed by either subscribe lambda.
        progressIndicator.pushResource(R.string.progress_basket_change, "basket");

        changeLineQuantityUseCase.requestAsync(request)
                .subscribe(r -> onLineQuantityChanged(lineId, request, r), true, () -> hideBasketProgress());
    }

    private void onLineQuantityChanged(int lineId, UCBasketChangeLineQuantity.Request request, Boolean response) {
        if (response) {
            // On success, the analytics event uses the line's item, looked up from the basket, and
            // the ±1 change.
            analytics.trackBasketItemAdded(basket.getItemForLineId(lineId), request.quantityChange, storeCache.getSelectedStore());
        }

        progressIndicator.remove("basket");
    }

    private void hideBasketProgress() {
        progressIndicator.remove("basket");
    }

    @Override
    public void onCategorySelected(Category category) {
        // Categories flagged pushForBeer always open the table order dialog and skip the banner
        // and callback handling.
        if (category.pushForBeer) {
            // show the table order dialog
            new TableOrderDialog().show(fragment.getActivity().getSupportFragmentManager(), TableOrderDialog.class.getSimpleName());
            return;
        }

        // Enters the banner branch for a non-clickable banner, which then does nothing, or for a
        // clickable one with an item id or voucher code. A clickable banner with neither falls
        // through to categoryClickCallback like an ordinary category.
        if (category.showAsBanner && (!category.bannerClickable || category.bannerItemId != 0 || category.bannerVoucherCode != null)) {
            // clicking on the banner can either lead to the opening of an item, or applying a voucher code
            if (category.bannerClickable) {
                // An item id takes precedence over a voucher code when a banner has both.
                if (category.bannerItemId != 0) {
                    Item item = itemCache.getItem(category.bannerItemId);
                    if (item != null) {
                        // item in cache
                        openItem(item);
                    } else {
                        // item not in cache - fetch it
                        progressIndicator.pushResource(R.string.progress_fetching_item, "fetchanItem");

                        MenuPresenter presenter = this;

                        // The fetchanItem progress entry is pushed just before this request. The
                        // fetched item goes through openItem, so the sale-time and age checks
                        // still apply.
                        getItemUseCase.requestAsync(category.bannerItemId)
                                .subscribe(item1 -> presenter.onBannerItemFetched(item1), true, () -> presenter.hideBannerItemProgress());
                    }
                } else if (basket.isNotEmpty()) {   // try to apply voucher code to the basket
                    BasketCoupon coupon = basket.getBasketCoupon();
                    // Applies the code when the basket has no coupon or a different one; the same
                    // code shows the already-applied dialog instead.
                    if (coupon == null || !coupon.code.equals(category.bannerVoucherCode)) {
                        progressIndicator.pushResource(R.string.progress_basket_change, "applyingDatVoucher");

                        MenuPresenter presenter = this;

                        applyCouponUseCase.requestAsync(category.bannerVoucherCode)
                                .subscribe(b -> presenter.onVoucherApplied(b), true, () -> presenter.hideVoucherProgress());
                    } else {    // already applied
                        fragment.showDialogWithResources(R.string.banner_voucher_already_applied, R.string.banner_voucher_already_applied_body);
                    }
                } else {    // empty basket
                    fragment.showDialogWithResources(R.string.banner_voucher_empty_basket, R.string.banner_voucher_empty_basket_body);
                }
            }
        } else {
            // hand the category to the callback
            if (categoryClickCallback != null) {
                categoryClickCallback.call(category);
            }
        }
    }

    private void onBannerItemFetched(Item fetchedItem) {
        // The progress entry is removed before openItem, which may show a dialog of its own.
        progressIndicator.remove("fetchanItem");

        openItem(fetchedItem);
    }

    private void hideBannerItemProgress() {
        progressIndicator.remove("fetchanItem");
    }

    private void onVoucherApplied(Boolean success) {
        progressIndicator.remove("applyingDatVoucher");
        // Only success shows a dialog; a false result just clears the progress entry.
        if (success) {
            //noinspection ConstantConditions
            fragment.showDialogWithResources(R.string.banner_voucher_applied, R.string.banner_voucher_applied_body);
        }
    }

    private void hideVoucherProgress() {
        progressIndicator.remove("applyingDatVoucher");
    }

    @Override
    public void onItemAddRequested(Item item, boolean showProgress, Action0 beforeCallback, Action0 afterCallback) {
        // With a weekday subscription for the basket's delivery mode, items always open the item
        // screen. Otherwise quickAdd items add one unit directly and the rest open the item
        // screen.
        if (subscriptions.hasWeekdaySubscription(storeCache.getSelectedStore(), basket.isForDelivery())) {
            openItem(item);
        } else if (item.quickAdd) {
            addItem(item, true, showProgress, beforeCallback, afterCallback);
        } else {
            // the item shouldn't be quick added - so open the complex item view
            openItem(item);
        }
    }

    @Override
    public void onItemSelected(Item item) {
        // Always opens the item screen, through the sale-time and age checks.
        openItem(item)
        ;
    }

    @Override
    public void onItemRemoveRequested(Item item, boolean showProgress) {
        // Quick removal by item id applies only to quickAdd items with no weekday subscription.
        // Otherwise removal goes through a single basket line.
        if (item.quickAdd && !subscriptions.hasWeekdaySubscription(storeCache.getSelectedStore(), basket.isForDelivery())) {
            addItem(item, false, showProgress, null, null);
        } else {
            BasketItem[] basketItemsForId = basket.getBasketItemsForId(item.itemId);
            // With exactly one line for the item, that line can be decremented without ambiguity.
            // No match, or several variations, shows a dialog instead.
            if (basketItemsForId != null && basketItemsForId.length == 1) {
                changeLineQuantity(basketItemsForId[0].lineId, false);

                analytics.trackButtonPress("menu_quick_remove", -1);
            } else {
                // none or several item lines with this id in the basket - show dialog
                DialogFactory.showSimpleDialog(fragment.getContext(),
                        fragment.getString(R.string.menu_multiple_item_variations_dialog_title),
                        fragment.getString(R.string.menu_multiple_item_variations_dialog_body),
                        null, null
                );
            }
        }
    }

    @Override
    public void onBasketItemSelected(Item item, BasketItem basketItem) {
        boolean wasQuickRemove = false;
        // Follows the same rule as removal: a quickAdd item without a weekday subscription loses
        // one unit on this line, and anything else opens the line in the item screen for editing,
        // with no sale-time or age check.
        if (item.quickAdd && !subscriptions.hasWeekdaySubscription(storeCache.getSelectedStore(), basket.isForDelivery())) {
            changeLineQuantity(basketItem.lineId, false);
            wasQuickRemove = true;
        } else {
            // don't have to worry about age limits for edit
            navigateWithArgs(ComplexItemFragment.buildEditArguments(fragment.getTabIndex(), true, basketItem.lineId, basketItem.itemId, menuId));
        }

        if (wasQuickRemove) {
            analytics.trackButtonPress("menu_quick_remove", -1);
        }
    }

    @Override
    public void onDiscountItemSelected(Item item) {
        // Only items with a positive discountId reach the callback; all others are ignored.
        if (this.discountClickCallback != null && item.discountId != null && item.discountId > 0) {
            this.discountClickCallback.call(item);
        }
    }

    public void onSearchResultSelected(SearchResult searchResult) {
        Item item = itemCache.getItem(searchResult.itemId);

        // True when the basket is non-empty and getBasketItemsForId returns a non-null result for
        // this id.
        boolean inBasket = basket.isNotEmpty() && basket.getBasketItemsForId(searchResult.itemId) != null;

        // && binds tighter than ||, so the item opens when it is cached and either it is neither
        // quickAdd nor in the basket, or a weekday subscription applies. A quickAdd item with no
        // subscription, or any uncached item, does nothing.
        if (item != null && (!item.quickAdd && !inBasket || subscriptions.hasWeekdaySubscription(storeCache.getSelectedStore(), basket.isForDelivery()))) {
            openItem(item);
        }
    }

    /**
     * Supplies the extras bundle that navigateWithArgs passes along with item-screen navigation.
     */
    public interface BundleArgsProvider {
        Bundle getCurrentBundleArgs();
    }
}
