/*
 * Supplies PaymentsMethodsCache through AppModule.providePaymentsMethodsCache(). Control runs from
 * get() to providePaymentsMethodsCache() to the static proxy, which makes the module call and
 * checks the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentsMethodsCacheFactory implements Factory<PaymentsMethodsCache> {
  private final AppModule component;

  public PaymentsMethodsCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PaymentsMethodsCache get() {
    return providePaymentsMethodsCache();
  }

  public PaymentsMethodsCache providePaymentsMethodsCache() {
    return proxyProvidePaymentsMethodsCache(component);
  }

  public static PaymentsMethodsCacheFactory create(AppModule component) {
    return new PaymentsMethodsCacheFactory(component);
  }

  public static PaymentsMethodsCache proxyProvidePaymentsMethodsCache(AppModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException on a null result, so this path
    // never sets an injected field of this type to null.
    return Preconditions.checkNotNull(instance.providePaymentsMethodsCache());
  }

}
