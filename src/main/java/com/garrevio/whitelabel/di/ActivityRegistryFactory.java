/*
 * Supplies the ActivityRegistry, typed to BaseActivity, by asking a single AppModule for it on
 * each request. A null from the module is rejected with a NullPointerException when the value is
 * provided, not later where it is used.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ActivityRegistry binding through AppModule.provideActivityRegistry; every get() asks the module again.
 */
public final class ActivityRegistryFactory implements Factory<ActivityRegistry<BaseActivity>> {
  /**
   * Fixed at construction, and the only source of the registry; this factory keeps no value of its
   * own.
   */
  private final AppModule module;

  public ActivityRegistryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityRegistry<BaseActivity> get() {
    return provide(module);
  }

  public static ActivityRegistryFactory create(AppModule module) {
    return new ActivityRegistryFactory(module);
  }

  /**
   * Static, so a caller that already holds the module can get the registry without building a
   * factory.
   */
  public static ActivityRegistry<BaseActivity> provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRegistry());
  }
}
