/*
 * Supplies PendingUpdateStore via AppModule.providePendingUpdateStore, which takes no arguments,
 * so the factory holds only the module and adds a null check on the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the PendingUpdateStore binding through AppModule.providePendingUpdateStore; every get() asks the module again.
 */
public final class PendingUpdateStoreFactory implements Factory<PendingUpdateStore> {
  private final AppModule module;

  public PendingUpdateStoreFactory(AppModule module) {
    this.module = module;
  }

  /**
   * No result is stored here, so sharing depends on the module.
   */
  @Override
  public PendingUpdateStore get() {
    return provide(module);
  }

  public static PendingUpdateStoreFactory create(AppModule module) {
    return new PendingUpdateStoreFactory(module);
  }

  /**
   * NullPointerException if the module returns null.
   */
  public static PendingUpdateStore provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePendingUpdateStore());
  }
}
