package com.garrevio.whitelabel.activities.main.screens.storeselect

import a.a_2
import androidx.lifecycle.ag
import androidx.lifecycle.aq
import com.garrevio.whitelabel.AnalyticsTracker
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.categories.ItemCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.GeocoderWrapper

/**
 * View model for the store selection screen. The basket, best-store picker, item cache, basket
 * clearing and store change arrive wrapped in a_2; everything else is passed in directly.
 */
class StoreSelectViewModel(
    private val analytics: AnalyticsTracker,
    private val businessProfile: BusinessProfile,
    private val ucUserSetLocation: UCUserSetLocation,
    private val basketLazy: a_2<Basket>,
    private val ucUserPickBestStoreLazy: a_2<UCUserPickBestStore>,
    private val itemCacheLazy: a_2<ItemCache>,
    private val ucBasketClearLazy: a_2<UCBasketClear>,
    private val ucComingSoonSubmission: UCComingSoonSubmission,
    private val ucUserChangeSelectedStoreLazy: a_2<UCUserChangeSelectedStore>,
    private val storeCache: StoreCache,
    private val storeHelper: StoreOrderHelper,
    private val geocoderWrapper: GeocoderWrapper,
    private val userDetailsCache: UserDetailsCache
) : aq() {

    /**
     * Values are typed as Any, so every observer has to check the type of what it receives.
     */
    private val liveData = ag<Any>()

    private var initialised = true

}
