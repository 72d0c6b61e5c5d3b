/*
 * Static setters that fill the package-visible fields of a StorePickerFragmentForTable, one
 * dependency per method, with no checks and no state kept here. Compared with the store picker
 * fragment's injector, this one also supplies a basket getter, a location setter and an AppConfig.
 * The fragment's matching field stays at its prior value until the call is made. Several method
 * names do not match the field they write, so the field each one fills is noted below.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

public final class StorePickerTableMembersInjector
{
  public static void injectBusinessProfile(StorePickerFragmentForTable paramFragment, BusinessProfile paramBusinessProfile)
  {
    paramFragment.businessProfile = paramBusinessProfile;
  }
  
  /**
   * The StyleSettings is stored in styleProvider, while the plain fragment's injector puts the
   * same type into themeProvider.
   */
  public static void injectSession(StorePickerFragmentForTable paramFragment, StyleSettings paramStyleSettings)
  {
    paramFragment.styleProvider = paramStyleSettings;
  }
  
  public static void injectStoreCache(StorePickerFragmentForTable paramFragment, StoreCache paramStoreCache)
  {
    paramFragment.storeCache = paramStoreCache;
  }
  
  public static void injectUserDetails(StorePickerFragmentForTable paramFragment, UserDetailsCache paramUserDetailsCache)
  {
    paramFragment.userDetailsCache = paramUserDetailsCache;
  }
  
  public static void injectAppStyle(StorePickerFragmentForTable paramFragment, AppStyle paramAppStyle)
  {
    paramFragment.appStyle = paramAppStyle;
  }
  
  public static void injectPicasso(StorePickerFragmentForTable paramFragment, Picasso paramPicasso)
  {
    paramFragment.picasso = paramPicasso;
  }
  
  /**
   * Writes the change-store use case into changeStoreUseCase; the plain fragment's injector uses
   * selectStoreUseCase for the same type.
   */
  public static void injectChangeStore(StorePickerFragmentForTable paramFragment, UCUserChangeSelectedStore paramChangeSelectedStore)
  {
    paramFragment.changeStoreUseCase = paramChangeSelectedStore;
  }
  
  /**
   * The SelectionStack lands in progressController here, and in progressIndicator for the plain
   * fragment.
   */
  public static void injectConfigStore(StorePickerFragmentForTable paramFragment, SelectionStack paramSelectionStack)
  {
    paramFragment.progressController = paramSelectionStack;
  }
  
  public static void injectBasketGet(StorePickerFragmentForTable paramFragment, UCBasketGet paramBasketGet)
  {
    paramFragment.getBasketUseCase = paramBasketGet;
  }
  
  public static void injectBasketClear(StorePickerFragmentForTable paramFragment, UCBasketClear paramBasketClear)
  {
    paramFragment.clearBasketUseCase = paramBasketClear;
  }
  
  /**
   * Only the table variant receives a UCUserSetLocation, stored in setLocationUseCase.
   */
  public static void injectSetLocation(StorePickerFragmentForTable paramFragment, UCUserSetLocation paramSetLocation)
  {
    paramFragment.setLocationUseCase = paramSetLocation;
  }
  
  public static void injectBasket(StorePickerFragmentForTable paramFragment, Basket paramBasket)
  {
    paramFragment.basket = paramBasket;
  }
  
  public static void injectItemCache(StorePickerFragmentForTable paramFragment, ItemCache paramItemCache)
  {
    paramFragment.itemCache = paramItemCache;
  }
  
  /**
   * The AppConfig passed as auth state is written to themeConfig.
   */
  public static void injectAuthState(StorePickerFragmentForTable paramFragment, AppConfig paramAppConfig)
  {
    paramFragment.themeConfig = paramAppConfig;
  }
}
