package com.garrevio.whitelabel.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.math.pow
import kotlin.math.roundToLong

fun <T> Single<T>.ioToMain(): Single<T> {
    // Subscribes on the IO scheduler and delivers results on the main thread.
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun View.gone(){
    this.visibility = View.GONE
}
fun View.visible(){
    this.visibility = View.VISIBLE
}

/**
 * Generic function to transform dp to px
 * @param dp
 * @param context
 * @return float
 */

fun dpToPx(dp: Int, context: Context): Float {
    val displayMetrics = context.getResources().getDisplayMetrics()
    // Scales by densityDpi / 160, e.g. 8 dp at 480 dpi is 24 px.
    val px = dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    return px.toFloat()
}


fun roundTo(value: Double, precision:Int):Double {
    // roundTo(3.14159, 2): 314.159 rounds to 314, giving 3.14.
    val comparisonValue = 10.0.pow(precision).toDouble()
    return  (value * comparisonValue).roundToLong().toDouble() / comparisonValue
}

/** Hides the view (GONE), as [gone] does. */
fun View.hideView() = gone()

/** Shows the view (VISIBLE), as [visible] does. */
fun View.showView() = visible()
