/*
 * Dagger factory for the bump-times use case. It keeps one provider of UseCaseDependencies; each
 * get() pulls a value from it and builds a new instance through newInstance, so instances are not
 * shared between calls. create is the static entry that wires the provider in.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UCGetSSSPosBusinessBumpTimes_Factory implements Factory<UCGetSSSPosBusinessBumpTimes> {
  private final Provider<UseCaseDependencies> dependenciesProvider;

  public UCGetSSSPosBusinessBumpTimes_Factory(Provider<UseCaseDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public UCGetSSSPosBusinessBumpTimes get() {
    return newInstance(dependenciesProvider.get());
  }

  public static UCGetSSSPosBusinessBumpTimes_Factory create(Provider<UseCaseDependencies> dependenciesProvider) {
    return new UCGetSSSPosBusinessBumpTimes_Factory(dependenciesProvider);
  }

  public static UCGetSSSPosBusinessBumpTimes newInstance(UseCaseDependencies dependencies) {
    return new UCGetSSSPosBusinessBumpTimes(dependencies);
  }

}
