// Replacement for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout: pull down to refresh, pull up to load more.
package com.jwenfeng.library.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private int state = IDLE;
    private float downY, startY;
    private int offset;
    private final int touchSlop;
    private final int headHeight;
    private final int maxPull;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headHeight = (int) (60 * density);
        maxPull = (int) (120 * density);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setHeaderView(HeadView headView) {
        if (this.headView != null) {
            removeView(this.headView.getView());
        }
        this.headView = headView;
        addEdgeView(headView.getView(), Gravity.TOP);
        headView.normal();
    }

    public void setFooterView(FooterView footerView) {
        if (this.footerView != null) {
            removeView(this.footerView.getView());
        }
        this.footerView = footerView;
        addEdgeView(footerView.getView(), Gravity.BOTTOM);
    }

    /** Ends a refresh: the header closes. */
    public void finishRefresh() {
        if (state == REFRESHING) {
            ensureEdges();
            headView.finishing(offset, headHeight);
            close();
        }
    }

    /** Ends a load-more: the footer closes. */
    public void finishLoadMore() {
        if (state == LOADING) {
            close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startPull(ev.getY());
                }
                float moved = (ev.getY() - startY) / 2;
                if (state == PULL_DOWN) {
                    setOffset((int) Math.max(0, Math.min(maxPull, moved)));
                    headView.progress(offset, headHeight);
                } else if (state == PULL_UP) {
                    setOffset((int) -Math.max(0, Math.min(maxPull, -moved)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startPull(float y) {
        if (state != IDLE || refreshListener == null) {
            return false;
        }
        float dy = y - downY;
        View content = content();
        if (dy > touchSlop && !canScroll(content, -1)) {
            ensureEdges();
            state = PULL_DOWN;
            startY = y;
            headView.begin();
            return true;
        }
        if (dy < -touchSlop && canLoadMore && !canScroll(content, 1)) {
            ensureEdges();
            state = PULL_UP;
            startY = y;
            return true;
        }
        return false;
    }

    private void release() {
        if (state == PULL_DOWN) {
            if (offset >= headHeight) {
                state = REFRESHING;
                animateTo(headHeight, null);
                headView.loading();
                refreshListener.refresh();
            } else {
                close();
            }
        } else if (state == PULL_UP) {
            if (-offset >= headHeight) {
                state = LOADING;
                animateTo(-headHeight, null);
                refreshListener.loadMore();
            } else {
                close();
            }
        }
    }

    private void close() {
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = IDLE;
                if (headView != null) {
                    headView.normal();
                }
            }
        });
    }

    private void animateTo(int target, Animator.AnimatorListener endListener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }

    /** Moves the content by value (down for the header, up for the footer) and sizes both edges. */
    private void setOffset(int value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        sizeEdge(headView == null ? null : headView.getView(), Math.max(value, 0));
        sizeEdge(footerView == null ? null : footerView.getView(), Math.max(-value, 0));
    }

    private static void sizeEdge(View edge, int height) {
        if (edge != null) {
            ViewGroup.LayoutParams lp = edge.getLayoutParams();
            lp.height = height;
            edge.setLayoutParams(lp);
        }
    }

    private void addEdgeView(View edge, int gravity) {
        if (edge.getParent() instanceof ViewGroup) {
            ((ViewGroup) edge.getParent()).removeView(edge);
        }
        addView(edge, new LayoutParams(LayoutParams.MATCH_PARENT, 0, gravity));
    }

    /** Gives the layout a plain spinner edge where the caller set none. */
    private void ensureEdges() {
        // This stub adds a bare spinner edge only when a pull starts, where the library installs
        // its own default header and footer views.
        if (headView == null) {
            setHeaderView(new SpinnerEdge(getContext()));
        }
        if (footerView == null) {
            setFooterView(new SpinnerEdge(getContext()));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headView == null || child != headView.getView())
                    && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view, or a visible view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class SpinnerEdge extends FrameLayout implements HeadView, FooterView {
        SpinnerEdge(Context context) {
            super(context);
            addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void begin() {
        }

        @Override
        public void progress(float progress, float all) {
        }

        @Override
        public void finishing(float moveY, float all) {
        }

        @Override
        public void loading() {
        }

        @Override
        public void normal() {
        }
    }
}
