/*
 * Sends the current user's identity and named events to Segment analytics. identifyCurrentUser
 * uses the stored user id when there is one, and otherwise a random UUID that is stored in the
 * cache on first use so later calls can reuse it. Both paths go through sendIdentify, which
 * attaches the cached first and last name. trackEvent sends events only when the configuration
 * marks a special business.
 */
package com.garrevio.whitelabel.util

import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.WhitelabelApp
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import java.util.UUID

/**
 * Responsible for tracking data with the analytics libraries
 */
class AnalyticsTracker(
        private val appContext: WhitelabelApp,
        private val userDetailsCache: UserDetailsCache,
        private val constants: AppConfig
) {

    /**
     * Identity the current user
     */
    fun identifyCurrentUser() {
        // -1 means no known user id; for example, id 42 is sent as the string "42".
        if (userDetailsCache.magentoUserId != -1) {
            sendIdentify(userDetailsCache.magentoUserId.toString())
        } else {
            if (userDetailsCache.uuidString == null) {
                val randomUUID = UUID.randomUUID().toString()
                userDetailsCache.setUUID(randomUUID)
            }

            sendIdentify(userDetailsCache.uuidString!!)
        }
    }

    fun trackEvent(eventName: String) {
        if (constants.isSpecialBusiness) {
            Analytics.with(appContext).track(eventName)
        }
    }

    private fun sendIdentify(id: String) {
        Analytics.with(appContext).identify(
                id,
                Traits()
                        .putFirstName(userDetailsCache.firstName)
                        .putLastName(userDetailsCache.lastName),
                null
        )
    }

    fun reset() {
        //Nothing to do here
    }
}
