/*
 * Dagger factory that builds a UCTriggerAccountDeletion from a UseCaseDependencies provider. get()
 * fetches the dependencies and passes them to newInstance, so each get() returns a new use case.
 * The static create and newInstance let generated code build the factory or the object directly.
 */
package com.garrevio.whitelabel.logic.usecases.account_deletion;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Provider;

public final class UCTriggerAccountDeletion_Factory implements Factory<UCTriggerAccountDeletion> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCTriggerAccountDeletion_Factory(
      Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCTriggerAccountDeletion get() {
    // The provider is queried on every call, so nothing is cached here.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCTriggerAccountDeletion_Factory create(
      Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCTriggerAccountDeletion_Factory(useCaseDependenciesProvider);
  }

  public static UCTriggerAccountDeletion newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCTriggerAccountDeletion(useCaseDependencies);
  }
}
