package com.garrevio.whitelabel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The start screen's pager of interfaces (order method, postcode search, store list). Its pages
 * are changed by the flow's buttons, not by swiping.
 */
public class ViewPagerAppInterfaces extends ViewPager {
    public ViewPagerAppInterfaces(Context context) {
        super(context);
    }

    public ViewPagerAppInterfaces(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
