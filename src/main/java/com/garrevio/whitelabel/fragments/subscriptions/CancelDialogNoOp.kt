/*
 * Second callback given to the cancel-subscription confirmation dialog; calling it does nothing.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import rx.functions.Action1

internal object CancelDialogNoOp : Action1<Void?> {
    override fun call(aVoid: Void?) {
        // do nothing
    }
}
