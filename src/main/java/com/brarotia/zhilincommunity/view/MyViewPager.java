/*
 * A ViewPager that reports taps through OnSingleTouchListener. onInterceptTouchEvent claims every
 * touch, so all events reach onTouchEvent here instead of the page children. That method records
 * the down point and, while there is more than one child, asks the parent not to intercept. On
 * release it fires the listener if the finger moved less than 5 px, and otherwise passes the event
 * to ViewPager's normal paging.
 */
package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager{
    OnSingleTouchListener onSingleTouchListener;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyViewPager(Context context) {
        super(context);
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_UP to measure how far the finger travelled.
     */
    PointF downPoint = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Page children never get touches; taps on a page come back through the single-touch
        // listener instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        boolean handled= true;

        switch (evt.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downPoint.x = evt.getX();
            downPoint.y = evt.getY();
            // 当有2个或2个以上的子view时操作
            if (getChildCount() > 1)
                getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            // 当有2个或2个以上的子view时操作
            if (getChildCount() > 1)
                getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_UP:
            float deltaX = evt.getX() - downPoint.x;
            float deltaY = evt.getY() - downPoint.y;
            // 若down与up之间的距离小于一定的值，则触发单击事件
            if (PointF.length(deltaX, deltaY) < 5) {
                onSingleTouch(this);
                // A tap returns here, so ViewPager never sees this up event.
                return handled;
            }
            break;
        default:
            break;
        }

        handled=super.onTouchEvent(evt);
        return handled;
    }

    public void onSingleTouch(View v) {
        // Without a listener a tap is simply consumed.
        if (onSingleTouchListener != null)
            onSingleTouchListener.onSingleTouch(v);
    }

    /**
     * 设置点击事件
     */
    public void setOnSingleTouchListener(
        OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    /**
     * 单击事件接口
     */
    public interface OnSingleTouchListener {
        public void onSingleTouch(View v);
    }
}
