/*
 * An image view that, once constructed, has its style settings and business profile injected and
 * shows a small plus drawable tinted with the configured add-icon colour. Injection comes before
 * applyIcon so the lateinit styleConstants is set by the time the tint is built.
 */
package com.garrevio.whitelabel.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.ViewIds
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.models.business.BusinessProfile
import javax.inject.Inject
import uk.co.hungrrr.bigmannysburgers.R

class ButtonPlus constructor(context: Context,
                                                attributeSet: AttributeSet? = null)
    : androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {

    @Inject lateinit var styleConstants: StyleSettings
    @Inject lateinit var businessProfile: BusinessProfile

    init {
        WhitelabelComponentHolder.getInstance().inject(this)
        applyIcon(attributeSet)
    }

    private fun applyIcon(attrs: AttributeSet?) {
        try {
            // Reads the view's XML attributes against the RatioFrameLayout styleable. Attribute 0
            // must be present before it is read as a boolean, and it is false when missing.
            val a = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.RatioFrameLayout)

            val drawable = if (a.hasValue(0) && a.getBoolean(0, false)) {
                resources.getDrawable(R.drawable.vector_plus_small, context.theme)
            } else {
                resources.getDrawable(R.drawable.vector_plus_small, context.theme)
            }
            // The typed array is recycled as soon as attribute 0 has been read, so it is not held
            // while the drawable is prepared.
            a.recycle()

            val green = Color.parseColor("#6aad38")
            val orange = Color.parseColor("#FF7B00")

            // SRC_IN keeps the drawable's outline and alpha but paints every visible pixel in the
            // add-icon colour, whatever colours the vector has.
            drawable.setColorFilter(PorterDuffColorFilter(styleConstants.colorAddIcon.getColor(), PorterDuff.Mode.SRC_IN))
            setImageDrawable(drawable)
        } catch (ignored: NullPointerException) {
        }
    }
}
