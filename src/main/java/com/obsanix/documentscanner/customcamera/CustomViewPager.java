/*
 * A ViewPager whose swipe gestures can be switched off. While swipePagingEnabled is false, it
 * neither intercepts nor consumes touch events, so touches pass to the child views and pages
 * change only by setCurrentItem.
 */
package com.obsanix.documentscanner.customcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {
    // Touch events are only handled while swiping between pages is enabled
    public boolean swipePagingEnabled;


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted;
        if (this.swipePagingEnabled) {
            intercepted = super.onInterceptTouchEvent(event);
        } else {
            intercepted = false;
        }
        return intercepted;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        if (this.swipePagingEnabled) {
            handled = super.onTouchEvent(event);
        } else {
            handled = false;
        }

        return handled;
    }



    /**
     * The field defaults to false, so a new pager ignores swipes until this is called with true.
     */
    public final void setSwipePagingEnabled(boolean swipePagingEnabled) {
        this.swipePagingEnabled = swipePagingEnabled;
    }


    public CustomViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }
}
