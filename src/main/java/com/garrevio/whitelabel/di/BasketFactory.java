package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class BasketFactory implements a.a.e_2 {
  private final AppModule repository;

  private final javax.a.a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final javax.a.a_2<StoreCache> storeCacheProvider;

  private final javax.a.a_2<StoreOrderHelper> fragmentProvider;

  private final javax.a.a_2<AppConfig> appRepositoryProvider;

  /**
   * Each provider has a distinct generic type, so swapping two of them fails to compile. The order
   * must still match create() and provideBasket().
   */
  public BasketFactory(AppModule repository,
      javax.a.a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      javax.a.a_2<StoreCache> storeCacheProvider,
      javax.a.a_2<StoreOrderHelper> fragmentProvider,
      javax.a.a_2<AppConfig> appRepositoryProvider) {
    this.repository = repository;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public Basket get() {
    // All four providers are read on every call. The StoreOrderHelper from fragmentProvider
    // reaches the module as its third argument.
    return provideBasket( repository, basketUserDetailsCacheProvider.get(), storeCacheProvider.get(), fragmentProvider.get(), appRepositoryProvider.get());
  }

  public static BasketFactory create(AppModule repository,
      javax.a.a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      javax.a.a_2<StoreCache> storeCacheProvider,
      javax.a.a_2<StoreOrderHelper> fragmentProvider,
      javax.a.a_2<AppConfig> appRepositoryProvider) {
    return new BasketFactory(repository, basketUserDetailsCacheProvider, storeCacheProvider, fragmentProvider, appRepositoryProvider);
  }

  public static Basket provideBasket(AppModule instance, BasketUserDetailsCache basketUserDetailsCache,
      StoreCache storeCache, StoreOrderHelper fragment, AppConfig appRepository) {
    return a.a.j.b(instance.provideBasket( basketUserDetailsCache, storeCache, fragment, appRepository));
  }
}
