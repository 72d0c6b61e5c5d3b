/*
 * Supplies a BasketUserDetailsCache from AppModule.provideBasketUserDetailsCache and needs no
 * other dependencies.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;

public final class BasketUserDetailsCacheFactory implements dagger.internal.Factory {
  private final AppModule repository;

  public BasketUserDetailsCacheFactory(AppModule repository) {
    this.repository = repository;
  }

  @Override
  public BasketUserDetailsCache get() {
    return provideBasketUserDetailsCache( repository);
  }

  public static BasketUserDetailsCacheFactory create(AppModule repository) {
    return new BasketUserDetailsCacheFactory(repository);
  }

  /**
   * The module is called on every get(), and a null return becomes an exception from the not-null
   * check rather than being passed on.
   */
  public static BasketUserDetailsCache provideBasketUserDetailsCache(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBasketUserDetailsCache());
  }
}
