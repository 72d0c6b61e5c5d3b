package com.garrevio.whitelabel.activities.main.screens.locationsetup

import dagger.Lazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrevio.whitelabel.AnalyticsTracker
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.categories.ItemCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.GeocoderWrapper

/**
 * View model for the location setup screen. Geocoding, analytics, store cache, location use case
 * and user details arrive wrapped in Lazy, while the basket, item cache, business profile and
 * helpers are passed in directly.
 */
class LocationSetupViewModel(
        private val geocoderWrapperLazy: Lazy<GeocoderWrapper>,
        private val analyticsLazy: Lazy<AnalyticsTracker>,
        private val storeCacheLazy: Lazy<StoreCache>,
        private val ucUserSetLocationLazy: Lazy<UCUserSetLocation>,
        private val userDetailsLazy: Lazy<UserDetailsCache>,
        private val businessProfile: BusinessProfile,
        private val storeHelper: StoreOrderHelper,
        private val ucBasketGet: UCBasketGet,
        private val basket: Basket,
        private val ucBasketClear: UCBasketClear,
        private val itemCache: ItemCache
) : ViewModel() {

    /**
     * Holds values typed as Any, so an observer has to check the type of each posted value itself.
     */
    private val liveData = MutableLiveData<Any>()

}
