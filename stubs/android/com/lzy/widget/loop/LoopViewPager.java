// Replacement for com.lzy.widget.loop.LoopViewPager: a ViewPager that moves to the next page on a timer and wraps to the first.
package com.lzy.widget.loop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A Runnable moves one page every delayTime ms (default 3000), wrapping from last to first, while
 * autoLoop is on and the adapter has two or more pages; touch down pauses it until up or cancel.
 */
public class LoopViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoLoop = true;
    private int delayTime = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoLoop && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoop(boolean autoLoop, int delayTime) {
        this.autoLoop = autoLoop;
        if (delayTime > 0) {
            this.delayTime = delayTime;
        }
        restart();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        restart();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (autoLoop) {
            handler.postDelayed(next, delayTime);
        }
    }
}
