/*
 * Builds UCGalleryGet for Dagger from UseCaseModule.provideGalleryGet. get() reads
 * UseCaseDependencies from its Provider and passes it with the module to the static provide(),
 * which null-checks the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGalleryGet binding through UseCaseModule.provideGalleryGet; every get() asks the module again.
 */
public final class GalleryGetProvider implements Factory<UCGalleryGet> {
  private final UseCaseModule module;
  /**
   * Looked up through the Provider each time get() runs.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public GalleryGetProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGalleryGet get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static GalleryGetProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new GalleryGetProvider(module, useCaseDependenciesProvider);
  }

  public static UCGalleryGet provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryGet(useCaseDependencies));
  }
}
