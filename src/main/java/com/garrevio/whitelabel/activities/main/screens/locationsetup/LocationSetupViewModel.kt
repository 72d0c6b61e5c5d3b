package com.garrevio.whitelabel.activities.main.screens.locationsetup

import a.a_2
import androidx.lifecycle.ag
import androidx.lifecycle.aq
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
 * and user details arrive wrapped in a_2, while the basket, item cache, business profile and
 * helpers are passed in directly.
 */
class LocationSetupViewModel(
        private val geocoderWrapperLazy: a_2<GeocoderWrapper>,
        private val analyticsLazy: a_2<AnalyticsTracker>,
        private val storeCacheLazy: a_2<StoreCache>,
        private val ucUserSetLocationLazy: a_2<UCUserSetLocation>,
        private val userDetailsLazy: a_2<UserDetailsCache>,
        private val businessProfile: BusinessProfile,
        private val storeHelper: StoreOrderHelper,
        private val ucBasketGet: UCBasketGet,
        private val basket: Basket,
        private val ucBasketClear: UCBasketClear,
        private val itemCache: ItemCache
) : aq() {

    /**
     * Holds values typed as Any, so an observer has to check the type of each posted value itself.
     */
    private val liveData = ag<Any>()

}
