/*
 * An image view that, once constructed, gets its style settings injected and shows a small minus
 * drawable tinted with the configured remove-icon colour. Injection has to run before applyIcon,
 * because the tint reads the lateinit styleConstants and would fail if it were still unset.
 */
package com.garrevio.whitelabel.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.ViewIds
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import javax.inject.Inject
import uk.co.hungrrr.bigmannysburgers.R

class ButtonMinus constructor(context: Context,
                                                 attributeSet: AttributeSet? = null)
    : androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {

    @Inject lateinit var styleConstants: StyleSettings

    init {
        WhitelabelComponentHolder.getInstance().inject(this)
        applyIcon(attributeSet)
    }

    private fun applyIcon(attrs: AttributeSet?) {
        try {
            // Reads the view's XML attributes against the RatioFrameLayout styleable. Index 0 is
            // the first attribute in that array, and it is checked for presence before it is read
            // as a boolean.
            val a = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.RatioFrameLayout)

            val drawable = if (a.hasValue(0) && a.getBoolean(0, false)) {
                resources.getDrawable(R.drawable.vector_minus_small, context.theme)
            } else {
                resources.getDrawable(R.drawable.vector_minus_small, context.theme)
            }

            // The typed array is recycled once attribute 0 has been read, before the drawable is
            // tinted.
            a.recycle()
            // SRC_IN keeps the drawable's shape and alpha but replaces every visible pixel with
            // the single remove-icon colour.
            drawable.setColorFilter(PorterDuffColorFilter(styleConstants.colorRemoveIcon.getColor(), PorterDuff.Mode.SRC_IN))
            setImageDrawable(drawable)
        } catch (ignored: NullPointerException) {
        }
    }
}
