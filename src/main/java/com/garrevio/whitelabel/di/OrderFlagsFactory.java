/*
 * Supplies OrderFlags from AppModule.provideOrderFlags, passing a WhitelabelApp resolved from its
 * provider whenever get() runs and null-checking the result in the static provide.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.preferences.OrderFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the OrderFlags binding through AppModule.provideOrderFlags; every get() asks the module again.
 */
public final class OrderFlagsFactory implements Factory<OrderFlags> {
  private final AppModule module;

  /**
   * Read only in get(), so the app is looked up per request.
   */
  private final Provider<WhitelabelApp> appProvider;

  public OrderFlagsFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Caches nothing.
   */
  @Override
  public OrderFlags get() {
    return provide(module, appProvider.get());
  }

  public static OrderFlagsFactory create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new OrderFlagsFactory(module, appProvider);
  }

  /**
   * NullPointerException from checkNotNullFromProvides if the module returns null.
   */
  public static OrderFlags provide(AppModule instance, WhitelabelApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderFlags(app));
  }
}
