/*
 * A horizontal drag is detected in onInterceptTouchEvent and startDrag, then driven in
 * onTouchEvent. Both touch methods share the finger's down point, the offset at touch-down and the
 * dragging flag, and both reset them on every ACTION_DOWN. The offset changes only through
 * setOffset, which clamps it, slides the surface and shows or hides the bottom view. When the
 * finger lifts, settle snaps a dragged row fully open or closed, and a tap goes to close or
 * clickRow.
 */
package com.brarotia.zhilincommunity.utils.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A list row that slides open to the left. Its first child is the bottom view (the actions, e.g.
 * a delete button), laid against the right edge; its second child is the surface that covers it.
 * Dragging the surface left reveals the bottom view; it opens past half the bottom view's width
 * and closes otherwise. While closed the bottom view takes no touches. A tap that no child takes
 * closes an open row, or clicks the row in its list.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * How far in pixels a finger must travel horizontally before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * Offset when the finger went down; moves are measured from it, so an open row can be dragged
     * back toward closed.
     */
    private float startOffset;
    private boolean dragging;
    /**
     * Pixels the surface is slid left; setOffset keeps it between 0 and the bottom view's width.
     */
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getSurfaceView() {
        // With a single child, that child is the surface and the drag range is 0, so the row can
        // never open.
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private int getDragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts the row closed. At inflation the widths are still 0, so this mainly hides the
        // bottom view.
        setOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = right - left;
            // Puts the bottom view flush against the right padding edge at its own vertical
            // position, so sliding the surface left by that width uncovers it exactly.
            bottomView.layout(width - getPaddingRight() - bottomView.getMeasuredWidth(), bottomView.getTop(),
                    width - getPaddingRight(), bottomView.getBottom());
        }
    }

    private void setOffset(int value) {
        // Clamps the offset, e.g. with a bottom view 200 px wide, 250 becomes 200 and -30 becomes
        // 0. The negative translation slides the surface left.
        offset = Math.max(0, Math.min(value, getDragRange()));
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
        View bottom = getBottomView();
        if (bottom != null) {
            // INVISIBLE rather than GONE keeps the bottom view laid out, so its width, which is
            // the drag range, stays known while it takes no touches.
            bottom.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void open() {
        setOffset(getDragRange());
    }

    public void close() {
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Records the start point when a touch lands on a child, before the gesture is
                // known to be a drag.
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture away from the child, so onTouchEvent receives
                // the following moves.
                if (startDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // With a touch slop of 16, a move of dx -20, dy 5 starts a drag, while dx -20, dy 30
        // counts as vertical and is left to the list. Once dragging, the parent is barred from
        // intercepting, so the list does not scroll mid-swipe.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches here was taken by no child; returning true keeps the rest of
                // the gesture coming to this view.
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // For example, from closed with the finger 80 px left of its start, dx is -80,
                    // giving offset 80. From an offset of 200, moving 50 px right gives 150.
                    setOffset((int) (startOffset - (ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (isOpen()) {
                    close();
                } else {
                    clickRow();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag still snaps open or shut, but a cancel never clicks.
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        // With a range of 200, an offset of 101 opens the row and an offset of 100 closes it.
        if (offset > getDragRange() / 2) {
            open();
        } else {
            close();
        }
    }

    /** Passes a tap on to the list holding this row, as its item click. */
    private void clickRow() {
        View row = this;
        ViewParent parent = getParent();
        // Climbs to the ancestor that is a direct child of the AdapterView, because
        // getPositionForView needs that row view, which may wrap this layout.
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        } else {
            // With no list above it, the tap becomes this view's own click.
            performClick();
        }
    }
}
