/*
 * Holds the client-side copy of a shopping basket returned by the server, and broadcasts it to
 * RxJava subscribers whenever it changes. setFromJson is the main entry point. It rebuilds the
 * item array and two lookup indexes, and it replaces the coupon, surcharges, discounts, conflicts
 * and recommendations from the response. It then selects the response's store and emits the basket
 * itself. The remaining methods read snapshots of those volatile fields to answer checkout
 * questions: minimum spend, restricted-item timing, gateway surcharges, weekday subscription
 * compatibility and conflict messages. Every emission carries this same mutable instance rather
 * than a copy.
 */
package com.garrevio.whitelabel.models.basket;

import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.PaymentGatewaySurcharge;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Acts as its own event stream. The publish subject underneath delivers only updates emitted after
 * a subscriber joins, and the serialized wrapper lets setFromJson and clear emit from any thread
 * without overlapping calls into subscribers.
 */
public final class Basket extends rx.subjects.SerializedSubject<Basket, Basket> {
    private final BasketUserDetailsCache basketUserDetailsCache;
    public volatile boolean checkedOutSinceLastCreateOrder = false;
    public volatile DeliveryInformation deliveryInformation;
    public String etAdditionalInformation;
    /**
     * Overwritten by every setFromJson call, so these flags describe the latest response only.
     */
    public volatile boolean deliveryAddressUsedCouponRemoved, hasSubscription, unsavedSubscriptionUpdate;
    public volatile BasketDiscount[] discountsArray;
    public volatile BasketMissedDiscount[] missedDiscountsArray;
    public volatile StoreSubscription.CycleType subscriptionType;
    public volatile BasketItem[] basketItemsArray;
    private volatile BasketCoupon basketCoupon;
    public volatile PaymentGatewaySurcharge[] paymentGatewaySurcharges;
    public List<CheckoutConflict> checkoutConflicts;

    public Double tipAmount, tipPercentage;
    public volatile boolean requireBillingAddress;
    public volatile int menuGroupId;
    /**
     * Index from line id to its line. It is rebuilt together with basketItemsMapByItemId while
     * holding both monitors, and this map is always locked first so that clear and setFromJson
     * cannot deadlock each other.
     */
    private final SparseArray<BasketItem> basketItemsMapByLineId = new SparseArray<>();
    /**
     * Index from item id to every line for that item, in response order, because one item id can
     * appear on several lines.
     */
    private final HashMap<Integer, BasketItem[]> basketItemsMapByItemId = new HashMap<>();
    public volatile Surcharge[] surcharges;
    public volatile LoyaltyPoints loyaltyPoints;
    /**
     * Raw flag from the latest response; unlike itemRemovedInfoPending, it goes back to false with
     * the next response that lacks it.
     */
    private volatile boolean basket_item_removed;
    private final StoreOrderHelper storeHelper;
    private final AppConfig constants;
    //  flag for displaying item removed info.
    private boolean itemRemovedInfoPending;
    private final StoreCache storeCache;
    public volatile String storePauseMessage;
    public double membersDiscount;
    public String membersDiscountDescription;


    public Basket(final BasketUserDetailsCache basketUserDetailsCache, final StoreCache storeCache, final StoreOrderHelper storeHelper, final AppConfig constants) {
        super(rx.subjects.PublishSubject.create());
        this.basketUserDetailsCache=basketUserDetailsCache;
        this.storeCache = storeCache;
        this.storeHelper=storeHelper;
        this.constants=constants;
        itemRemovedInfoPending=false;
    }

    public boolean getItemRemovedInfoPending(){ return itemRemovedInfoPending;}
    public void setItemRemovedInfoPending(boolean val){this.itemRemovedInfoPending=val;}

    public Observable<Basket> obsOnMain(){
        // Subscribers to this stream run their callbacks on the Android main thread, so UI code
        // can read the basket fields directly, even though emissions may start on any thread.
        return this.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Overwritten from each response and zeroed by clear; isMinSpendSatisfied compares against
     * costSubtotal, not costTotal.
     */
    private volatile double costTotal, costSubtotal;

    /**
     * intended for recommendations.
     */
    private volatile Item[] recommendedItems;


    /**
     * Constant-time lookup in the line index; returns null when the id is absent, including after
     * clear.
     */
    public BasketItem getItemForLineId(final int lineID) {
        synchronized (basketItemsMapByLineId) {
            return basketItemsMapByLineId.get(lineID);
        }
    }

    /**
     * Returns the array stored in the index itself, not a copy, or null when no line has that item
     * id.
     */
    public BasketItem[] getBasketItemsForId(final int itemId) {
        synchronized (basketItemsMapByItemId) {
            return basketItemsMapByItemId.get(itemId);
        }
    }

    public boolean containsBasketItem(int lineID) {
        // The volatile array is read once into a local, so a concurrent swap by setFromJson cannot
        // change it mid-loop; this is a linear scan rather than an index lookup.
        final BasketItem[] items = basketItemsArray;
        if (items != null && items.length > 0) {
            for (BasketItem basketItem : items) {
                if (basketItem.lineId == lineID) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * helper method to determine whether there are any items in the basket.
     */
    public boolean isNotEmpty() {
        final BasketItem[] items = basketItemsArray;
        return items != null && items.length > 0;
    }

    /**
     * convenience method to check deliveryInfo for whether it has a minimum spend & whether the basket total satisfies it.
     */
    public boolean isMinSpendSatisfied() {
        DeliveryInformation delivery = deliveryInformation;
        // The negated comparison treats a zero, negative or NaN minimum as no minimum, just like a
        // non-delivery basket. Example: with a minimum of 15.00, a subtotal of 12.50 returns false
        // and a subtotal of 15.00 returns true.
        if (delivery == null || !delivery.isForDelivery || !(delivery.deliveryMinSpend > 0.0d)) {
            return true;
        }
        return costSubtotal >= delivery.deliveryMinSpend;
    }

    /**
     * convenience to check the basket against a time sale segment.
     */
    public boolean isRestrictedItemsOkToSellNow(final Store store) {
        // Precondition: store is non-null, although it is only dereferenced once a time-restricted
        // line exists.
        final boolean anyTimeRestricted = anyRestrictedItems();
        //  no restricted items, all good.
        if (!anyTimeRestricted) return true;
        final StoreTimeSegment segment = store.restrictedItemSaleSegment;
        //  no segment set, nothing to restrict the sale by.
        if (segment == null) {
            return true;
        }
        // The result depends on the clock at call time, so the same basket can pass now and fail
        // later.
        return segment.containsDateTime(AppUtils.now());
    }

    public boolean anyRestrictedItems() {
        final BasketItem[] items = basketItemsArray;
        if (items != null) {
            for (BasketItem basketItem : items) {
                if (basketItem.timeSaleRestriction) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean anyItemsWithPossibleSubstitution() {
        final BasketItem[] items = basketItemsArray;
        if (items != null) {
            for (BasketItem item : items) {
                if (item.allowSubstitution) {
                    return true;
                }
            }
        }
        return false;
    }

    public BasketCoupon getBasketCoupon() {
        return basketCoupon;
    }

    /**
     * Matches gateway codes case-insensitively and returns the first match, or null when the
     * response had no gateway surcharges or none matches.
     */
    public PaymentGatewaySurcharge getSurchargeForGateway(final String gwCode) {
        final PaymentGatewaySurcharge[] pgSurcharges = paymentGatewaySurcharges;
        if (pgSurcharges != null) {
            for (PaymentGatewaySurcharge surcharge : pgSurcharges) {
                if (surcharge.code.equalsIgnoreCase(gwCode)) {
                    return surcharge;
                }
            }
        }
        return null;
    }

    public BasketDiscount[] getDiscountsArray() {
        return discountsArray;
    }

    public BasketMissedDiscount[] getMissedDiscountsArray() {
        return missedDiscountsArray;
    }

    public double getTotalCost() {
        return costTotal;
    }

    public double getCostSubtotal() {
        return costSubtotal;
    }

    /**
     * Sums line quantities rather than counting lines: lines with quantities 2 and 3 give 5.
     */
    public int computeTotalQuantity() {
        final BasketItem[] items = basketItemsArray;
        if (items != null) {
            int qty = 0;
            for (BasketItem line : items) {
                qty += line.quantity;
            }
            return qty;
        } else {
            return 0;
        }
    }

    /**
     * Clears basket items, surcharges and costs, optionally notifying subscribers.
     */
    public void clear(final boolean broadcastChange) {
        // Only the items, both indexes, surcharges and both costs are reset; coupon, delivery
        // information, discounts, conflicts, recommendations and the other response fields keep
        // their last values.
        basketItemsArray = null;
        // Same lock order as setFromJson: line index first, then item index.
        synchronized (basketItemsMapByLineId) {
            synchronized (basketItemsMapByItemId) {
                basketItemsMapByItemId.clear();
                basketItemsMapByLineId.clear();
            }
        }
        surcharges = null;
        costTotal = 0d;
        costSubtotal = 0d;
        if (broadcastChange) onNext(this);
    }

    public void clear() {
        clear(true);
    }

    public void setFromJson(final JBasket result) {
        setFromJson(result, false);
    }

    /**
     * Precondition: response is non-null. Fields are replaced one after another, and subscribers
     * get a single notification at the end, after the store is selected.
     */
    public void setFromJson(final JBasket response, final boolean updateUserDetails) {
        // Costs are set first. When the response has no lines, the clear() call below resets them
        // to zero and emits an extra notification before the final one.
        costTotal = response.cost_total;
        costSubtotal = response.cost_subtotal;
        if (response.lines != null && response.lines.length > 0) {
            final int len = response.lines.length;
            final BasketItem[] adapterArray = new BasketItem[len];
            synchronized (basketItemsMapByLineId) {
                synchronized (basketItemsMapByItemId) {
                    basketItemsMapByLineId.clear();
                    basketItemsMapByItemId.clear();
                    for (int i = 0; i < len; i++) {
                        final BasketItem bi = new BasketItem(response.lines[i]);
                        adapterArray[i] = bi;
                        basketItemsMapByLineId.put(bi.lineId, bi);
                        if (basketItemsMapByItemId.containsKey(bi.itemId)) {
                            BasketItem[] current = basketItemsMapByItemId.get(bi.itemId);
                            BasketItem[] appended = new BasketItem[current.length + 1];
                            System.arraycopy(current, 0, appended, 0, current.length);
                            appended[current.length] = bi;
                            basketItemsMapByItemId.put(bi.itemId, appended);
                        } else {
                            BasketItem[] first = new BasketItem[]{bi};
                            basketItemsMapByItemId.put(bi.itemId, first);
                        }
                    }
                }
            }

            // The new array is published only after both indexes are rebuilt and their locks
            // released.
            basketItemsArray = adapterArray;

        } else {
            clear();
        }

        // A response without a delivery block keeps the previous deliveryInformation, whereas the
        // coupon and the other optional blocks below are reset to null when absent.
        if (response.delivery != null) {
            deliveryInformation = new DeliveryInformation(response.delivery);
        }

        if (response.coupon != null) {
            basketCoupon = new BasketCoupon(response.coupon);
        } else {
            basketCoupon = null;
        }

        // Delivery details reach the user-details cache only through this two-argument form with
        // true; the one-argument overload never updates them.
        if (updateUserDetails && response.deliveryDetails != null) {
            basketUserDetailsCache.setDeliveryDetailsFromJSON(response.deliveryDetails);
        }

        // surcharges ends up either null or a non-empty array, because an empty lines array is
        // treated like a missing block. When the block is present, its lines array is read without
        // a null check.
        if (response.surcharges != null) {
            int len = response.surcharges.lines.length;
            if (len > 0) {
                Surcharge[] surcharges = new Surcharge[len];
                for (int i = 0; i < len; i++) {
                    surcharges[i] = new Surcharge(response.surcharges.lines[i]);
                }
                this.surcharges = surcharges;
            } else {
                surcharges = null;
            }
        } else {
            surcharges = null;
        }

        // Unlike surcharges, an empty gateway list is kept as an empty array rather than null.
        if (response.paymentGatewaySurcharges != null) {
            int len = response.paymentGatewaySurcharges.length;
            final PaymentGatewaySurcharge[] pgSurcharges = new PaymentGatewaySurcharge[len];
            for (int i = 0; i < len; i++) {
                pgSurcharges[i] = new PaymentGatewaySurcharge(response.paymentGatewaySurcharges[i]);
            }
            paymentGatewaySurcharges = pgSurcharges;
        } else {
            paymentGatewaySurcharges = null;
        }

        if (response.loyaltyPoints != null) {
            loyaltyPoints = new LoyaltyPoints(response.loyaltyPoints);
        } else {
            loyaltyPoints = null;
        }

        menuGroupId = response.menuGroupId;

        basket_item_removed=response.basket_item_removed;
        // Only raises the pending flag; a later response without the flag does not lower it.
        if (basket_item_removed){
            itemRemovedInfoPending=true;
        }
        deliveryAddressUsedCouponRemoved=response.deliveryAddressUsedCouponRemoved;

        // Discounts, missed discounts and checkout conflicts likewise end up either null or
        // non-empty.
        if (response.discounts != null && response.discounts.length > 0) {
            int len = response.discounts.length;
            final BasketDiscount[] discounts = new BasketDiscount[len];
            for (int i = 0; i < len; i++) {
                discounts[i] = new BasketDiscount(response.discounts[i]);
            }
            discountsArray = discounts;
        } else {
            discountsArray = null;
        }

        if (response.missedDiscounts != null && response.missedDiscounts.length > 0) {
            int len = response.missedDiscounts.length;
            missedDiscountsArray = new BasketMissedDiscount[len];
            for (int i = 0; i < len; i++) {
                missedDiscountsArray[i] = new BasketMissedDiscount(response.missedDiscounts[i]);
            }
        } else {
            missedDiscountsArray = null;
        }

        subscriptionType = response.subscriptionType != null ? StoreSubscription.CycleType.fromString(response.subscriptionType) : null;

        this.hasSubscription = response.hasSubscription;
        this.unsavedSubscriptionUpdate = response.unsavedSubscriptionUpdate;

        this.membersDiscount=response.members_discount;
        this.membersDiscountDescription=response.members_discount_description;

        if (response.checkoutConflicts != null && response.checkoutConflicts.length > 0) {
            // A new list is built for each response rather than cleared in place.
            checkoutConflicts = new ArrayList<>();
            for (JBasket.JCheckoutConflict conflictJson : response.checkoutConflicts) {
                checkoutConflicts.add(new CheckoutConflict(conflictJson));
            }
        } else {
            checkoutConflicts = null;
        }

        //  parse the recommended items.
        if (response.recommendations != null){
            recommendedItems=parseRecommendedItems(constants, response.recommendations.items, response.recommendations.imagePaths, response.recommendations.markerImagePaths);
        } else {
            recommendedItems=null;
        }

        this.storePauseMessage=response.storePauseMessage;
        this.tipAmount=response.tipAmount;
        this.tipPercentage=response.tipPercentage;

        // The store is selected before subscribers are notified. If this response had no delivery
        // block, the table-order flag comes from earlier delivery information, or is false when
        // there is none.
        final DeliveryInformation delivery = deliveryInformation;
        storeCache.ensureStoreSelected(response.store_id, delivery != null && delivery.isForTableOrder);
        super.onNext(this);
    }

    /**
     * Returns null for a missing or empty list. Every item gets the same image and marker paths:
     * the configured base URL plus the path ItemCache.getScaledImagePath returns for
     * constants.imageScale. The last three Item constructor arguments are left null.
     */
    private Item[] parseRecommendedItems(final AppConfig constants, final UCItemGetCategories.JItem[] itemsJSON, final UCItemGetCategories.JImagePath[] paths, final UCItemGetCategories.JImagePath[] markersPaths)
    {
        if (itemsJSON != null && itemsJSON.length > 0)
        {
            final String basePath=constants.getImageBaseUrl();
            final String imagePath = basePath + ItemCache.getScaledImagePath(paths, constants.imageScale);
            final String itemMarkerPath = basePath + ItemCache.getScaledImagePath(markersPaths, constants.imageScale);

            final int len=itemsJSON.length;
            final Item[] result = new Item[len];
            for (int i=0; i<len; i++)
            {
                final UCItemGetCategories.JItem jItem = itemsJSON[i];
                final Item item = new Item(jItem, imagePath, itemMarkerPath, null, null,null);
                result[i]=item;
            }

            return result;
        }

        return null;
    }

    /**
     * Uses the same case-insensitive first-match search as getSurchargeForGateway, keyed on the
     * gateway's plainStringForm. It returns the cost, or 0 for a null gateway or no match, so the
     * result can be added to a total directly.
     */
    public double getSurchargesForGateway(final PaymentGateway g) {
        if (g == null) {
            return 0d;
        }
        final PaymentGatewaySurcharge[] pgSurcharges = paymentGatewaySurcharges;
        if (pgSurcharges != null) {
            for (PaymentGatewaySurcharge c : pgSurcharges) {
                if (c.code.equalsIgnoreCase(g.plainStringForm)) {
                    return c.cost;
                }
            }
        }
        return 0d;
    }

    public boolean isForDelivery(){
        return (deliveryInformation!=null && deliveryInformation.isForDelivery);
    }

    /**  returns the weekdays of basket lines that the store's weekday subscription does not offer, or null if there are none
     or the basket is not for a weekday subscription.*/
    public Set<Integer> incompatibleSubscriptionWeekdays(final int storeId, final boolean includeCurrentDay){
        final Store store = storeCache.getStore(storeId);
        final StoreSubscription.CycleType cycleType=subscriptionType;
        final StoreSubscription subscription = storeHelper.findSubscriptionByCycle(store, StoreSubscription.CycleType.WEEKDAYS);
        // Both conditions must hold: the basket's own cycle is WEEKDAYS and the store offers a
        // WEEKDAYS subscription; otherwise the result is null.
        if (cycleType!=null && cycleType==StoreSubscription.CycleType.WEEKDAYS && subscription!=null){
            // includeCurrentDay is passed straight to the subscription, and the allowed days are
            // copied into a HashSet for constant-time lookups.
            final Set<Integer> allowedDays=subscription.getDaysIndexes(includeCurrentDay);
            final Set<Integer> allowedSet = new HashSet<>();
            final Set<Integer> fixingDays = new HashSet<>();
            for(Integer allowed : allowedDays){
                allowedSet.add(allowed);
            }
            final BasketItem[] items = basketItemsArray;
            if (items != null && items.length > 0) {
                for (BasketItem basketItem : items) {
                    // Example: allowed days {1, 2, 3} with lines on days 2 and 5 yields {5}.
                    if (!allowedSet.contains(basketItem.weekday)) {
                        fixingDays.add(basketItem.weekday);
                    }
                }
                final int fix = fixingDays.size();
                if (fix > 0) {
                    return fixingDays;
                }
            }
        }

        return null;
    }

    /**
     * True when any conflict lists this line id; conflicts without line ids are skipped.
     */
    public boolean hasCheckoutConflict(final int lineId){
        if (checkoutConflicts!=null && !checkoutConflicts.isEmpty()) {
            for (CheckoutConflict conflict : checkoutConflicts) {
                if (conflict.lineIds != null && conflict.lineIds.contains(lineId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCheckoutConflicts(){
        return checkoutConflicts!=null && !checkoutConflicts.isEmpty();
    }

    /**
     * Joins non-empty messages with a dashed separator line, so messages "A", "" and "B" give "A",
     * the separator, then "B". Returns an empty string when conflicts exist but none has a
     * message, and null when there are no conflicts.
     */
    public String getCheckoutConflictMessage(){
        if (checkoutConflicts!=null && !checkoutConflicts.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            for (CheckoutConflict conflict : checkoutConflicts) {
                if (conflict.message!=null && !conflict.message.isEmpty()){
                    if (sb.length()>0){
                        sb.append("\n- - - - -\n");
                    }
                    sb.append(conflict.message);
                }
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Returns the array built by the last setFromJson, or null when that response had no
     * recommended items.
     */
    public Item[] getRecommendedItems(){return recommendedItems;}

}
