/*
 * Returns the StripePaymentHandler from AppModule.provideStripePaymentHandler() with no other
 * inputs; the factory stores only the module and creates nothing itself.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.util.StripePaymentHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StripePaymentHandlerFactory implements Factory<StripePaymentHandler> {
  private final AppModule component;

  public StripePaymentHandlerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public StripePaymentHandler get() {
    return provideStripePaymentHandler();
  }

  public StripePaymentHandler provideStripePaymentHandler() {
    return proxyProvideStripePaymentHandler(component);
  }

  public static StripePaymentHandlerFactory create(AppModule component) {
    return new StripePaymentHandlerFactory(component);
  }

  public static StripePaymentHandler proxyProvideStripePaymentHandler(AppModule instance) {
    // Preconditions.checkNotNull rejects a null handler with a NullPointerException, so injection
    // fails at once instead of storing null.
    return Preconditions.checkNotNull(instance.provideStripePaymentHandler());
  }

}
