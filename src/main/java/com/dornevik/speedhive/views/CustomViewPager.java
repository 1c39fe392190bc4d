/*
 * A ViewPager that ignores touch, and with it swipe paging, while the current page equals a stored
 * index. disableSwiping sets that index; the initial -1 matches no page, so swiping starts
 * enabled. Returning false from both handlers leaves the events to the children.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private int tabIndex = -1;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.getCurrentItem() != tabIndex) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.getCurrentItem() != tabIndex) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void disableSwiping(int currentTabNumber) {
        tabIndex = currentTabNumber;
    }
}
