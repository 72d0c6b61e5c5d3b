/*
 * Produces a Basket through AppModule.provideBasket, feeding it a BasketUserDetailsCache, a
 * StoreCache, a StoreOrderHelper and an AppConfig. The constructor and create only store the
 * module and providers. get() resolves all four providers on every call and routes the results
 * through the static provideBasket, which checks that the module did not return null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketFactory implements dagger.internal.Factory {
  private final AppModule repository;

  private final javax.inject.Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final javax.inject.Provider<StoreCache> storeCacheProvider;

  /**
   * This provider yields a StoreOrderHelper, which reaches the module's provideBasket as its third
   * argument.
   */
  private final javax.inject.Provider<StoreOrderHelper> fragmentProvider;

  private final javax.inject.Provider<AppConfig> appRepositoryProvider;

  public BasketFactory(AppModule repository,
      javax.inject.Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      javax.inject.Provider<StoreCache> storeCacheProvider,
      javax.inject.Provider<StoreOrderHelper> fragmentProvider,
      javax.inject.Provider<AppConfig> appRepositoryProvider) {
    this.repository = repository;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public Basket get() {
    // Nothing is cached here: each call queries the four providers in order and asks the module
    // for a Basket again.
    return provideBasket( repository, basketUserDetailsCacheProvider.get(), storeCacheProvider.get(), fragmentProvider.get(), appRepositoryProvider.get());
  }

  public static BasketFactory create(AppModule repository,
      javax.inject.Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      javax.inject.Provider<StoreCache> storeCacheProvider,
      javax.inject.Provider<StoreOrderHelper> fragmentProvider,
      javax.inject.Provider<AppConfig> appRepositoryProvider) {
    return new BasketFactory(repository, basketUserDetailsCacheProvider, storeCacheProvider, fragmentProvider, appRepositoryProvider);
  }

  /**
   * Lets callers build a Basket without a factory instance; a null from the module method causes a
   * throw rather than a null result.
   */
  public static Basket provideBasket(AppModule instance, BasketUserDetailsCache basketUserDetailsCache,
      StoreCache storeCache, StoreOrderHelper fragment, AppConfig appRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBasket( basketUserDetailsCache, storeCache, fragment, appRepository));
  }
}
