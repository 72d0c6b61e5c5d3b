/*
 * Yields UCItemGetCategories by resolving UseCaseDependencies lazily and passing it, with the
 * stored module, to provideItemGetCategories; the static provide guards against a null return.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCItemGetCategories binding through UseCaseModule.provideItemGetCategories; every get() asks the module again.
 */
public final class ItemCategoriesProvider implements Factory<UCItemGetCategories> {
  /**
   * The same module object is reused by every get() on this factory.
   */
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ItemCategoriesProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * No memoisation: repeated calls go through the provider and the module again.
   */
  @Override
  public UCItemGetCategories get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ItemCategoriesProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ItemCategoriesProvider(module, useCaseDependenciesProvider);
  }

  /**
   * NullPointerException from checkNotNullFromProvides if the module returns null.
   */
  public static UCItemGetCategories provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemGetCategories(useCaseDependencies));
  }
}
