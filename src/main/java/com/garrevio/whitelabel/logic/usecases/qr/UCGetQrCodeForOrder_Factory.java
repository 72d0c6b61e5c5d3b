/*
 * Supplies UCGetQrCodeForOrder objects to Dagger's object graph: create wraps a provider of the
 * use-case dependencies, and get fetches them at call time and hands them to newInstance.
 */
package com.garrevio.whitelabel.logic.usecases.qr;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCGetQrCodeForOrder through its constructor; every get() builds a new instance.
 */
public final class UCGetQrCodeForOrder_Factory implements Factory<UCGetQrCodeForOrder> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCGetQrCodeForOrder_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetQrCodeForOrder get() {
    // The dependencies are read from the provider per call, not stored, so each new use case gets
    // what the provider returns at that moment.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCGetQrCodeForOrder_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCGetQrCodeForOrder_Factory(useCaseDependenciesProvider);
  }

  /**
   * Static, so the use case can be built directly from dependencies without a provider.
   */
  public static UCGetQrCodeForOrder newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCGetQrCodeForOrder(useCaseDependencies);
  }
}
