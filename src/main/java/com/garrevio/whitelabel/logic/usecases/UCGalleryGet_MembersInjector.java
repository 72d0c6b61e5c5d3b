/*
 * Assigns UCGalleryGet's package-private businessProfile and galleryData fields from providers.
 * injectMembers draws one value from each provider, business profile first, and passes it to the
 * static setters. The setters can also be called alone.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.gallery.GalleryData;

import javax.inject.Provider;

public final class UCGalleryGet_MembersInjector implements MembersInjector<UCGalleryGet> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<GalleryData> galleryDataProvider;

  public UCGalleryGet_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider, Provider<GalleryData> galleryDataProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.galleryDataProvider = galleryDataProvider;
  }

  public static MembersInjector<UCGalleryGet> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<GalleryData> galleryDataProvider) {
    return new UCGalleryGet_MembersInjector(businessProfileProvider, galleryDataProvider);
  }

  @Override
  public void injectMembers(UCGalleryGet instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
    // UCGalleryGet writes its categories into this object. Other code sees them only if the
    // provider hands out the same instance those readers use.
    injectGalleryData(instance, galleryDataProvider.get());
  }

  public static void injectBusinessProfile(UCGalleryGet instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectGalleryData(UCGalleryGet instance, GalleryData galleryData) {
    instance.galleryData = galleryData;
  }
}
