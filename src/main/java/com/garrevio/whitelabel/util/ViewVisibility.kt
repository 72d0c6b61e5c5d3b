package com.garrevio.whitelabel.util

import android.view.View

// The call forms hideView(view) / showView(view); they live in their own file because on the JVM
// they have the same signature as the extension forms view.hideView() / view.showView().

/** Hides [view] (GONE). */
fun hideView(view: View) = view.gone()

/** Shows [view] (VISIBLE). */
fun showView(view: View) = view.visible()
