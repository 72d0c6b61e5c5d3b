/*
 * Holds the store selection screen's collaborators as constructor properties and resolves those
 * wrapped in dagger Lazy on their first get() call, which then caches the instance. It also keeps
 * a private live data holder and a flag, and declares no methods of its own.
 */
package com.garrevio.whitelabel.activities.main.screens.storeselect

import dagger.Lazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
 * clearing and store change arrive wrapped in Lazy; everything else is passed in directly.
 */
class StoreSelectViewModel(
    private val analytics: AnalyticsTracker,
    private val businessProfile: BusinessProfile,
    private val ucUserSetLocation: UCUserSetLocation,
    private val basketLazy: Lazy<Basket>,
    private val ucUserPickBestStoreLazy: Lazy<UCUserPickBestStore>,
    private val itemCacheLazy: Lazy<ItemCache>,
    private val ucBasketClearLazy: Lazy<UCBasketClear>,
    private val ucComingSoonSubmission: UCComingSoonSubmission,
    private val ucUserChangeSelectedStoreLazy: Lazy<UCUserChangeSelectedStore>,
    private val storeCache: StoreCache,
    private val storeHelper: StoreOrderHelper,
    private val geocoderWrapper: GeocoderWrapper,
    private val userDetailsCache: UserDetailsCache
) : ViewModel() {

    /**
     * Typed as Any, so any kind of value can be posted to it. It is private, so only code inside
     * this class can post or observe through it.
     */
    private val liveData = MutableLiveData<Any>()

    /**
     * Declared as a var, so code inside the class can reassign it; it starts as true.
     */
    private var initialised = true

}
