package com.garrevio.whitelabel.util

import android.widget.Toast
import com.garrevio.whitelabel.activities.BaseActivity
import rx.functions.Action1

/**
 * Shows a toast when the customer details could not be obtained.
 */
object CustomerErrorToast : Action1<BaseActivity> {
    /**
     * Being a singleton Action1, this can be passed straight to the current activity's subscribe,
     * as SubscriptionManager does.
     */
    override fun call(currentActivity: BaseActivity) {
        showError(currentActivity)
    }

    private fun showError(it: BaseActivity) {
        Toast.makeText(it, "Ups, failed to obtain customer details.", Toast.LENGTH_LONG).show()
    }
}
