/*
 * Supplies a CountryProvider by calling AppModule.provideAddressHelper, which takes no inputs. A
 * null from the module makes the provision fail straight away.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the CountryProvider binding through AppModule.provideAddressHelper; every get() asks the module again.
 */
public final class AddressPresenterProvider_Factory implements Factory<CountryProvider> {
  /**
   * The single source of the value; set once by the constructor.
   */
  private final AppModule module;

  public AddressPresenterProvider_Factory(AppModule module) {
    this.module = module;
  }

  @Override
  public CountryProvider get() {
    return provide(module);
  }

  public static AddressPresenterProvider_Factory create(AppModule module) {
    return new AddressPresenterProvider_Factory(module);
  }

  /**
   * Static form used by get(), so callers holding the module can skip the factory instance.
   */
  public static CountryProvider provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressHelper());
  }
}
