package com.garrevio.whitelabel.activities.startactivity.fragments.injection

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * The web view of the GDK home page. It tells its host whether the surrounding pager may take
 * horizontal swipes: not while a touch starts on content that scrolls sideways, again once the
 * content reaches its side edge or the touch ends.
 */
class GDKWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    private var canScroll: (Boolean) -> Unit = {}

    fun setCanScroll(canScroll: (Boolean) -> Unit) {
        this.canScroll = canScroll
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> canScroll(!canScrollHorizontally(-1) && !canScrollHorizontally(1))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> canScroll(true)
        }
        return super.onTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedX) canScroll(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }
}
