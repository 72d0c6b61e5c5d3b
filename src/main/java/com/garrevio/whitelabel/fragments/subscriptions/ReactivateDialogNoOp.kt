/*
 * Second callback given to the reactivate-subscription confirmation dialog; calling it does
 * nothing.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import rx.functions.Action1

internal object ReactivateDialogNoOp : Action1<Void?> {
    override fun call(aVoid: Void?) {
        // do nothing
    }
}
