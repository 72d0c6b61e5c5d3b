/*
 * Supplies a BusinessProfile by delegating to AppModule.provideBusinessProfile, with no further
 * inputs.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class BusinessProfileFactory implements dagger.internal.Factory {
  private final AppModule repository;

  public BusinessProfileFactory(AppModule repository) {
    this.repository = repository;
  }

  @Override
  public BusinessProfile get() {
    return provideBusinessProfile( repository);
  }

  public static BusinessProfileFactory create(AppModule repository) {
    return new BusinessProfileFactory(repository);
  }

  /**
   * Each get() lands here; a null from the module makes the not-null check throw, so an injected
   * BusinessProfile is never null.
   */
  public static BusinessProfile provideBusinessProfile(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBusinessProfile());
  }
}
