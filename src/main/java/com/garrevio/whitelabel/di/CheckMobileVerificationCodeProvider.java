/*
 * Supplies UCCheckMobileVerificationCode to Dagger by delegating to UseCaseModule. Data flows from
 * the dependency Provider through get() into the static provide(), which calls the module and
 * null-checks what it returns. The constructor and create() do nothing but store the two
 * references.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCCheckMobileVerificationCode binding through UseCaseModule.provideCheckMobileVerificationCode; every get() asks the module again.
 */
public final class CheckMobileVerificationCodeProvider implements Factory<UCCheckMobileVerificationCode> {
  private final UseCaseModule module;
  /**
   * A Provider, not a value: the UseCaseDependencies instance is requested anew on every get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public CheckMobileVerificationCodeProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCheckMobileVerificationCode get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static CheckMobileVerificationCodeProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new CheckMobileVerificationCodeProvider(module, useCaseDependenciesProvider);
  }

  public static UCCheckMobileVerificationCode provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // If provideCheckMobileVerificationCode returns null, checkNotNullFromProvides throws
    // NullPointerException rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckMobileVerificationCode(useCaseDependencies));
  }
}
