/*
 * Static setters that copy one dependency each into a package-visible field of a
 * StorePickerFragment. They keep no state of their own, return nothing and do no null checks, so a
 * null argument is stored as is. Nothing orders the calls among themselves. A field keeps whatever
 * value it already had until its matching method runs, so these must be called before the fragment
 * relies on those fields.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

public final class StorePickerFragmentMembersInjector
{
  /**
   * Overwrites appStyle on every call; calling twice keeps only the second value.
   */
  public static void injectAppStyle(StorePickerFragment paramStorePickerFragment, AppStyle paramAppStyle)
  {
    paramStorePickerFragment.appStyle = paramAppStyle;
  }
  
  public static void injectBasket(StorePickerFragment paramStorePickerFragment, Basket paramBasket)
  {
    paramStorePickerFragment.basket = paramBasket;
  }
  
  /**
   * The method name and the field differ: the UCBasketClear is written to clearBasketUseCase.
   */
  public static void injectBasketClear(StorePickerFragment paramStorePickerFragment, UCBasketClear paramBasketClear)
  {
    paramStorePickerFragment.clearBasketUseCase = paramBasketClear;
  }
  
  public static void injectBusinessProfile(StorePickerFragment paramStorePickerFragment, BusinessProfile paramBusinessProfile)
  {
    paramStorePickerFragment.businessProfile = paramBusinessProfile;
  }
  
  /**
   * The UCUserChangeSelectedStore ends up in selectStoreUseCase, not in a field named after the
   * method.
   */
  public static void injectChangeStore(StorePickerFragment paramStorePickerFragment, UCUserChangeSelectedStore paramChangeSelectedStore)
  {
    paramStorePickerFragment.selectStoreUseCase = paramChangeSelectedStore;
  }
  
  /**
   * The SelectionStack passed as the config store is written to the field progressIndicator.
   */
  public static void injectConfigStore(StorePickerFragment paramStorePickerFragment, SelectionStack paramSelectionStack)
  {
    paramStorePickerFragment.progressIndicator = paramSelectionStack;
  }
  
  public static void injectStoreOrderHelper(StorePickerFragment paramStorePickerFragment, StoreOrderHelper paramStoreOrderHelper)
  {
    paramStorePickerFragment.storeHelper = paramStoreOrderHelper;
  }
  
  public static void injectItemCache(StorePickerFragment paramStorePickerFragment, ItemCache paramItemCache)
  {
    paramStorePickerFragment.itemCache = paramItemCache;
  }
  
  public static void injectPicasso(StorePickerFragment paramStorePickerFragment, Picasso paramPicasso)
  {
    paramStorePickerFragment.picasso = paramPicasso;
  }
  
  /**
   * The StyleSettings given for the session is stored in themeProvider, so code reading the
   * fragment's theme sees whatever was passed here.
   */
  public static void injectSession(StorePickerFragment paramStorePickerFragment, StyleSettings paramStyleSettings)
  {
    paramStorePickerFragment.themeProvider = paramStyleSettings;
  }
  
  public static void injectStoreCache(StorePickerFragment paramStorePickerFragment, StoreCache paramStoreCache)
  {
    paramStorePickerFragment.storeCache = paramStoreCache;
  }
  
  public static void injectUserDetails(StorePickerFragment paramStorePickerFragment, UserDetailsCache paramUserDetailsCache)
  {
    paramStorePickerFragment.userDetailsCache = paramUserDetailsCache;
  }
}
