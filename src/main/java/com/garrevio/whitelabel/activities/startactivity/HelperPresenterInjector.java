/*
 * Static setters, one per dependency, each write a dagger.Lazy provider straight into the matching
 * package-visible field of a HelperPresenter. No provider is resolved here, so each dependency is
 * built only when the presenter first calls get() on it.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

public final class HelperPresenterInjector {
  public static void injectPicassoProvider(HelperPresenter instance,
      dagger.Lazy<Picasso> picassoProvider) {
    instance.picassoProvider = picassoProvider;
  }

  public static void injectProfileProvider(HelperPresenter instance,
      dagger.Lazy<BusinessProfile> profileProvider) {
    instance.profileProvider = profileProvider;
  }

  public static void injectAppStyleProvider(HelperPresenter instance,
      dagger.Lazy<AppStyle> appStyleProvider) {
    instance.appStyleProvider = appStyleProvider;
  }

  public static void injectPagerStateProvider(HelperPresenter instance,
      dagger.Lazy<StyleSettings> pagerStateProvider) {
    // The StyleSettings provider is stored in the field named pagerStateProvider.
    instance.pagerStateProvider = pagerStateProvider;
  }

  public static void injectStoreCacheProvider(HelperPresenter instance,
      dagger.Lazy<StoreCache> storeCacheProvider) {
    instance.storeCacheProvider = storeCacheProvider;
  }
}
