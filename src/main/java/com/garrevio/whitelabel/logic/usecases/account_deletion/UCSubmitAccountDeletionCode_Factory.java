/*
 * Dagger factory that builds a UCSubmitAccountDeletionCode from a UseCaseDependencies provider.
 * get() fetches the dependencies and passes them to newInstance, so each get() returns a new use
 * case. The static create and newInstance let generated code build the factory or the object
 * directly.
 */
package com.garrevio.whitelabel.logic.usecases.account_deletion;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Provider;

public final class UCSubmitAccountDeletionCode_Factory implements Factory<UCSubmitAccountDeletionCode> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCSubmitAccountDeletionCode_Factory(
      Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSubmitAccountDeletionCode get() {
    // A fresh dependencies object is requested on every call, not cached in the factory.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCSubmitAccountDeletionCode_Factory create(
      Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCSubmitAccountDeletionCode_Factory(useCaseDependenciesProvider);
  }

  public static UCSubmitAccountDeletionCode newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCSubmitAccountDeletionCode(useCaseDependencies);
  }
}
