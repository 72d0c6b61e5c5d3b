/*
 * Builds OrderMethodViewModel instances for dependency injection from twelve providers, one per
 * constructor argument. provide() calls get() on every provider and passes the results to
 * newInstance, which invokes the view model constructor. get() is the Factory interface entry and
 * simply delegates to provide(), while create() is the static way to build the factory itself.
 * Every provide() call constructs a new view model; whether its dependencies are fresh or shared
 * depends on each Provider's own behaviour.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen;

import com.garrevio.whitelabel.activities.startactivity.ResourceProvider;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps providers rather than values, so nothing is resolved until a view model is requested.
 */
public final class StartScreenFactory implements Factory<OrderMethodViewModel> {
    private final Provider<BusinessProfile> businessProfileProvider;

    /**
     * Supplies the StoreOrderHelper passed to the view model as its fragmentHelper argument.
     */
    private final Provider<StoreOrderHelper> fragmentProvider;

    private final Provider<StoreCache> storeCacheProvider;

    private final Provider<UserDetailsCache> userDetailsCacheProvider;

    private final Provider<UCUserSetLocation> setLocationProvider;

    private final Provider<UCUserChangeSelectedStore> changeStoreProvider;

    private final Provider<Basket> basketProvider;

    private final Provider<UCBasketClear> basketClearProvider;

    private final Provider<ItemCache> itemCacheProvider;

    /**
     * Supplies the UCBasketGet use case; this view model takes it in addition to the basket
     * dependencies the checkout factory also uses.
     */
    private final Provider<UCBasketGet> basketGetProvider;

    /**
     * Supplies the SelectionStack passed to newInstance as its model argument.
     */
    private final Provider<SelectionStack> modelProvider;

    /**
     * Supplies the ResourceProvider passed to newInstance as its activity argument.
     */
    private final Provider<ResourceProvider> activityProvider;

    /**
     * Only assigns the twelve providers and invokes none of them, so a null provider goes
     * unnoticed until provide() calls get() on it.
     */
    public StartScreenFactory(
            Provider<BusinessProfile> businessProfileProvider,
            Provider<StoreOrderHelper> fragmentProvider,
            Provider<StoreCache> storeCacheProvider,
            Provider<UserDetailsCache> userDetailsCacheProvider,
            Provider<UCUserSetLocation> setLocationProvider,
            Provider<UCUserChangeSelectedStore> changeStoreProvider,
            Provider<Basket> basketProvider,
            Provider<UCBasketClear> basketClearProvider,
            Provider<ItemCache> itemCacheProvider,
            Provider<UCBasketGet> basketGetProvider,
            Provider<SelectionStack> modelProvider,
            Provider<ResourceProvider> activityProvider) {
        this.businessProfileProvider = businessProfileProvider;
        this.fragmentProvider = fragmentProvider;
        this.storeCacheProvider = storeCacheProvider;
        this.userDetailsCacheProvider = userDetailsCacheProvider;
        this.setLocationProvider = setLocationProvider;
        this.changeStoreProvider = changeStoreProvider;
        this.basketProvider = basketProvider;
        this.basketClearProvider = basketClearProvider;
        this.itemCacheProvider = itemCacheProvider;
        this.basketGetProvider = basketGetProvider;
        this.modelProvider = modelProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Interface entry point that adds nothing beyond provide().
     */
    @Override
    public OrderMethodViewModel get() {
        return provide();
    }

    /**
     * Resolves each provider once, in newInstance's parameter order, so one request makes twelve
     * Provider.get() calls. All twelve parameter types differ, so swapping two arguments fails to
     * compile instead of passing a value to the wrong slot. Any exception thrown by a provider
     * propagates out of this call before a view model is constructed.
     */
    public OrderMethodViewModel provide() {
        return newInstance(
                businessProfileProvider.get(),
                fragmentProvider.get(),
                storeCacheProvider.get(),
                userDetailsCacheProvider.get(),
                setLocationProvider.get(),
                changeStoreProvider.get(),
                basketProvider.get(),
                basketClearProvider.get(),
                itemCacheProvider.get(),
                basketGetProvider.get(),
                modelProvider.get(),
                activityProvider.get());
    }

    /**
     * Static counterpart to the constructor, taking the providers in the same order.
     */
    public static StartScreenFactory create(
            Provider<BusinessProfile> businessProfileProvider,
            Provider<StoreOrderHelper> fragmentProvider,
            Provider<StoreCache> storeCacheProvider,
            Provider<UserDetailsCache> userDetailsCacheProvider,
            Provider<UCUserSetLocation> setLocationProvider,
            Provider<UCUserChangeSelectedStore> changeStoreProvider,
            Provider<Basket> basketProvider,
            Provider<UCBasketClear> basketClearProvider,
            Provider<ItemCache> itemCacheProvider,
            Provider<UCBasketGet> basketGetProvider,
            Provider<SelectionStack> modelProvider,
            Provider<ResourceProvider> activityProvider) {
        return new StartScreenFactory(
                businessProfileProvider,
                fragmentProvider,
                storeCacheProvider,
                userDetailsCacheProvider,
                setLocationProvider,
                changeStoreProvider,
                basketProvider,
                basketClearProvider,
                itemCacheProvider,
                basketGetProvider,
                modelProvider,
                activityProvider);
    }

    /**
     * Constructs the view model from already-resolved values, so callers holding the dependencies
     * can bypass the providers. The twelve values are forwarded to the OrderMethodViewModel
     * constructor unchanged, in the same order, without null checks.
     */
    public static OrderMethodViewModel newInstance(
            BusinessProfile businessProfile,
            StoreOrderHelper fragmentHelper,
            StoreCache storeCache,
            UserDetailsCache userDetailsCache,
            UCUserSetLocation ucUserSetLocation,
            UCUserChangeSelectedStore ucUserChangeSelectedStore,
            Basket basket,
            UCBasketClear ucBasketClear,
            ItemCache itemCache,
            UCBasketGet ucBasketGet,
            SelectionStack model,
            ResourceProvider activity) {
        return new OrderMethodViewModel(
                businessProfile,
                fragmentHelper,
                storeCache,
                userDetailsCache,
                ucUserSetLocation,
                ucUserChangeSelectedStore,
                basket,
                ucBasketClear,
                itemCache,
                ucBasketGet,
                model,
                activity);
    }
}
