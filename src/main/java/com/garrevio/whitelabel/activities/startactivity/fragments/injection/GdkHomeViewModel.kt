/*
 * Supplies GdkHomeFragment with login state, first name, a time-of-day greeting and a subtitle
 * resource, all read at call time from UserDetailsCache and the local clock. Construction
 * subscribes to the cache's user-state observable, and each emission sets refreshSignal, which the
 * fragment observes to redraw; clearSubscriptions ends that subscription.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrevio.whitelabel.models.user.UserDetailsCache

import org.joda.time.LocalTime

import uk.co.hungrrr.bigmannysburgers.R

class GdkHomeViewModel constructor(private val userDetailsCache: UserDetailsCache) : ViewModel() {

    private var subscriptions: rx.subscriptions.CompositeSubscription? = null

    init {
        subscribeToUserState()
    }

    private val refreshSignal = MutableLiveData<Unit>()

    fun getRefreshEvents(): LiveData<Unit> = refreshSignal


    fun isLoggedIn() = userDetailsCache.isLoggedIn()
    fun getFirstName() = userDetailsCache.getFirstName()


    private fun subscribeToUserState() {
        if (subscriptions == null) subscriptions = rx.subscriptions.CompositeSubscription()

        val subs: rx.subscriptions.CompositeSubscription? = subscriptions
        subs?.add(
                userDetailsCache.userDetailsStateObservableOnMain().subscribe { refreshSignal.value = Unit }
        )
    }

    fun getGreeting(): String {

        val now = LocalTime.now()
        val hour = now.hourOfDay

        // The ranges overlap and when takes the first match: hour 12 is morning, 17 is afternoon,
        // and 0 to 2 fall through to evening; logged-out users get an exclamation mark.
        val isMorning = hour in 3..12
        val isAfternoon = hour in 12..17
        val isNight = hour in 17..23
        val isLoggedIn = userDetailsCache.isLoggedIn()

        return when {
            isMorning -> if (isLoggedIn) "Good Morning" else "Good Morning!"
            isAfternoon -> if (isLoggedIn) "Good Afternoon" else "Good Afternoon!"
            else -> if (isLoggedIn) "Good Evening" else "Good Evening!"
        }

    }

    fun getToolbarSubtitleResId(): Int {
        val hour = LocalTime.now().hourOfDay
        // Hours 0 to 18 give the today text, 19 to 23 the tonight text.
        val isToday = hour in 0..18
        return if (isToday) R.string.tv_home_screen_toolbar_sub_part_day_today
        else R.string.tv_home_screen_toolbar_sub_part_day_tonight
    }


    fun clearSubscriptions() {
        subscriptions?.unsubscribe()
        // Nulling lets subscribeToUserState create a fresh composite if it runs again.
        subscriptions = null
    }

}
