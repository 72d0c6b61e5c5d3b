package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.t;

/**
 * This follows the same pattern for HelperPresenter: plain field assignments with no checks, so
 * its five fields must stay non-private and HelperPresenter must stay in this package.
 */
public final class HelperPresenterInjector implements a.b_2<HelperPresenter> {
  public static void injectPicassoProvider(HelperPresenter instance,
      a.a_2<t> picassoProvider) {
    instance.picassoProvider = picassoProvider;
  }

  public static void injectProfileProvider(HelperPresenter instance,
      a.a_2<BusinessProfile> profileProvider) {
    instance.profileProvider = profileProvider;
  }

  public static void injectAppStyleProvider(HelperPresenter instance,
      a.a_2<AppStyle> appStyleProvider) {
    instance.appStyleProvider = appStyleProvider;
  }

  public static void injectPagerStateProvider(HelperPresenter instance,
      a.a_2<StyleSettings> pagerStateProvider) {
    instance.pagerStateProvider = pagerStateProvider;
  }

  public static void injectStoreCacheProvider(HelperPresenter instance,
      a.a_2<StoreCache> storeCacheProvider) {
    instance.storeCacheProvider = storeCacheProvider;
  }
}
