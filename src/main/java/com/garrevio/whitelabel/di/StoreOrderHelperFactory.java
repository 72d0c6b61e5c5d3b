/*
 * Supplies a StoreOrderHelper on each request by calling the module method
 * provideCheckoutHelper(), holding nothing but the module reference.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreOrderHelperFactory implements Factory<StoreOrderHelper> {
  private final AppModule component;

  public StoreOrderHelperFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public StoreOrderHelper get() {
    return provideStoreOrderHelper();
  }

  public StoreOrderHelper provideStoreOrderHelper() {
    return proxyProvideStoreOrderHelper(component);
  }

  public static StoreOrderHelperFactory create(AppModule component) {
    return new StoreOrderHelperFactory(component);
  }

  public static StoreOrderHelper proxyProvideStoreOrderHelper(AppModule instance) {
    // The module method named provideCheckoutHelper is the source for this type; a null return
    // throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCheckoutHelper());
  }

}
