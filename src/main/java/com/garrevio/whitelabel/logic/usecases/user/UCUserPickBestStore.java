/*
 * Chooses a store for the user from the stores the store cache lists by distance, and reports it
 * with the order method that store supports. A delivery pass over the list fills bestOpenStore,
 * bestMatchStore and possibly menuGroupCompatibleStore. A collection pass runs only when the
 * delivery pass found nothing, or found no store for the basket's menu group. A fixed priority
 * order and three fallback scans then settle the best store. When the business profile uses the
 * ORDER_METHOD interface, the helper method then reshapes that result around the order method
 * already held in the store cache.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import java.util.List;

import org.joda.time.DateTime;

import rx.Single;

public final class UCUserPickBestStore extends UseCase<Void, UCUserPickBestStore.Outcome> {



    /**
     * The inject call must run here, before any request, because the selection logic reads every
     * one of its fields from it.
     */
    public UCUserPickBestStore(UseCaseDependencies dependencies) {
        super(dependencies, null); /*no json file required*/
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Outcome> requestRaw(Void aVoid) {

        // fromCallable defers the whole selection until the Single is subscribed, so the stores,
        // basket and profile are read at that moment, and an exception thrown inside arrives as an
        // error on the Single.
        return Single.fromCallable(() -> {

            // Every availability check in this method uses this one timestamp, so all stores are
            // judged against the same instant.
            DateTime selectedDate = AppUtils.now();

            List<Store> storesByDistance = storeCache.getStoresByDistance();

            final BasketItem[] items = basket.basketItemsArray;
            // A null or zero-length item array counts as an empty basket, and an empty basket
            // turns off menu-group matching in both passes.
            boolean basketHasItems =
                    items != null &&
                            items.length > 0;

            Store menuGroupCompatibleStore = null;
            Store bestOpenStore = null;
            Store bestMatchStore = null;

            // Only the delivery pass or the delivery fallbacks set DELIVERY. The collection pass
            // writes COLLECTION only when it finds a menu-group match.
            OrderMethod orderMethod = OrderMethod.COLLECTION;

            if(!storesByDistance.isEmpty()) {

                // Delivery pass: stores with a holiday message, or not available for delivery at
                // selectedDate, are skipped. The first open store becomes bestOpenStore, and the
                // first available but closed store becomes bestMatchStore; either one sets
                // DELIVERY.
                for (Store store : storesByDistance) {

                    if(!storeHelper.hasHolidayMessage(store)
                            && storeHelper.isAvailableForOrder(store, OrderMethod.DELIVERY, selectedDate)
                    ) {

                        if(store.deliveryRedirect != null) {
                            store.deliveryRedirect.isNonEmpty();
                        }

                        if(storeHelper.isOpenFor(store, true, selectedDate)) {

                            if(bestOpenStore == null) {
                                orderMethod = OrderMethod.DELIVERY;
                                bestOpenStore = store;
                            }

                            // without menu groups the first open store is enough
                            if(!businessProfile.useMenuGroups || !basketHasItems) {
                                break;
                            }

                            // A match needs the basket's menu group, and the store must either be
                            // the first open one or the profile must list all delivering stores in
                            // the picker. Otherwise a later open store in the right group is
                            // passed over and the loop goes on.
                            if(basket.menuGroupId == store.menuGroupId
                                    && (store == bestOpenStore || businessProfile.storePickerHasAllDeliveryingStores)) {
                                menuGroupCompatibleStore = store;
                                break;
                            }

                        } else if(bestMatchStore == null) {
                            orderMethod = OrderMethod.DELIVERY;
                            bestMatchStore = store;
                            // don't break
                        }
                    }

                }

            }

            // Example: stores A, B, C by distance, basket menu group 5. A is open for delivery in
            // group 2, B is available for delivery but closed, and C takes collections in group 5.
            // The delivery pass sets bestOpenStore to A and bestMatchStore to B, with no match, so
            // this pass runs and takes C as menuGroupCompatibleStore with COLLECTION.
            if(bestOpenStore == null && bestMatchStore == null
                    || (businessProfile.useMenuGroups && basketHasItems && menuGroupCompatibleStore == null)
            ) {

                for (Store store : storesByDistance) {


                    // Under either next-working-days order time model, a store with a holiday
                    // message is still considered for collection.
                    boolean supportsBackdatedOrders =businessProfile.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS ||
                            businessProfile.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT;

                    if((!storeHelper.hasHolidayMessage(store) || supportsBackdatedOrders) && storeHelper.isAvailableForOrder(store, OrderMethod.COLLECTION, selectedDate)) {

                        // This is filled only if the delivery pass left it empty, so a delivery
                        // candidate keeps priority over a collection one.
                        if(bestMatchStore == null) {
                            bestMatchStore = store;
                        }

                        if(!businessProfile.useMenuGroups || !basketHasItems) {
                            break;
                        }

                        if(basket.menuGroupId == store.menuGroupId) {
                            orderMethod = OrderMethod.COLLECTION;
                            menuGroupCompatibleStore = store;
                            break;
                        }

                    }
                }

            }

            Store bestStore = null;
            // Priority order: first a menu-group match, kept only if the profile lists all
            // delivering stores or the store is available for collection; then bestOpenStore; then
            // bestMatchStore. In the example above C wins, with COLLECTION.
            if (businessProfile.useMenuGroups && menuGroupCompatibleStore != null && (businessProfile.storePickerHasAllDeliveryingStores || storeHelper.isAvailableForOrder(menuGroupCompatibleStore, OrderMethod.COLLECTION, selectedDate))) {
                bestStore = menuGroupCompatibleStore;
            } else if (bestOpenStore != null) {
                bestStore = bestOpenStore;
            } else if (bestMatchStore != null) {
                bestStore = bestMatchStore;
            } else if (!storesByDistance.isEmpty()) {

                // nothing matched above: fall back to any store with an order time for delivery, then collection, then a delivery opening

                for (Store store : storesByDistance) {
                    if (storeHelper.isAvailableForOrder(store, OrderMethod.DELIVERY, selectedDate) || storeHelper.hasOpenOrderTime(store, OrderMethod.DELIVERY, selectedDate)) {
                        bestStore = store;
                        orderMethod = OrderMethod.DELIVERY;
                        break;
                    }
                }

                // Reaching the fallbacks means neither pass found a store, so orderMethod is still
                // COLLECTION, and this scan leaves it that way.
                if (bestStore == null) {

                    for (Store store : storesByDistance) {
                        if (storeHelper.isAvailableForOrder(store, OrderMethod.COLLECTION, selectedDate) || storeHelper.hasOpenOrderTime(store, OrderMethod.COLLECTION, selectedDate)) {
                            bestStore = store;
                            break;
                        }
                    }

                }
                // Last resort: any store that reports a delivery opening, with no date involved.
                // If this also finds nothing, bestStore stays null and the outcome is empty.
                if (bestStore == null) {

                    for (Store store : storesByDistance) {
                        if (storeHelper.hasDeliveryOpening(store)) {
                            bestStore = store;
                            orderMethod = OrderMethod.DELIVERY;
                            break;
                        }
                    }

                }

            }

            // This flag does not depend on the chosen store. It is true if any listed store has
            // deliveries and its user-location data says it can deliver; an empty list gives
            // false.
            boolean postcodeIsCoveredByDelivery = false;
            if (!storesByDistance.isEmpty()) {

                for (Store store : storesByDistance) {
                    if (store.hasDeliveries && store.getStoreUserLocationData() != null && store.getStoreUserLocationData().canDeliver) {
                        postcodeIsCoveredByDelivery = true;
                        break;
                    }
                }

            }

            if (businessProfile.appInterfaceType == AppInterfaceType.ORDER_METHOD) {

                // foundOpenDeliveryStore is true only when the cached order method is not
                // COLLECTION and the selection above ended on DELIVERY. bestStore is passed in as
                // the helper's bestMatchStore.
                return getBestOutcomeForOrderMethodFirstFlow(OrderMethod.COLLECTION != storeCache.orderMethod && orderMethod == OrderMethod.DELIVERY, bestStore, bestOpenStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, storesByDistance);

            } else {

                // A null bestStore gives an outcome with every store null and no order method, and
                // it reports no delivery coverage even if coverage was found above.
                return bestStore != null ? new Outcome(bestStore, bestOpenStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, orderMethod) : new Outcome(null, null, null, false, null);

            }


        });

    }

    /**
     * Fits the selection to the order method the user already chose in storeCache. A null choice,
     * or any value other than COLLECTION or DELIVERY, gives the empty outcome. The availability
     * checks here read DateTime.now() at the moment of each check.
     */
    private Outcome getBestOutcomeForOrderMethodFirstFlow(boolean foundOpenDeliveryStore, Store bestMatchStore, Store bestOpenStore, Store menuGroupCompatibleStore, boolean postcodeIsCoveredByDelivery, List<Store> storesByDistance) {

        if (storeCache.orderMethod == null) {
            return new Outcome(null, null, null, false, null);
        }

        if (storeCache.orderMethod == OrderMethod.COLLECTION || storeCache.orderMethod == OrderMethod.DELIVERY) {

            boolean initiallyChoseDelivery = storeCache.orderMethod == OrderMethod.DELIVERY;

            // Delivery was chosen and an open delivery store was found: the store is kept only if
            // it has deliveries and is available for delivery now. Otherwise the empty outcome is
            // returned at once, and the collection suggestion below is skipped.
            if (initiallyChoseDelivery && foundOpenDeliveryStore) {

                if (bestMatchStore != null && bestMatchStore.hasDeliveries && storeHelper.isAvailableForOrder(bestMatchStore, OrderMethod.DELIVERY, DateTime.now())) {

                    return new Outcome(bestMatchStore, bestOpenStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, OrderMethod.DELIVERY);

                }

                return new Outcome(null, null, null, false, null);

            }

            else if (initiallyChoseDelivery && !foundOpenDeliveryStore) {

                // pick the nearest store that delivers and is available for delivery

                for (Store possiblyTheSelectedStore : storesByDistance) {
                    if (possiblyTheSelectedStore.hasDeliveries && storeHelper.isAvailableForOrder(possiblyTheSelectedStore, OrderMethod.DELIVERY, DateTime.now())) {

                        // The found store fills both bestMatchStore and bestOpenStore. If no store
                        // qualifies, control falls through to the collection suggestion check.
                        return new Outcome(possiblyTheSelectedStore, possiblyTheSelectedStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, OrderMethod.DELIVERY);

                    }
                }

            }

            else if (!initiallyChoseDelivery && !foundOpenDeliveryStore) {

                // Here bestMatchStore is accepted on hasCollections alone, with no availability
                // check.
                if (bestMatchStore != null && bestMatchStore.hasCollections) {

                    return new Outcome(bestMatchStore, bestOpenStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, OrderMethod.COLLECTION);

                }

                // otherwise pick the nearest store available for collections
                for (Store possiblyTheNewBestMatchStore : storesByDistance) {
                    if (possiblyTheNewBestMatchStore.hasCollections && storeHelper.isAvailableForOrder(possiblyTheNewBestMatchStore, OrderMethod.COLLECTION, DateTime.now())) {

                        // The fallback store fills all three store slots of the outcome.
                        return new Outcome(possiblyTheNewBestMatchStore, possiblyTheNewBestMatchStore, possiblyTheNewBestMatchStore, postcodeIsCoveredByDelivery, OrderMethod.COLLECTION);

                    }
                }

            }

            else if (!initiallyChoseDelivery && foundOpenDeliveryStore) {

                for (Store possiblyTheNewBestMatchStore : storesByDistance) {
                    if (possiblyTheNewBestMatchStore.hasCollections && storeHelper.isAvailableForOrder(possiblyTheNewBestMatchStore, OrderMethod.DELIVERY, DateTime.now())) {

                        return new Outcome(possiblyTheNewBestMatchStore, possiblyTheNewBestMatchStore, menuGroupCompatibleStore, postcodeIsCoveredByDelivery, OrderMethod.COLLECTION);

                    }
                }

            }

            // delivery was chosen but the best store can take collections: suggest collection instead
            if (initiallyChoseDelivery && bestMatchStore != null && bestMatchStore.hasCollections && storeHelper.isAvailableForOrder(bestMatchStore, OrderMethod.COLLECTION, DateTime.now())) {
                // This is reached only when delivery was chosen, no open delivery store was found
                // and the scan above found no delivering store. The result carries no store and no
                // order method.
                postcodeIsCoveredByDelivery = false;
                return new Outcome(null, null, null, postcodeIsCoveredByDelivery, null, true);
            }

        }

        // Reached for an order method other than COLLECTION or DELIVERY, or when a branch found no
        // store and the collection suggestion did not apply.
        return new Outcome(null, null, null, false, null);


    }

    /**
     * Result of the pick. Any store field may be null, and an outcome with all stores null and no
     * order method means no store could be chosen.
     */
    public static final class Outcome {

        public final Store bestMatchStore;
        public final Store bestOpenStore;

        public final Store menuGroupCompatibleStore;

        // the order method that supports the best store.
        public final OrderMethod bestMatchStoreOrderMethod;

        // true if any nearby store with deliveries can deliver to the user's location
        public final boolean postcodeCoveredByDelivery;

        // set when delivery was chosen but only a collection is possible at the best store
        public final boolean suggestCollectionInstead;

        /**
         * The five-argument form always clears suggestCollectionInstead. In both constructors
         * postcodeCoveredByDelivery comes before the order method.
         */
        Outcome(Store bestMatchStore, Store bestOpenStore, Store menuGroupCompatibleStore, boolean postcodeCoveredByDelivery, OrderMethod bestMatchStoreOrderMethod) {
            this.bestMatchStore = bestMatchStore;
            this.bestOpenStore = bestOpenStore;
            this.menuGroupCompatibleStore = menuGroupCompatibleStore;
            this.bestMatchStoreOrderMethod = bestMatchStoreOrderMethod;
            this.postcodeCoveredByDelivery = postcodeCoveredByDelivery;
            this.suggestCollectionInstead = false;
        }

        Outcome(Store bestMatchStore, Store bestOpenStore, Store menuGroupCompatibleStore, boolean postcodeCoveredByDelivery, OrderMethod bestMatchStoreOrderMethod, boolean suggestCollectionInstead) {
            this.bestMatchStore = bestMatchStore;
            this.bestOpenStore = bestOpenStore;
            this.menuGroupCompatibleStore = menuGroupCompatibleStore;
            this.bestMatchStoreOrderMethod = bestMatchStoreOrderMethod;
            this.postcodeCoveredByDelivery = postcodeCoveredByDelivery;
            this.suggestCollectionInstead = suggestCollectionInstead;
        }

    }

    /**
     * These package-private fields are set by the members injector during the constructor's inject
     * call; the injector assigns them directly, so it must stay in this package.
     */
    BusinessProfile businessProfile;

    Basket basket;

    StoreCache storeCache;

    UCUserChangeSelectedStore ucUserChangeSelectedStore;

    WhitelabelApp app;

    UserDetailsCache userDetailsCache;

    StoreOrderHelper storeHelper;

}
