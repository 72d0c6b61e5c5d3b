/*
 * A text span that applies a given typeface for both measuring and drawing, while keeping any bold
 * or italic style the paint already carried.
 */
package com.garrevio.whitelabel.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    private fun applyTypeface(paint: TextPaint) {
        // A paint with no typeface counts as style 0, which is normal, so the new typeface is
        // created unstyled.
        val oldStyle = paint.typeface?.style ?: 0

        paint.typeface = Typeface.create(typeface, oldStyle)
    }
}
