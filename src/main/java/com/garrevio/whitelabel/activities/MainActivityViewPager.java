package com.garrevio.whitelabel.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager, whose swiping can be turned off (for example while the home web page
 * needs the gestures). Tabs can still be changed in code.
 */
public class MainActivityViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public MainActivityViewPager(Context context) {
        super(context);
    }

    public MainActivityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
