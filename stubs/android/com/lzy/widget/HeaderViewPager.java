// Replacement for com.lzy.widget.HeaderViewPager: a vertical layout whose first child (the header) scrolls away before the page scrolls.
package com.lzy.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Sets maxY to the first child's height less topOffset (600 - 100 = 500) and lays the children out
 * in its own height plus maxY, so the rest fills the view once the header is gone; scrolling is
 * clamped to 0..maxY. A vertical drag up scrolls the header away, and a drag down brings it back
 * while the current scrollable view is at its top. Taking over a drag cancels the children's
 * touch, and handing it back sends them a new ACTION_DOWN.
 */
public class HeaderViewPager extends LinearLayout {
    private HeaderScrollHelper.ScrollableContainer container;
    private OnScrollListener onScrollListener;
    private int topOffset;
    private int maxY;
    private final int touchSlop;
    private float downX, downY, lastY;
    private boolean dragging, selfScrolling;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** The height at the top that the header leaves free when scrolled away (e.g. under a title bar). */
    public void setTopOffset(int topOffset) {
        if (this.topOffset != topOffset) {
            this.topOffset = topOffset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
        maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        // The pages get the whole height less topOffset, so they fill the screen once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                selfScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop && Math.abs(y - downY) > Math.abs(x - downX)) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    int dy = (int) (lastY - y);
                    lastY = y;
                    int current = getScrollY();
                    boolean up = dy > 0;
                    if ((up && current < maxY) || (!up && current > 0 && contentAtTop())) {
                        if (!selfScrolling) {
                            selfScrolling = true;
                            sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollTo(0, current + dy);
                        return true;
                    }
                    if (selfScrolling) {
                        selfScrolling = false;
                        sendToChildren(ev, MotionEvent.ACTION_DOWN);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selfScrolling) {
                    selfScrolling = false;
                    sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(maxY, y));
        super.scrollTo(0, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    private void sendToChildren(MotionEvent ev, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, ev.getX(), ev.getY(), ev.getMetaState());
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    private boolean contentAtTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
