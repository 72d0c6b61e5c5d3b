/*
 * Builds StoreListViewModel instances for dependency injection. Each of the ten held providers
 * supplies one constructor argument: provide() pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor. create() wraps the ten providers into a
 * factory, and get() satisfies the Factory interface by delegating to provide(). Because
 * newInstance uses new, every get() or provide() call yields a distinct view model; whether the
 * arguments themselves are shared between view models depends on what each Provider returns.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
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
 * Holds providers rather than resolved values, so dependencies are fetched at each provide() call
 * instead of when the factory is built.
 */
public final class CheckoutFactory implements Factory<StoreListViewModel> {
    private final Provider<StoreCache> storeCacheProvider;

    /**
     * Supplies the StoreOrderHelper that becomes the view model's second constructor argument.
     */
    private final Provider<StoreOrderHelper> fragmentProvider;

    private final Provider<UserDetailsCache> userDetailsCacheProvider;

    private final Provider<UCUserSetLocation> setLocationProvider;

    private final Provider<UCUserChangeSelectedStore> changeStoreProvider;

    private final Provider<Basket> basketProvider;

    private final Provider<UCBasketClear> basketClearProvider;

    private final Provider<ItemCache> itemCacheProvider;
    private final Provider<BusinessProfile> businessProfileProvider;
    private final Provider<UCGetSSSPosBusinessBumpTimes> bumpTimesProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory resolves no
     * dependency; a null provider would surface only later, when provide() calls get() on it.
     */
    public CheckoutFactory(
            Provider<StoreCache> storeCacheProvider,
            Provider<StoreOrderHelper> fragmentProvider,
            Provider<UserDetailsCache> userDetailsCacheProvider,
            Provider<UCUserSetLocation> setLocationProvider,
            Provider<UCUserChangeSelectedStore> changeStoreProvider,
            Provider<Basket> basketProvider,
            Provider<UCBasketClear> basketClearProvider,
            Provider<ItemCache> itemCacheProvider,
            Provider<BusinessProfile> businessProfileProvider,
            Provider<UCGetSSSPosBusinessBumpTimes> bumpTimesProvider) {
        this.storeCacheProvider = storeCacheProvider;
        this.fragmentProvider = fragmentProvider;
        this.userDetailsCacheProvider = userDetailsCacheProvider;
        this.setLocationProvider = setLocationProvider;
        this.changeStoreProvider = changeStoreProvider;
        this.basketProvider = basketProvider;
        this.basketClearProvider = basketClearProvider;
        this.itemCacheProvider = itemCacheProvider;
        this.businessProfileProvider = businessProfileProvider;
        this.bumpTimesProvider = bumpTimesProvider;
    }

    /**
     * Interface entry point; it adds nothing beyond provide(), so both return an equivalent fresh
     * view model.
     */
    @Override
    public StoreListViewModel get() {
        return provide();
    }

    /**
     * Calls get() once on each provider, in the order of newInstance's parameters, so one call
     * here makes ten Provider.get() calls. All ten parameter types differ, so a misordered
     * argument fails to compile rather than silently swapping two values.
     */
    public StoreListViewModel provide() {
        return newInstance(
                storeCacheProvider.get(),
                fragmentProvider.get(),
                userDetailsCacheProvider.get(),
                setLocationProvider.get(),
                changeStoreProvider.get(),
                basketProvider.get(),
                basketClearProvider.get(),
                itemCacheProvider.get(),
                businessProfileProvider.get(),
                bumpTimesProvider.get());
    }

    /**
     * Static counterpart to the constructor, taking the same ten providers in the same order.
     */
    public static CheckoutFactory create(
            Provider<StoreCache> storeCacheProvider,
            Provider<StoreOrderHelper> fragmentProvider,
            Provider<UserDetailsCache> userDetailsCacheProvider,
            Provider<UCUserSetLocation> setLocationProvider,
            Provider<UCUserChangeSelectedStore> changeStoreProvider,
            Provider<Basket> basketProvider,
            Provider<UCBasketClear> basketClearProvider,
            Provider<ItemCache> itemCacheProvider,
            Provider<BusinessProfile> businessProfileProvider,
            Provider<UCGetSSSPosBusinessBumpTimes> bumpTimesProvider) {
        return new CheckoutFactory(
                storeCacheProvider,
                fragmentProvider,
                userDetailsCacheProvider,
                setLocationProvider,
                changeStoreProvider,
                basketProvider,
                basketClearProvider,
                itemCacheProvider,
                businessProfileProvider,
                bumpTimesProvider);
    }

    /**
     * Builds the view model from already-resolved values, so code that holds the dependencies can
     * skip the providers. The arguments reach the StoreListViewModel constructor unchanged and in
     * the same order, with no null checks here.
     */
    public static StoreListViewModel newInstance(
            StoreCache storeCache,
            StoreOrderHelper fragmentHelper,
            UserDetailsCache userDetailsCache,
            UCUserSetLocation ucUserSetLocation,
            UCUserChangeSelectedStore ucUserChangeSelectedStore,
            Basket basket,
            UCBasketClear ucBasketClear,
            ItemCache itemCache,
            BusinessProfile businessProfile,
            UCGetSSSPosBusinessBumpTimes bumpTimes) {
        return new StoreListViewModel(
                storeCache,
                fragmentHelper,
                userDetailsCache,
                ucUserSetLocation,
                ucUserChangeSelectedStore,
                basket,
                ucBasketClear,
                itemCache,
                businessProfile,
                bumpTimes);
    }
}
