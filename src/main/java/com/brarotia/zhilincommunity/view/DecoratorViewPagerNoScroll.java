package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not page by swiping; pages change only through setCurrentItem, as the tabs
 * above it do.
 */
public class DecoratorViewPagerNoScroll extends ViewPager {

    public DecoratorViewPagerNoScroll(Context context) {
        super(context);
    }

    public DecoratorViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
